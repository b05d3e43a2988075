/*
 * Emitter listener that logs the event and forwards the first argument's text to onUserInfoUpdated
 * on each EventListener registered with the SocketService.
 */
package app.main.core.socket.listeners;

import android.util.Log;

import com.midazo.kunkhmer.remote.service.EventListener;
import com.midazo.kunkhmer.remote.service.SocketService;

import io.socket.emitter.Emitter;

public final class UserInfoListener implements Emitter.Listener {
    public final SocketService socketService;

    @Override
    public final void call(Object[] args){
        Log.d("Socket", "updateUserInfo s...fghfhgfhgfhfghgf");
        // args must hold a non-null first value; otherwise this throws before any listener is
        // called.
        String message = args[0].toString();
        for(EventListener listener : this.socketService.getListeners()){
            listener.onUserInfoUpdated(message);
        }
    }
    public UserInfoListener(SocketService socketService){
        this.socketService = socketService;
    }
}
