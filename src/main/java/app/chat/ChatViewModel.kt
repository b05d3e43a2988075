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
 * Receives socket callbacks and routes each payload string into one LiveData; only userUpdatesLive
 * and roomChangesLive are exposed to observers.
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
    private val _userUpdates = MutableLiveData<String>() // Changes to the player profile
    /**
     * The getter returns the same backing object on each read, so an observer registered once sees
     * every later update.
     */
    val userUpdatesLive: LiveData<String> get() = _userUpdates

    private val _roomChanges = MutableLiveData<String>() // Room environment updates
    val roomChangesLive: LiveData<String> get() = _roomChanges
    private val _playerEvents = MutableLiveData<String>() // Player-related events (join/leave/etc.)
    private val _notices = MutableLiveData<String>() // Alerts sent to user
    private val _channelEvents = MutableLiveData<String>() // Channel-specific events
    private val _systemMessages = MutableLiveData<String>() // System-wide messages
    private val _messageFeed = MutableLiveData<String>() // Full message thread or chat log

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

    // Socket event: User info updated
    override fun onUserInfoUpdated(data: String) {
        // Payloads pass through as raw strings; parsing is left to whoever observes
        // userUpdatesLive.
        _userUpdates.postValue(data)
    }

    // Socket event: Betting amount changed
    override fun onBettingAmountUpdated(data: String) {
        // Betting-amount payloads are delivered into _notices, so anything reading notices
        // receives them.
        _notices.postValue(data)
    }



    // Socket event: Payout status updated
    override fun onPayoutUpdated(data: String) {
        // Payout updates reach the UI through roomChangesLive, one of the two streams exposed by
        // this class.
        _roomChanges.postValue(data)
    }

    // Socket event: Amount information reset or updated
    override fun onAmountReset(data: String) {
        _playerEvents.postValue(data)
    }

    // Socket event: Predefined result fetched
    override fun onDefinedResult(data: String) {
        _channelEvents.postValue(data)
    }

    // Socket event: Reverse result data received
    override fun onReverseResult(data: String) {
        _systemMessages.postValue(data)
    }

    // Socket event: General channel information updated
    override fun onChannelInfoUpdated(data: String) {
        _messageFeed.postValue(data)
    }

}
