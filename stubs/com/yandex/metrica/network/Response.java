// Stand-in (declarations only) for a class of the Yandex Metrica network module (not on the class path), used by unreachable code.
package com.yandex.metrica.network;

public class Response {
}
