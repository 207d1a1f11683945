package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A headless fragment that asks for the permissions a feature needs and answers the callback.
 * Request code 1: taking or choosing a picture.
 */
class PermissionsValidator : Fragment() {
    private val pending = HashMap<Int, FragmentLoader.LoaderCallbacks>()

    fun requestPermission(requestCode: Int, callbacks: FragmentLoader.LoaderCallbacks) {
        val missing = permissions(requestCode).filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callbacks.onPermissionGranted()
        } else {
            pending[requestCode] = callbacks
            @Suppress("DEPRECATION")
            requestPermissions(missing.toTypedArray(), requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val callbacks = pending.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callbacks.onPermissionGranted()
        } else {
            callbacks.onPermissionDenied()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = PermissionsValidator()

        @JvmStatic
        fun fragmentTag(): String = PermissionsValidator::class.java.name

        private fun permissions(requestCode: Int): List<String> = when (requestCode) {
            1 -> listOf(Manifest.permission.CAMERA,
                if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> emptyList()
        }
    }
}
