/*
 * Emitter listener that logs the event and sends the string form of its first argument to
 * onDefinedResult on each EventListener known to the SocketService.
 */
package app.main.core.socket.listeners;

import android.util.Log;

import com.midazo.kunkhmer.remote.service.EventListener;
import com.midazo.kunkhmer.remote.service.SocketService;

import io.socket.emitter.Emitter;

public final class ChannelResultListener implements Emitter.Listener {
    public final SocketService socketService;

    @Override
    public final void call(Object[] args){
        Log.d("Socket", "definedResultAndChannel s...fghfhgfhgfhfghgf");
        // This needs at least one non-null argument, otherwise it throws before the loop is
        // reached.
        String message = args[0].toString();
        for (EventListener listener : this.socketService.getListeners()){
            listener.onDefinedResult(message);
        }
    }

    public ChannelResultListener(SocketService socketService){
        this.socketService = socketService;
    }
}
