/*
 * Turns an IBinder into an OpenDeviceIdService as a one-argument Kotlin function. A same-process
 * implementation registered under the descriptor string is returned as is. Any other binder is
 * wrapped in an OpenDeviceIdProxy, which makes the calls as binder transactions. INSTANCE is the
 * shared stateless instance.
 */
package device.identifiers.aidl;

import android.os.IBinder;
import android.os.IInterface;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenDeviceIdFactory extends Lambda implements Function1 {

    public static final OpenDeviceIdFactory INSTANCE = new OpenDeviceIdFactory();

    public OpenDeviceIdFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        IBinder iBinder = (IBinder) obj;
        Intrinsics.checkNotNullParameter(iBinder, "it");
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenDeviceIdService)) {
            return new OpenDeviceIdProxy(iBinder);
        }
        return (OpenDeviceIdService) queryLocalInterface;
    }
}
