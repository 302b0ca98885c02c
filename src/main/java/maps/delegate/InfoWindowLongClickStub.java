/*
 * Receives info window long-click calls over the binder and forwards them to a listener. It
 * handles only code 1: it reads the marker binder, checks that the data was fully read, calls the
 * listener with a marker wrapper, and writes an empty success reply.
 */
package maps.delegate;

import android.os.Parcel;

import binder.BinderWrapper;
import binder.BinderWrapperFactory;
import binder.ParcelUtil;
import binder.RemoteStub;
import listeners.InfoWindowLongClickListener;
import mapmodel.MarkerRef;

public abstract class InfoWindowLongClickStub extends RemoteStub {
    public InfoWindowLongClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override // binder.RemoteStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Any other code returns false before reading anything.
        if (code != 1) {
            return false;
        }
        BinderWrapper marker = BinderWrapperFactory.asInterface(data.readStrongBinder());
        ParcelUtil.ensureConsumed(data);
        // This cast needs every instance to be an InfoWindowLongClickListener.
        InfoWindowLongClickListener infoWindowLongClickListener = (InfoWindowLongClickListener) this;
        MarkerRef markerRef = new MarkerRef(marker);
        infoWindowLongClickListener.listener.onInfoWindowLongClick(markerRef);
        reply.writeNoException();
        return true;
    }
}
