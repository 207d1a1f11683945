package org.linphone;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Robolectric does not create the manifest's content providers (a device does, before the first activity).
 *  Call this first in a test that needs them, e.g. androidx.startup's InitializationProvider for ProcessLifecycleOwner. */
public final class Providers {
    private Providers() {}

    public static void installFromManifest() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
            PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (pi.providers == null) return;
        for (ProviderInfo p : pi.providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }
}
