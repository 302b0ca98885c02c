package maps.delegate;

import android.os.Parcel;

import binder.BinderWrapper;
import binder.BinderWrapperFactory;
import binder.ParcelUtil;
import binder.RemoteStub;
import listeners.InfoWindowClickListener;
import mapmodel.MarkerRef;

/**
 * Receives info-window clicks over binder; only a subclass that is an InfoWindowClickListener
 * works.
 */
public abstract class InfoWindowClickStub extends RemoteStub {
    public InfoWindowClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override // binder.RemoteStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only code 1 is handled; any other code returns false.
        if (i != 1) {
            return false;
        }
        BinderWrapper marker = BinderWrapperFactory.asInterface(parcel.readStrongBinder());
        ParcelUtil.ensureConsumed(parcel);
        InfoWindowClickListener infoWindowClickListener = (InfoWindowClickListener) this;
        MarkerRef markerRef = new MarkerRef(marker);
        infoWindowClickListener.listener.onInfoWindowClick(markerRef);
        // Written only after the listener returns normally.
        parcel2.writeNoException();
        return true;
    }
}
