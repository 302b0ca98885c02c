// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package com.yandex.metrica.impl.ob;

public interface m_2 {
}
