// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package com.yandex.metrica.identifiers.impl;

import android.os.RemoteException;

public interface c_2 extends android.os.IInterface {
    String b() throws RemoteException;

    boolean d() throws RemoteException;
}
