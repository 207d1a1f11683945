/*
 * Reads the whole image file into memory on the AsyncTask's worker thread, optionally re-encodes
 * it, and POSTs the bytes as the request body to the base URL plus the group-avatar path plus the
 * room address. The result is the HTTP status code, or -1 when anything throws. stop cancels the
 * task.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Uploads a chosen picture to the REST server as the avatar of a group (its room address), with
 * the app token; compressed to a JPEG first when asked.
 */
public class ImageUploadTask extends AsyncTask<Void, Void, Integer> {
    private final Activity activity;
    private final ChosenImage image;
    private final String mimeType;
    private final boolean compress;
    private final String roomJid;

    public ImageUploadTask(Activity activity, ChosenImage image, String mimeType, boolean compress, String roomJid) {
        this.activity = activity;
        this.image = image;
        this.mimeType = mimeType;
        this.compress = compress;
        this.roomJid = roomJid;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            byte[] bytes = Files.readAllBytes(new File(image.getFilePath()).toPath());
            if (compress) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // Re-encodes at JPEG quality 80; if the bytes cannot be decoded, decodeByteArray
                // returns null and the task ends with -1.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                bytes = jpeg.toByteArray();
            }
            // No separator is added here: the room address is appended as it is after
            // GROUP_AVATAR.
            HttpURLConnection c = (HttpURLConnection) new URL(ApiRequest.getBaseUrl(activity) + ServerRequest.GROUP_AVATAR
                    + roomJid).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", mimeType);
            c.setRequestProperty("X-frSIP-App-Token", SessionStore.getInstance(activity).getAppToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(bytes);
            }
            // Reading the status sends the body and waits for the reply; a status such as 500 is
            // returned like any other and is not treated as a failure.
            int status = c.getResponseCode();
            Logger.info("Avatar upload for %s: %d", roomJid, status);
            return status;
        } catch (Exception e) {
            Logger.error(e, "Avatar upload failed");
            return -1;
        }
    }

    public void stop() {
        cancel(true);
    }
}
