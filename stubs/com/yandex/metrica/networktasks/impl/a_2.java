// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package com.yandex.metrica.networktasks.impl;

public class a_2 {
    public static int a;
}
