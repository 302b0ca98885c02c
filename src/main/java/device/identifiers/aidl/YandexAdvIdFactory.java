/*
 * Kotlin one-argument function that maps an IBinder to the advertising-ID interface. If
 * queryLocalInterface finds a matching same-process implementation, it is cast and returned.
 * Otherwise the binder is wrapped in this package's proxy, which performs the calls as
 * transactions. INSTANCE is the shared stateless instance.
 */
package device.identifiers.aidl;

import android.os.IBinder;
import android.os.IInterface;

import com.yandex.metrica.identifiers.impl.YandexAdvIdInterface;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YandexAdvIdFactory extends Lambda implements Function1 {

    public static final YandexAdvIdFactory INSTANCE = new YandexAdvIdFactory();

    public YandexAdvIdFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        IBinder iBinder = (IBinder) obj;
        Intrinsics.checkNotNullParameter(iBinder, "it");
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.yandex.android.advid.service.YandexAdvIdInterface");
        return (queryLocalInterface == null || !(queryLocalInterface instanceof YandexAdvIdInterface)) ? 
                new YandexAdvIdProxy(iBinder) :
                (YandexAdvIdInterface) queryLocalInterface;
    }
}
