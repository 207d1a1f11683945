package unnamed

import android.os.Environment
import java.io.File

object StorageDirs {
    /** Where the chosen and taken pictures are kept. */
    @JvmStatic
    fun imageDir(): File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Chat")
}
