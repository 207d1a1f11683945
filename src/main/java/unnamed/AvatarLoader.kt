package unnamed

import android.content.Context
import android.widget.ImageView
import com.welsanor.frsiplibrary.applications.FrsipApplication

/** Loads an avatar through the application's image loader, with the default picture meanwhile. */
object AvatarLoader {
    @JvmStatic
    fun load(context: Context, target: ImageView, path: String?, avatarExists: Boolean) {
        (context.applicationContext as FrsipApplication).loadAvatar(target, path, avatarExists || path != null,
            android.R.drawable.sym_def_app_icon)
    }
}
