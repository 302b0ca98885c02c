// Stand-in (declarations only) for a Yandex Metrica internal class, the binder interface of the Yandex advertising id
// service (com.yandex.android.advid.service.YandexAdvIdInterface), used by unreachable code.
package com.yandex.metrica.identifiers.impl;

import android.os.RemoteException;

public interface YandexAdvIdInterface extends android.os.IInterface {
    String getAdvId() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;
}
