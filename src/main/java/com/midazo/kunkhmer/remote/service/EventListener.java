/*
 * Callbacks SocketService keeps in its registry. Connection events carry no data, and channel
 * events pass a channel string. SocketService's disconnect handler calls onDisconnected on each
 * registered listener.
 */
package com.midazo.kunkhmer.remote.service;

public interface EventListener {
    void onConnected();
    void onDisconnected();
    void onConnectError();
    void onChannelInfoUpdated(String channel);
    void onDefinedResult(String channel);
    void onUserInfoUpdated(String channel);
    void onBettingAmountUpdated(String channel);
    void onPayoutUpdated(String channel);
    void onReverseResult(String channel);
    void onAmountReset(String channel);
}
