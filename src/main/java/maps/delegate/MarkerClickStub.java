package maps.delegate;

import android.os.Parcel;

import binder.BinderWrapper;
import binder.BinderWrapperFactory;
import binder.ParcelUtil;
import binder.RemoteStub;
import listeners.MarkerClickListener;
import mapmodel.MarkerRef;

/**
 * Receives marker clicks over binder; the subclass has to be a MarkerClickListener.
 */
public abstract class MarkerClickStub extends RemoteStub {
    public MarkerClickStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override // binder.RemoteStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only code 1 is handled; any other code returns false.
        if (i != 1) {
            return false;
        }
        BinderWrapper marker = BinderWrapperFactory.asInterface(parcel.readStrongBinder());
        ParcelUtil.ensureConsumed(parcel);
        MarkerClickListener markerClickListener = (MarkerClickListener) this;
        MarkerRef markerRef = new MarkerRef(marker);
        boolean f = markerClickListener.listener.onMarkerClick(markerRef);
        parcel2.writeNoException();
        // The listener's result follows the no-exception header as 1 or 0, in that order.
        parcel2.writeInt(f ? 1 : 0);
        return true;
    }
}
