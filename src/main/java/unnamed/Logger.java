/*
 * Routes the app's log calls to Timber: each static method hands its format and arguments to the
 * Timber call of matching priority, so several names (debug, d, log; info, i; warn, w; error, e,
 * logError) reach the same level. Timber drops messages until a tree is planted, either by plant
 * or by setup, so one of them should run before logging begins.
 */
package unnamed;

import timber.log.Timber;

/**
 * The app's logger: a thin facade over Timber. Messages are formats, filled from the arguments.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Logs to logcat under the calling class's name.
     */
    public static class DebugTree extends Timber.DebugTree {
    }

    public static void plant(Timber.Tree tree) {
        Timber.plant(tree);
    }

    /**
     * Makes sure messages go somewhere: plants a DebugTree when no tree is planted yet.
     */
    public static void setup() {
        // Checking the count keeps a second setup call from planting another DebugTree, which
        // would write every message twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new DebugTree());
        }
    }

    /**
     * Timber applies this tag only to the next log call made on the returned tree.
     */
    public static Timber.Tree tagged(String tag) {
        return Timber.tag(tag);
    }

    public static void verbose(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void logError(String message, Object... args) {
        Timber.e(message, args);
    }

    /**
     * Timber appends the throwable's stack trace to the formatted message at error priority, the
     * same as exception does.
     */
    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void exception(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
