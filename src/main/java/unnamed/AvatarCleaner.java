package unnamed;

import com.squareup.picasso.Picasso;


/**
 * Clears avatars cached by earlier versions: the saved avatar files.
 */
public class AvatarCleaner {
    public static void clear(Picasso picasso) {
        MessagingManager.getInstance().clearAvatars();
    }
}
