/*
 * Reads what a view tree shows and renders a view to a PNG file. visibleTexts walks the tree depth
 * first. It skips any view that is not shown, together with its children, and lists hints and
 * non-empty texts in tree order.
 */
package org.linphone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: the texts a person would see, and a PNG of a view (needs @GraphicsMode(NATIVE)). */
public final class Screens {
    private Screens() {}

    public static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) return;
        // The hint of a TextInputLayout is listed, marked "[hint]", before the texts of its
        // children.
        if (v instanceof TextInputLayout && ((TextInputLayout) v).getHint() != null) {
            out.add("[hint] " + ((TextInputLayout) v).getHint());
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static File savePng(View root, File file) throws IOException {
        // createBitmap throws when width or height is 0, so the root must already be laid out, for
        // example by Robolectric's setup().
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
