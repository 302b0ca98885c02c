/*
 * Receives info window click calls over the binder and forwards them to a listener. It handles
 * only code 1: it reads the marker binder, checks that the data was fully read, wraps the marker,
 * calls the listener, and writes an empty success reply.
 */
package maps.delegate;

import android.os.Parcel;

import binder.BinderWrapper;
import binder.BinderWrapperFactory;
import binder.ParcelUtil;
import binder.RemoteStub;
import listeners.InfoWindowClickListener;
import mapmodel.MarkerRef;

public abstract class InfoWindowClickStub extends RemoteStub {
    public InfoWindowClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override // binder.RemoteStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        BinderWrapper marker = BinderWrapperFactory.asInterface(data.readStrongBinder());
        ParcelUtil.ensureConsumed(data);
        // This cast needs every instance to be an InfoWindowClickListener, whose listener field
        // receives the event.
        InfoWindowClickListener infoWindowClickListener = (InfoWindowClickListener) this;
        MarkerRef markerRef = new MarkerRef(marker);
        infoWindowClickListener.listener.onInfoWindowClick(markerRef);
        reply.writeNoException();
        return true;
    }
}
