package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session store: token, login status and the chosen channel, in the same preferences as
 * AppPreferences.
 */
public final class PrefHelper {
    public static final String PREFS_NAME = "kun_khmer";
    private static final String KEY_TOKEN = "tokenCode";
    private static final String KEY_LOGIN_STATUS = "loginStatus";
    private static final String KEY_CHANNEL = "channel";

    public final SharedPreferences preferences;

    public PrefHelper(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void saveLoginStatus(int status) {
        preferences.edit().putInt(KEY_LOGIN_STATUS, status).apply();
    }

    public int getChannel() {
        return preferences.getInt(KEY_CHANNEL, 1);
    }

    public void setChannel(int channel) {
        preferences.edit().putInt(KEY_CHANNEL, channel).apply();
    }

    /** The channel the board shows, sent to the server as the channel type. */
    public int getChannelType() {
        return getChannel();
    }

    /** Drops the token, the stored user and the channel. */
    public void clear() {
        preferences.edit().clear().apply();
    }

    public void clearSession() {
        clear();
    }
}
