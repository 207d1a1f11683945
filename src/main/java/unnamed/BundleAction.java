package unnamed;

import android.os.Bundle;

public final class BundleAction implements c85 {
    public final po0 owner;
    public final Bundle extras;

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final void b(cb2 consumer) {
        po0.p(owner).o(extras);
    }

    public BundleAction(po0 owner, Bundle bundle) {
        this.owner = owner;
        extras = bundle;
    }
}
