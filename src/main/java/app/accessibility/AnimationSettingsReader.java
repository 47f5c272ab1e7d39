package app.accessibility;

import android.content.ContentResolver;
import android.provider.Settings;

public class AnimationSettingsReader {

    /**
     * Reads the animator duration scale from the global system settings, defaulting to 1.
     */
    public float getAnimatorDurationScale(ContentResolver contentResolver) {
        // A scale of 0 means animator animations are off, so callers dividing by this value need
        // to handle it.
        return Settings.Global.getFloat(contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1);
    }
}
