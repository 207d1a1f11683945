package unnamed;

/** Holds the answer callback of a permission request. */
public class PermissionRequest {
    public interface Callbacks {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
