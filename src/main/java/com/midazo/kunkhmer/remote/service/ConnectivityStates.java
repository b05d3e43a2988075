/*
 * Distinct int codes, 0 to 4, naming socket connection states. They are plain constants, so
 * compare them by value.
 */
package com.midazo.kunkhmer.remote.service;

public class ConnectivityStates {
    public static final int STATE_NOT_CONNECTED = 0;
    public static final int STATE_RECONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_TIMEOUT = 4;
}
