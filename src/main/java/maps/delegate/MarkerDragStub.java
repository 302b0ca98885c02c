/*
 * Routes marker drag events from the binder to a listener: code 1 calls drag start, 2 calls drag,
 * and 3 calls drag end. Each branch reads the marker binder, checks that the data was fully read,
 * and calls the matching listener method with a marker wrapper. All three then write the same
 * empty success reply.
 */
package maps.delegate;

import android.os.Parcel;

import binder.BinderWrapper;
import binder.BinderWrapperFactory;
import binder.ParcelUtil;
import binder.RemoteStub;
import listeners.MarkerDragListener;
import mapmodel.MarkerRef;

public abstract class MarkerDragStub extends RemoteStub {
    public MarkerDragStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override // binder.RemoteStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            BinderWrapper marker = BinderWrapperFactory.asInterface(data.readStrongBinder());
            ParcelUtil.ensureConsumed(data);
            MarkerDragListener markerDragListener = (MarkerDragListener) this;
            MarkerRef markerRef = new MarkerRef(marker);
            markerDragListener.listener.onMarkerDragStart(markerRef);
        } else if (code != 2) {
            if (code != 3) {
                return false;
            }
            BinderWrapper marker = BinderWrapperFactory.asInterface(data.readStrongBinder());
            ParcelUtil.ensureConsumed(data);
            MarkerDragListener markerDragListener = (MarkerDragListener) this;
            MarkerRef markerRef = new MarkerRef(marker);
            markerDragListener.listener.onMarkerDragEnd(markerRef);
        } else {
            BinderWrapper marker = BinderWrapperFactory.asInterface(data.readStrongBinder());
            ParcelUtil.ensureConsumed(data);
            MarkerDragListener markerDragListener = (MarkerDragListener) this;
            MarkerRef markerRef = new MarkerRef(marker);
            markerDragListener.listener.onMarkerDrag(markerRef);
        }
        // Reached only after one of the three handled codes.
        reply.writeNoException();
        return true;
    }
}
