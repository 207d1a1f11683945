package unnamed;

import android.content.Context;

import com.welsanor.frsiplibrary.applications.FrsipApplication;

/**
 * The signed-in user's profile key, which prefixes that user's own preference keys.
 */
public class UserAccount {
    public static String getUserKey(Context context) {
        return ((FrsipApplication) context.getApplicationContext())
                .buildProfileKey(AccountSettings.getUsername(context));
    }
}
