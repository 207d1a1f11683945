package org.linphone;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/** Test helper: Robolectric keeps static state between tests, and each test's application installs Picasso's singleton again. */
public final class TestApp {
    private TestApp() {}

    public static void resetPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
