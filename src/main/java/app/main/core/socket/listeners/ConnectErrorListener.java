/*
 * Adapts a socket.io connect-error event into EventListener callbacks. It keeps no state but the
 * service, so the listener list is read fresh on each call and listeners added later are reached
 * too.
 */
package app.main.core.socket.listeners;

import com.midazo.kunkhmer.remote.service.EventListener;
import com.midazo.kunkhmer.remote.service.SocketService;

import io.socket.emitter.Emitter;

/**
 * Calls onConnectError on every registered listener and ignores the event arguments.
 */
public final class ConnectErrorListener implements Emitter.Listener {
    public final SocketService socketService;
    @Override
    public final void call(Object[] args){
        // Listeners are called in list order; one that throws ends the loop, so the listeners
        // after it miss the callback.
        for(EventListener listener : this.socketService.getListeners()){
            listener.onConnectError();
        }
    }

    public ConnectErrorListener(SocketService socketService){
        this.socketService = socketService;
    }
}
