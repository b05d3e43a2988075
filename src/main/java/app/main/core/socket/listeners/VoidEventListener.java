package app.main.core.socket.listeners;

import com.midazo.kunkhmer.remote.service.EventListener;
import com.midazo.kunkhmer.remote.service.SocketService;

import io.socket.emitter.Emitter;

/**
 * Calls onConnectError on every registered listener and ignores the event arguments.
 */
public final class VoidEventListener implements Emitter.Listener {
    public final SocketService socketService;
    @Override
    public final void call(Object[] objects){
        for(EventListener it : this.socketService.getListeners()){
            it.onConnectError();
        }
    }

    public VoidEventListener(SocketService socketService){
        this.socketService = socketService;
    }
}
