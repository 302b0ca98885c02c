/*
 * Binder interface that forwards a fragment's lifecycle calls to a remote map fragment. Views and
 * context pass as wrapped objects, and getMapAsync registers a listener that is told when the map
 * is ready.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedInstanceState) throws RemoteException;
    void onCreate(Bundle savedInstanceState) throws RemoteException;
    void onDestroy() throws RemoteException;
    void onLowMemory() throws RemoteException;
    void onPause() throws RemoteException;
    void onSaveInstanceState(Bundle outState) throws RemoteException;
    void onResume() throws RemoteException;
    void onStart() throws RemoteException;
    void onStop() throws RemoteException;
    void getMapAsync(MapReadyListener callback) throws RemoteException;
    /**
     * The options may be null; the activity passes wrapped, like the inflater and container in
     * onCreateView.
     */
    void onInflate(IObjectWrapper activity, @Nullable GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;
    void onDestroyView() throws RemoteException;
}
