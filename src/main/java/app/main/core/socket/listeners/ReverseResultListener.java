/*
 * Emitter listener that logs the event, converts its first argument to a string and delivers it to
 * onReverseResult on every EventListener of the SocketService.
 */
package app.main.core.socket.listeners;

import android.util.Log;

import com.midazo.kunkhmer.remote.service.EventListener;
import com.midazo.kunkhmer.remote.service.SocketService;

import io.socket.emitter.Emitter;

public final class ReverseResultListener implements Emitter.Listener {
    public final SocketService socketService;
    @Override
    public final void call(Object[] args){
        Log.d("Socket", "reverseResult s...fghfhgfhgfhfghgf");
        // Without a first argument, or with a null one, this throws and the loop never runs.
        String message = args[0].toString();
        for(EventListener listener : this.socketService.getListeners()){
            listener.onReverseResult(message);
        }
    }

    public ReverseResultListener(SocketService socketService){
        this.socketService = socketService;
    }
}
