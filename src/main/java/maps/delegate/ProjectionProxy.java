/*
 * Client-side proxy that asks a remote projection for its visible region with transaction code 3
 * and parses the result from the reply.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.RemoteProxy;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionProxy extends RemoteProxy implements ProjectionDelegate {
    public ProjectionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override // maps.delegate.ProjectionDelegate
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // The reply parcel belongs to this method, which must recycle it after reading.
        Parcel reply = transactForReply(newRequest(), 3);
        Parcelable.Creator<VisibleRegion> creator = VisibleRegion.CREATOR;
        // A leading zero marks a null result
        VisibleRegion visibleRegion = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
        // Recycling comes after parsing, because createFromParcel reads from this same parcel.
        reply.recycle();
        return visibleRegion;
    }
}
