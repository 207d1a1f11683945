package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogsKt {
    /**
     * Builds an alert dialog with the given message, an optional icon and an optional initializer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final v6<DialogInterface> alertDialog(Context ctx, int message, Integer icon, yi1<? super v6<? extends DialogInterface>, mn4> init) {
        o22.h(ctx, "");
        n7 builder = new n7(ctx);
        if (icon != null) builder.f(icon);
        builder.e(message);
        if (init != null) init.e(builder);
        return (v6<DialogInterface>) (v6) builder;
    }
}
