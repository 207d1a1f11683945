package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * The application's side of the process lifecycle: it is told when the app comes to the
 * foreground and goes to the background.
 */
public interface AppListener extends LifecycleObserver {
}
