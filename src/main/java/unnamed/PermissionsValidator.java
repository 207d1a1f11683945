package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** A fragment without a view that asks for the permissions of a PermissionChecker code. */
public class PermissionsValidator extends Fragment {
    private final SparseArray<PermissionRequest.Callbacks> pending = new SparseArray<>();

    public static PermissionsValidator newInstance() {
        return new PermissionsValidator();
    }

    public static String fragmentTag() {
        return PermissionsValidator.class.getName();
    }

    /** Calls back at once when the permissions are held, else when the user has answered. */
    public void requestPermission(int code, PermissionRequest.Callbacks callbacks) {
        if (PermissionChecker.hasPermission(getActivity(), code)) {
            if (callbacks != null) {
                callbacks.onPermissionGranted();
            }
            return;
        }
        pending.put(code, callbacks);
        requestPermissions(PermissionChecker.permissionsFor(code), code);
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] results) {
        PermissionRequest.Callbacks callbacks = pending.get(code);
        pending.remove(code);
        if (callbacks == null) {
            return;
        }
        if (PermissionChecker.hasPermission(getActivity(), code)) {
            callbacks.onPermissionGranted();
        } else {
            callbacks.onPermissionDenied();
        }
    }
}
