/*
 * Emitter listener that logs the connect event and calls onConnected on each EventListener held by
 * the SocketService; the event arguments are ignored, so an empty array is fine.
 */
package app.main.core.socket.listeners;

import android.util.Log;

import com.midazo.kunkhmer.remote.service.EventListener;
import com.midazo.kunkhmer.remote.service.SocketService;

import io.socket.emitter.Emitter;

public final class ConnectListener implements Emitter.Listener {
    public final SocketService socketService;
    @Override
    public final void call(Object[] args) {
        Log.d("Socket", "onConnect s...fghfhgfhgfhfghgf");
        for(EventListener listener : socketService.getListeners()){
            listener.onConnected();
        }
    }

    public ConnectListener(SocketService socketService) {
        this.socketService = socketService;
    }
}
