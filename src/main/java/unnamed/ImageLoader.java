/*
 * Looks for a file named after the user in the avatar folder. If there is none, the placeholder is
 * set directly; otherwise Picasso loads the file and shows the placeholder until it arrives.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/** Shows a user's saved avatar (MessagingManager's avatar folder), or the placeholder. */
public class ImageLoader {
    public static void load(Context context, ImageView view, String username, int placeholder, boolean cache) {
        File avatar = new File(MessagingManager.getAvatarDir(context), String.valueOf(username));
        if (context == null || !avatar.exists()) {
            view.setImageResource(placeholder);
            return;
        }
        Picasso.with(context).load(avatar).placeholder(placeholder).into(view);
    }
}
