/*
 * Keeps one Socket.IO connection to the server namespace and relays its events to registered
 * EventListener objects. startListening creates the socket with the token in an authorization
 * header, registers one handler per server event and connects. The handler objects are built once,
 * each holding this service so it can reach the registry. A server-side disconnect removes every
 * socket handler and calls onDisconnected on each listener, while stopListening removes handlers
 * first, so a deliberate stop notifies nobody. mSocket is the only shared state; stopListening
 * does nothing until startListening has assigned it.
 */
package com.midazo.kunkhmer.remote.service;

import com.midazo.kunkhmer.app.App;
import android.util.Log;

import app.client.core.base.ListenerRegistry;
import app.main.core.socket.listeners.BettingAmountListener;
import app.main.core.socket.listeners.ChannelInfoListener;
import app.main.core.socket.listeners.ChannelResultListener;
import app.main.core.socket.listeners.ConnectListener;
import app.main.core.socket.listeners.PayoutUpdateListener;
import app.main.core.socket.listeners.ReverseResultListener;
import app.main.core.socket.listeners.ResetAmountListener;
import app.main.core.socket.listeners.UserInfoListener;
import app.main.core.socket.listeners.ConnectErrorListener;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URI;
import java.util.Collections;

public class SocketService extends ListenerRegistry<EventListener> {

    private static final String TAG = "Socket";
    /**
     * Built once when the class loads, so a server address that App reports later is not picked
     * up.
     */
    private static final String SOCKET_URL = App.getServer() + "/namespace-kun-khmer";
    private static final String EVENT_CONNECT = "connect";
    private static final String EVENT_CONNECT_ERROR = "connect_error";
    private static final String EVENT_DISCONNECT = "disconnect";

    /**
     * These names must match the event names the server emits character for character, or the
     * handler never fires.
     */
    private static final String EVENT_UPDATE_CHANNEL_INFO = "client-update-channel-info";
    private static final String EVENT_DEFINED_RESULT_AND_CHANNEL = "client-defind-result-and-new-channel";
    private static final String EVENT_UPDATE_USER_INFO = "client-update-user-info";
    private static final String EVENT_UPDATE_BETTING_AMOUNT = "client-update-betting-amount";
    private static final String EVENT_UPDATE_PAYOUT = "client-update-payout";
    private static final String EVENT_REVERSE_RESULT = "client-reserves-result";
    private static final String EVENT_RESET_AMOUNT = "client-reset-amount";

    private Socket mSocket;

    /**
     * Created with the service and reused for every socket that startListening makes.
     */
    private Emitter.Listener updateChannelInfo = new ChannelInfoListener(this);
    private Emitter.Listener definedResultAndChannel  = new ChannelResultListener(this);
    private Emitter.Listener updateUserInfo = new UserInfoListener(this);
    private Emitter.Listener updateBettingAmount = new BettingAmountListener(this);
    private Emitter.Listener updatePayout = new PayoutUpdateListener(this);
    private Emitter.Listener reverseResult = new ReverseResultListener(this);
    private Emitter.Listener resetAmount = new ResetAmountListener(this);
    private Emitter.Listener connectListener = new ConnectListener(this);
    private Emitter.Listener connectionErrorListener = new ConnectErrorListener(this);
    private Emitter.Listener disconnectListener = this::onDisconnect;

    public void onDisconnect(final Object[] args) {

        // off() with no arguments drops all handlers, including connect and connect_error, so
        // after a disconnect nothing reaches the listeners until startListening registers again.
        mSocket.off();

        // Socket.IO's Java client runs handlers on its own event thread, so listeners that touch
        // views must move to the main thread.
        for (EventListener listener: getListeners()) {
            listener.onDisconnected();
        }
    }

    /**
     * channel is only logged; it does not change the URL or headers.
     */
    public void startListening(String token, int channel) {
        IO.Options options = new IO.Options();
        // extraHeaders maps a header name to its list of values. The token is sent as given, with
        // no scheme prefix added.
        options.extraHeaders = Collections.singletonMap("authorization", Collections.singletonList(token));
        Log.d(TAG, "startListening mSocket" + channel);
        // IO keeps one manager per address and one socket per namespace.
        mSocket = IO.socket(URI.create(SOCKET_URL), options);

        // Handlers are attached before connect() so that a fast connect or error event is not
        // missed.
        mSocket.on(EVENT_CONNECT, connectListener);
        mSocket.on(EVENT_UPDATE_CHANNEL_INFO, updateChannelInfo);
        mSocket.on(EVENT_DEFINED_RESULT_AND_CHANNEL, definedResultAndChannel);
        mSocket.on(EVENT_UPDATE_USER_INFO, updateUserInfo);
        mSocket.on(EVENT_UPDATE_BETTING_AMOUNT, updateBettingAmount);
        mSocket.on(EVENT_UPDATE_PAYOUT, updatePayout);
        mSocket.on(EVENT_REVERSE_RESULT, reverseResult);
        mSocket.on(EVENT_RESET_AMOUNT, resetAmount);
        mSocket.on(EVENT_DISCONNECT, disconnectListener);
        mSocket.on(EVENT_CONNECT_ERROR, connectionErrorListener);
        // Returns at once; the result arrives later through connectListener or
        // connectionErrorListener.
        mSocket.connect();
    }

    public void stopListening() {
        // mSocket is not cleared afterwards, so a second call repeats off() and disconnect() on
        // the same socket.
        if (mSocket != null) {
            // Listeners go first: a deliberate stop is no lost connection for the board to act on.
            mSocket.off();
            mSocket.disconnect();
        }
    }
}
