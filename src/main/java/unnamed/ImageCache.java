package unnamed;

import android.content.Context;

import com.squareup.picasso.LruCache;

import java.io.File;

/**
 * Picasso's memory cache for downloaded images, with the folder of the HTTP disk cache and the
 * key under which an image URI's avatar is saved.
 */
public class ImageCache extends LruCache {

    public ImageCache(Context context) {
        super(context);
    }

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "images");
    }

    public static String getCacheKey(Context context, String uri) {
        return AppUtils.md5Hex(uri);
    }
}
