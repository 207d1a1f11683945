package unnamed;

import com.welsanor.messaging.application.MessagingApplication;

/**
 * Provides the messaging component's objects from the application.
 */
public class ComponentModule {
    public final MessagingApplication application;

    public ComponentModule(MessagingApplication application) {
        this.application = application;
    }
}
