package com.midazo.kunkhmer.remote.service;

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
import app.main.core.socket.listeners.VoidEventListener;
import app.util.StringHelper;

import g.b.b.l_2;
import g.b.b.m_2;

import io.socket.client.Manager;
import io.socket.client.Socket;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocketService extends ListenerRegistry<EventListener> {

    private static final String TAG = "Socket";
    private static final String SOCKET_1 = "http://203.0.113.10:30827/namespace-kun-khmer";
    private static final String EVENT_CONNECT = "connect";
    private static final String EVENT_CONNECT_ERROR = "connect_error";
    private static final String EVENT_DISCONNECT = "disconnect";

    private static final String EVENT_UPDATE_CHANNEL_INFO = "client-update-channel-info";
    private static final String EVENT_DEFINED_RESULT_AND_CHANNEL = "client-defind-result-and-new-channel";
    private static final String EVENT_UPDATE_USER_INFO = "client-update-user-info";
    private static final String EVENT_UPDATE_BETTING_AMOUNT = "client-update-betting-amount";
    private static final String EVENT_UPDATE_PAYOUT = "client-update-payout";
    private static final String EVENT_REVERSE_RESULT = "client-reserves-result";
    private static final String EVENT_RESET_AMOUNT = "client-reset-amount";

    private Socket mSocket;

    private g.b.c.a.a_2 updateChannelInfo = new ChannelInfoListener(this);
    private g.b.c.a.a_2 definedResultAndChannel  = new ChannelResultListener(this);
    private g.b.c.a.a_2 updateUserInfo = new UserInfoListener(this);
    private g.b.c.a.a_2 updateBettingAmount = new BettingAmountListener(this);
    private g.b.c.a.a_2 updatePayout = new PayoutUpdateListener(this);
    private g.b.c.a.a_2 reverseResult = new ReverseResultListener(this);
    private g.b.c.a.a_2 resetAmount = new ResetAmountListener(this);
    private g.b.c.a.a_2 connectListener = new ConnectListener(this);
    private g.b.c.a.a_2 connectionErrorListener = new VoidEventListener(this);
    private g.b.c.a.a_2 disconnectListener = this::onDisconnect;

    public void onDisconnect(final Object[] args) {

        mSocket.a_4.clear();

        for (EventListener listener: getListeners()) {
            listener.onDisconnected();
        }
    }

    public void startListening(String token, int mSocketType) {
        g.b.b.b.a options = new g.b.b.b.a();
        options.l = Collections.singletonMap("authorization", Collections.singletonList(token));
        Log.d(TAG, "startListening mSocket" + mSocketType);
        URI uri = URI.create(SOCKET_1);
        Logger ioLogger = g.b.b.b.a;
        Pattern httpPattern = m_2.a;

        // Normalise the address into a full URL with scheme, port and path.
        String scheme = uri.getScheme();
        if (scheme == null || !scheme.matches("^https?|wss?$")) {
            scheme = "https";
        }
        int port = uri.getPort();
        int idPort = 443;
        if (port == -1) {
            if (m_2.a.matcher(scheme).matches()) {
                port = 80;
            } else if (m_2.b.matcher(scheme).matches()) {
                port = 443;
            }
        }
        String rawPath = uri.getRawPath();
        if (rawPath == null || rawPath.length() == 0) {
            rawPath = "/";
        }
        String rawUserInfo = uri.getRawUserInfo();
        String rawQuery = uri.getRawQuery();
        String rawFragment = uri.getRawFragment();
        String host = uri.getHost();
        if (host == null) {
            String rawAuthority = uri.getRawAuthority();
            if (rawAuthority == null) {
                throw new RuntimeException("unable to parse the host from the authority");
            }
            Matcher matcher = m_2.c.matcher(rawAuthority);
            if (!matcher.matches()) {
                throw new RuntimeException("unable to parse the host from the authority");
            }
            host = matcher.group(2);
        }
        URL url;
        try {
            url = new URL(new StringBuilder().append(scheme).append("://")
                    .append(rawUserInfo != null ? rawUserInfo + "@" : "").append(host)
                    .append(port != -1 ? ":" + port : "").append(rawPath).append(rawQuery != null ? "?" + rawQuery : "")
                    .append(rawFragment != null ? "#" + rawFragment : "").toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        URI source;
        try {
            source = url.toURI();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        String protocol = url.getProtocol();
        int urlPort = url.getPort();
        if (urlPort == -1) {
            if (m_2.a.matcher(protocol).matches()) {
                idPort = 80;
            } else if (!m_2.b.matcher(protocol).matches()) {
                idPort = urlPort;
            }
        } else {
            idPort = urlPort;
        }

        // Reuse a cached manager for the same host unless a new connection is required.
        String id = StringHelper.builderOf(protocol, "://").append(url.getHost()).append(":").append(idPort).toString();
        String path = url.getPath();
        ConcurrentHashMap<String, Manager> managers = g.b.b.b.b;
        boolean sameNamespace = managers.containsKey(id) && managers.get(id).t.containsKey(path);
        boolean newConnection = options.y || !options.z || sameNamespace;
        String query = url.getQuery();
        if (query != null) {
            String currentQuery = options.q;
            if (currentQuery == null || currentQuery.isEmpty()) {
                options.q = query;
            }
        }
        Manager manager;
        if (newConnection) {
            Logger logger = g.b.b.b.a;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(String.format("ignoring socket cache for %s", source));
            }
            manager = new Manager(source, options);
        } else {
            if (!managers.containsKey(id)) {
                Logger logger = g.b.b.b.a;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(String.format("new io instance for %s", source));
                }
                managers.putIfAbsent(id, new Manager(source, options));
            }
            manager = managers.get(id);
        }
        String socketPath = url.getPath();
        Socket socket;
        synchronized (manager.t) {
            socket = manager.t.get(socketPath);
            if (socket == null) {
                socket = new Socket(manager, socketPath, options);
                manager.t.put(socketPath, socket);
            }
        }
        mSocket = socket;

        mSocket.c(EVENT_CONNECT, connectListener);
        mSocket.c(EVENT_UPDATE_CHANNEL_INFO, updateChannelInfo);
        mSocket.c(EVENT_DEFINED_RESULT_AND_CHANNEL, definedResultAndChannel);
        mSocket.c(EVENT_UPDATE_USER_INFO, updateUserInfo);
        mSocket.c(EVENT_UPDATE_BETTING_AMOUNT, updateBettingAmount);
        mSocket.c(EVENT_UPDATE_PAYOUT, updatePayout);
        mSocket.c(EVENT_REVERSE_RESULT, reverseResult);
        mSocket.c(EVENT_RESET_AMOUNT, resetAmount);
        mSocket.c(EVENT_DISCONNECT, disconnectListener);
        mSocket.c(EVENT_CONNECT_ERROR, connectionErrorListener);
        g.b.g.a.a(new g.b.b.j_2(mSocket));
    }

    public void stopListening() {
        if (mSocket != null) {
            g.b.g.a.a(new l_2(mSocket));
        }
    }
}
