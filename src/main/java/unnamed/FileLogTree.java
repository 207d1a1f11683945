/*
 * Appends each log message as one timestamped line to a file in the app's private files folder,
 * opening and closing the file for every message. The constructor fixes the file once; log
 * recreates its folder, formats the line and falls back to logcat when writing fails.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * A log tree that appends every message, one line each, to logs/app.log in the app's files folder.
 */
public class FileLogTree extends Timber.Tree {
    /**
     * Indexed by Android log priority, from 2 (VERBOSE) to 7 (ASSERT): priority 5 gives "W", and
     * entries 0 and 1 are unused.
     */
    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};
    private final File file;

    public FileLogTree(Context context) {
        file = getLogFile(context);
    }

    public static File getLogFile(Context context) {
        return new File(new File(context.getFilesDir(), "logs"), "app.log");
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer out = new FileWriter(file, true)) {
            out.write(time + " " + LEVELS[priority] + "/" + (tag == null ? "" : tag) + ": " + message + "\n");
        } catch (IOException e) {
            Log.e("FileLogTree", "cannot write " + file, e);
        }
    }
}
