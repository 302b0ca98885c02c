// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package com.yandex.metrica.impl.ob;

import java.util.concurrent.Executor;

public interface j_2 {
    Executor a();

    Executor c();

    m_2 d();

    l_2 e();

    o_2 f();
}
