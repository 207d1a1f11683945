/*
 * Starts the camera or gallery activity with the chooser type as its request code, then turns the
 * activity result into a file in the given folder. For a capture, choose must come first, since it
 * creates the file the camera writes to. submit takes the result's request code and intent, copies
 * a picked image in when needed and reports on a new thread, so the listener is called off the
 * main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera app (type 294) or picks one from the gallery (type 291); the
 * result, copied into the folder given, goes to the listener.
 */
public class ImageChooserManager {
    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;
    private final Activity activity;
    private final int type;
    private final File folder;
    private final boolean shouldCreateFolder;
    private final boolean useFileProvider;
    private ImageChooserListener listener;
    /**
     * Set by choose for a capture and read by submit; it holds only the latest capture.
     */
    private File captureFile;

    public ImageChooserManager(Activity activity, int type, String folder, boolean shouldCreateFolder, boolean useFileProvider) {
        this.activity = activity;
        this.type = type;
        this.folder = new File(folder);
        this.shouldCreateFolder = shouldCreateFolder;
        this.useFileProvider = useFileProvider;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    public void choose() throws Exception {
        if (shouldCreateFolder) {
            folder.mkdirs();
        }
        // Any type other than 294 opens the gallery.
        if (type == REQUEST_CAPTURE_PICTURE) {
            captureFile = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            // With a file provider, the camera gets a content URI under the authority packageName
            // + ".fileprovider", which the manifest must declare; otherwise it gets a plain file
            // URI.
            Uri out = useFileProvider
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile)
                    : Uri.fromFile(captureFile);
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, out), type);
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), type);
        }
    }

    public void submit(int requestCode, Intent data) {
        new Thread(() -> {
            try {
                File file = captureFile;
                // Only a pick copies data. Any other code reports captureFile: submit(294, data)
                // ignores data and reports folder/IMG_<time>.jpg.
                if (requestCode == REQUEST_PICK_PICTURE) {
                    file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(file)) {
                        in.transferTo(out);
                    }
                }
                listener.onImageChosen(new ChosenImage(file.getAbsolutePath()));
            } catch (Exception e) {
                // Any failure, such as a missing intent or a null stream, ends here instead of in
                // onImageChosen.
                listener.onError(String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
