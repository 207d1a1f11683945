/*
 * Attaches a Bundle of extras to a playback-state builder and returns that same builder for
 * chaining.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

public final class PlaybackStateExtras {
    public static PlaybackState.Builder withExtras(PlaybackState.Builder builder, Bundle bundle) {
        return builder.setExtras(bundle);
    }
}
