package unnamed;

/** Holds the answer callback of a permission request. */
public class FragmentLoader {
    public interface LoaderCallbacks {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
