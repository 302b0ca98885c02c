/*
 * Receives marker click calls over the binder and passes a marker wrapper to a listener. It
 * handles only code 1, and it sends the listener's boolean answer back in the reply.
 */
package maps.delegate;

import android.os.Parcel;

import binder.BinderWrapper;
import binder.BinderWrapperFactory;
import binder.ParcelUtil;
import binder.RemoteStub;
import listeners.MarkerClickListener;
import mapmodel.MarkerRef;

public abstract class MarkerClickStub extends RemoteStub {
    public MarkerClickStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override // binder.RemoteStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        BinderWrapper marker = BinderWrapperFactory.asInterface(data.readStrongBinder());
        ParcelUtil.ensureConsumed(data);
        MarkerClickListener markerClickListener = (MarkerClickListener) this;
        MarkerRef markerRef = new MarkerRef(marker);
        boolean handled = markerClickListener.listener.onMarkerClick(markerRef);
        reply.writeNoException();
        // The answer follows the no-exception header, as 1 for true or 0 for false.
        reply.writeInt(handled ? 1 : 0);
        return true;
    }
}
