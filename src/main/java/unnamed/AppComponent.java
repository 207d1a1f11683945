package unnamed;

import com.welsanor.messaging.application.MessagingApplication;

/**
 * The messaging component: the application and its module, reachable from anywhere once the
 * application has built it.
 */
public class AppComponent {
    private static AppComponent instance;
    public final MessagingApplication application;
    public final ComponentModule module;

    public AppComponent(MessagingApplication application, ComponentModule module) {
        this.application = application;
        this.module = module;
        instance = this;
    }

    public static AppComponent instance() {
        return instance;
    }
}
