package app.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.helper.PrefHelper
import com.google.gson.Gson
import com.midazo.kunkhmer.remote.ChannelData
import com.midazo.kunkhmer.remote.service.ApiService
import com.midazo.kunkhmer.remote.service.EventListener
import com.midazo.kunkhmer.remote.service.SocketService

/**
 * Receives socket callbacks and routes each payload string into one LiveData; only channelInfoLive
 * and definedResultLive are exposed to observers.
 */
class ChatViewModel(
    // API service for making HTTP requests
    private val apiService: ApiService,

    // Helper for storing/retrieving local app preferences
    prefHelper: PrefHelper,

    // Service for establishing and managing WebSocket connection
    private val socketService: SocketService
) : BaseViewModel(), EventListener {

    private val gson = Gson()

    // ------------------------------
    // LiveData for socket session
    // ------------------------------
    private val _connectionStatus = MutableLiveData<Int>() // Connection status of the WebSocket
    val connectionStatus: LiveData<Int> get() = _connectionStatus
    /**
     * These LiveData start with no value, so observers get nothing until the first matching socket
     * event arrives.
     */
    private val _lastMessage = MutableLiveData<String>() // Most recent socket message
    private val _pendingMessage = MutableLiveData<String>() // Temporarily stored undelivered messages
    private val _lobbyState = MutableLiveData<String>() // State of table/lobby
    private val _seatInfo = MutableLiveData<String>() // Current seat assignment data
    private val _tableInfo = MutableLiveData<String>() // Table settings or room info
    private val _channelInfo = MutableLiveData<String>() // Channel info pushed by the server
    /**
     * The getter returns the same backing object on each read, so an observer registered once sees
     * every later update.
     */
    val channelInfoLive: LiveData<String> get() = _channelInfo

    private val _definedResult = MutableLiveData<String>() // Defined result and new channel
    val definedResultLive: LiveData<String> get() = _definedResult
    private val _userInfo = MutableLiveData<String>() // Changes to the user's info
    private val _bettingAmount = MutableLiveData<String>() // Betting amounts
    private val _payout = MutableLiveData<String>() // Payout updates
    private val _reverseResult = MutableLiveData<String>() // Reversed results
    private val _amountReset = MutableLiveData<String>() // Amount resets

    // ------------------------------
    // Channel-related LiveData
    // ------------------------------
    private val _channelData = MutableLiveData<ChannelData>() // Parsed channel data
    val channelData: MutableLiveData<ChannelData> get() = _channelData
    private val _tokenMessage = MutableLiveData<String>() // Token-based authentication message
    val tokenMessage: LiveData<String> get() = _tokenMessage

    // Connects the socket with the stored token; the channel is only logged by the service.
    fun connectSocket(token: String, channel: Int) = socketService.startListening(token, channel)

    fun disconnect() = socketService.stopListening()

    // ------------------------------
    // Socket event listener overrides
    // ------------------------------

    // Triggered when socket successfully connects
    override fun onConnected() {
        // Only 0, 2 and 3 are ever written here; before the first callback the status has no value
        // at all.
        _connectionStatus.postValue(2) // 2 = CONNECTED
    }

    // Triggered when socket gets disconnected
    override fun onDisconnected() {
        _connectionStatus.postValue(3) // 3 = DISCONNECTED
    }

    // Triggered when socket encounters a connection error
    override fun onConnectError() {
        _connectionStatus.postValue(0) // 0 = ERROR
    }

    // Socket event: Channel info updated
    override fun onChannelInfoUpdated(data: String) {
        // Payloads pass through as raw strings; parsing is left to whoever observes
        // channelInfoLive.
        _channelInfo.postValue(data)
    }

    // Socket event: Betting amount changed
    override fun onBettingAmountUpdated(data: String) {
        _bettingAmount.postValue(data)
    }



    // Socket event: Result defined, with the new channel
    override fun onDefinedResult(data: String) {
        // Defined results reach the UI through definedResultLive, one of the two streams exposed
        // by this class.
        _definedResult.postValue(data)
    }

    // Socket event: User info updated
    override fun onUserInfoUpdated(data: String) {
        _userInfo.postValue(data)
    }

    // Socket event: Payout status updated
    override fun onPayoutUpdated(data: String) {
        _payout.postValue(data)
    }

    // Socket event: Reverse result data received
    override fun onReverseResult(data: String) {
        _reverseResult.postValue(data)
    }

    // Socket event: Amounts reset
    override fun onAmountReset(data: String) {
        _amountReset.postValue(data)
    }

}
