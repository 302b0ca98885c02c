// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable decompiled code.
package com.yandex.metrica.impl.ob;

public interface o_2 {
}
