package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.welsanor.messaging.application.MessagingApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The messaging side's link to the application: the messaging session and the saved avatars.
 */
public class MessagingManager {
    public static final String PREF_TOKEN = "com.welsanor.messaging.messaging.pref.token:";
    private static final MessagingManager INSTANCE = new MessagingManager();
    private MessagingApplication application;

    public static MessagingManager getInstance() {
        return INSTANCE;
    }

    /** The app's XMPP session, which XmppManager holds. */
    public static XmppManager getXmppManager(Context context) {
        return XmppManager.get(context);
    }

    public void setApplication(MessagingApplication application) {
        this.application = application;
    }

    public static File getAvatarDir(Context context) {
        return new File(context.getFilesDir(), "avatars");
    }

    /** Saves an avatar's image bytes under its cache key. */
    public void saveAvatar(Context context, String cacheKey, byte[] image) {
        File dir = getAvatarDir(context);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, cacheKey))) {
            out.write(image);
        } catch (IOException e) {
            Logger.exception(e, "cannot save avatar %s", cacheKey);
        }
    }

    public void clearAvatars() {
        File[] files = application == null ? null : getAvatarDir(application).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** Ends the XMPP session and forgets the signed-in user's messaging token. */
    public static void clearSession(Context context) {
        XmppManager.get(context).disconnect();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(PREF_TOKEN + UserAccount.getUserKey(context)).apply();
    }
}
