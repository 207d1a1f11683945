package unnamed;

public class FragmentLoader {
    /** The answer to a permission request. */
    public interface LoaderCallbacks {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
