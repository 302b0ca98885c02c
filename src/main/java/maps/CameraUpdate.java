package maps;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A camera move made by the renderer's camera update factory, to pass to MapController.moveCamera.
 */
public final class CameraUpdate {
    public final IObjectWrapper wrapped;

    public CameraUpdate(IObjectWrapper wrapped) {
        this.wrapped = wrapped;
    }
}
