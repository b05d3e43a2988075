package app.helper;

import android.content.SharedPreferences;

/**
 * Holds the app's shared preferences, set by App at start; the stored user ("user_key") lives here.
 */
public final class AppPreferences {
    public static SharedPreferences preferences;

    private AppPreferences() {
    }
}
