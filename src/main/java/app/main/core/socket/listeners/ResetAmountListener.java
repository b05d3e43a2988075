/*
 * Emitter listener that logs the event and passes the first argument's string form to
 * onAmountReset on each listener held by the SocketService.
 */
package app.main.core.socket.listeners;

import android.util.Log;

import com.midazo.kunkhmer.remote.service.EventListener;
import com.midazo.kunkhmer.remote.service.SocketService;

import io.socket.emitter.Emitter;

public final class ResetAmountListener implements Emitter.Listener {
    public final SocketService socketService;
    @Override
    public final void call(Object[] args){
        Log.d("Socket", "resetAmount s...fghfhgfhgfhfghgf");
        // This requires args[0] to be present and non-null; otherwise it throws before any
        // listener is notified.
        String message = args[0].toString();
        for(EventListener listener : this.socketService.getListeners()){
            listener.onAmountReset(message);
        }
    }

    public ResetAmountListener(SocketService socketService){
        this.socketService = socketService;
    }
}
