// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package com.yandex.metrica.identifiers.impl;

public class b_2 {
    public static int a;
}
