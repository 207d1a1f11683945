package unnamed

import android.content.Context
import com.welsanor.messaging.crosssite.DomainManager

object ProfileHelper {
    /** The signed-in user, as a messaging user of the local server. */
    @JvmStatic
    fun getProfileUser(context: Context): User =
        User(AccountSettings.getUsername(context), DomainManager.getLocalDomainKey(context))
}
