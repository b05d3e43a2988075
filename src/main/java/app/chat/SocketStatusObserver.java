/*
 * LiveData observer that reacts to integer socket states for one activity. It logs each known
 * state, shows a long toast on state 0, and on states 3 and 4 sends the user back to the splash
 * screen.
 */
package app.chat;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.midazo.kunkhmer.app.ShareActivity;
import com.midazo.kunkhmer.screen.splash.SplashScreenActivity;

import androidx.lifecycle.Observer;

public final class SocketStatusObserver implements Observer<Integer> {
    public final ShareActivity activity;

    public SocketStatusObserver(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer status) {
        // A null status throws here.
        switch (status) {
            case 0:
                Log.d("Socket", "onNotconnected...");
                Toast.makeText(activity,
                        "\u1798\u17b7\u1793\u17a2\u17b6\u1785\u1797\u17d2\u1787\u17b6\u1794\u17cb\u1791\u17c5\u1780\u17b6\u1793\u17cb\u1798\u17c9\u17b6\u179f\u17ca\u17b8\u1793\u1798\u17c1!",
                        Toast.LENGTH_LONG).show();
                break;
            case 1:
                Log.d("Socket", "onReconnecting...");
                break;
            case 2:
                Log.d("Socket", "onConnected...");
                break;
            case 3:
                Log.d("Socket", "onDisconnect...");
                // State 3 opens the splash screen and then ends the whole process with
                // System.exit(0).
                activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                System.exit(0);
                break;
            case 4:
                Log.d("Socket", "onTimout...");
                activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                // State 4 instead closes this activity and the ones below it in the task that
                // share its affinity, and the process stays alive.
                activity.finishAffinity();
                break;
            // Any other value is ignored.
            default:
                break;
        }
    }
}
