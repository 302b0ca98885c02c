package maps.delegate;

/**
 * Called when the camera has stopped moving.
 */
public interface CameraIdleListener {
    void onCameraIdle();
}
