/*
 * Client-side proxy for camera update requests under the ICameraUpdateFactoryDelegate descriptor.
 * Each call builds a request parcel, writes its arguments in order, and transacts with a fixed
 * code: 1 for zoom in, 2 for zoom out, 9 for point and zoom, and 10 for bounds. Each reply is
 * turned into an object wrapper by d21.c.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.d21;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import binder.ParcelUtil;
import binder.RemoteProxy;
import wrapper.ObjectWrapper;

public final class CameraUpdateFactoryProxy extends RemoteProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final ObjectWrapper zoomIn() throws RemoteException {
        return d21.c(transactForReply(newRequest(), 1));
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel parcel = newRequest();
        // The point is written before the zoom float, and this order sets the layout of the
        // request.
        ParcelUtil.writeTyped(parcel, latLng);
        parcel.writeFloat(zoom);
        return d21.c(transactForReply(parcel, 9));
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds) throws RemoteException {
        Parcel parcel = newRequest();
        ParcelUtil.writeTyped(parcel, latLngBounds);
        // The interface takes only bounds, so the constant 200 is always sent as the second
        // argument.
        parcel.writeInt(200);
        return d21.c(transactForReply(parcel, 10));
    }

    @Override // maps.delegate.CameraUpdateFactoryDelegate
    public final ObjectWrapper zoomOut() throws RemoteException {
        return d21.c(transactForReply(newRequest(), 2));
    }
}
