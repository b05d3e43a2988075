/*
 * Shows a live channel header (user id, channel label, fight number, betting button, winner) and
 * hosts the app's sections in the container view. Data comes in on two paths. REST calls started
 * in onCreate update HomeViewModel LiveData that is observed here. Socket messages arrive from the
 * shared ChatViewModel, and SocketObserver routes them by type. Both paths end in applyChannelData
 * or a write to txtWinner. The socket connects in onResume with the saved token and channel and
 * disconnects in onPause. bettingState is set by applyChannelData and read by the results
 * observer.
 */
package com.midazo.kunkhmer.app

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.midazo.kunkhmer.R
import app.helper.AppPreferences
import app.helper.PrefHelper
import app.base.BaseTimeoutActivity
import app.chat.ChatViewModel
import app.chat.SocketStatusObserver
import app.main.ChannelErrorHandler
import app.main.ChannelSuccessHandler
import app.main.HomeViewModel
import app.main.MainFragment
import com.midazo.kunkhmer.screen.account.AccountFragment
import app.main.ResultsErrorHandler
import app.main.ResultsSuccessHandler
import app.main.UserErrorHandler
import app.main.UserSuccessHandler
import app.main.copy
import app.sollario.state.copy
import com.midazo.kunkhmer.remote.ChannelData
import com.midazo.kunkhmer.remote.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.Button
import org.json.JSONObject
import java.net.URISyntaxException
import java.util.concurrent.TimeUnit

class ShareActivity : BaseTimeoutActivity() {

    /**
     * Holds the string form of the last channel's bettingStatus, so a null status becomes "null",
     * the same as this start value. While it is "true", REST results show "None" instead of a
     * winner.
     */
    private var bettingState: String = "null"
    /**
     * The same object as App.repository, which onPause and onResume disconnect and connect; the
     * socket LiveData observed below belong to it.
     */
    private val shareViewModel: ChatViewModel = App.repository
    // One status observer per activity: observing with it again is ignored by LiveData.
    private val statusObserver by lazy { SocketStatusObserver(this) }
    /**
     * Set in onCreate; onResume reads it and relies on onCreate having run first.
     */
    private lateinit var sharePref: PrefHelper

    override fun onBackPressed() {
        // A page that a section opened over itself in the navigation host (a live, a highlight)
        // sits on the host's back stack as an unnamed entry; the navigation controller names its
        // own. Back pops that page first, so it returns to the section.
        val host = supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager
            ?.findFragmentById(R.id.nav_host_fragment_activity_main)?.childFragmentManager
        if (host != null && host.backStackEntryCount > 0 &&
            host.getBackStackEntryAt(host.backStackEntryCount - 1).name == null) {
            host.popBackStack()
            return
        }
        // The only entry left is the MainFragment entry added in onCreate, so popping it would
        // empty the container; the activity finishes instead. Otherwise the top entry is Account,
        // and the hidden toolbar icons and status come back before the pop.
        if (supportFragmentManager.backStackEntryCount ==  1){
            finish()
        }else{
            groupToolbarIcons.visibility = View.VISIBLE
            layCfStatus.visibility = View.VISIBLE
            super.onBackPressed()
        }
    }

    private lateinit var moshi: Moshi
    private lateinit var mainViewModel: HomeViewModel
    private lateinit var layCfStatus: LinearLayout
    private var userShare: User? = null
    private lateinit var groupToolbarIcons: Group
    private val tv_user_id by lazy { findViewById<TextView>(R.id.tv_user_id) }
    private val mtxt_switch_channel by lazy { findViewById<TextView>(R.id.mtxt_switch_channel) }
    private val txtStatus by lazy { findViewById<TextView>(R.id.txtStatus) }
    private val txtWinner by lazy { findViewById<TextView>(R.id.txtWinner) }
    private val txtFightNo by lazy { findViewById<TextView>(R.id.txtFightNo) }
    private val btnBettingStatus by lazy { findViewById<Button>(R.id.btnBettingStatus) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate because SocketObserver type 0 reads activity.moshi to parse
        // channel JSON.
        moshi = Moshi.Builder().build()
        // Built directly, so every activity instance gets its own HomeViewModel, including after
        // recreate(). The !! reads below assume each of its LiveData already holds a value.
        mainViewModel =
            HomeViewModel(App.apiService, App.prefHelper)
        // With no stored user, getString gives null, Gson returns null, userShare stays null and
        // the user id view gets null text.
        val userStr = AppPreferences.preferences.getString("user_key", null)
        val user = Gson().fromJson(userStr, User::class.java)
        if(user != null){
            userShare = user
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tv_user_id.text = userShare?.userId

        sharePref = App.prefHelper
        mtxt_switch_channel.text = "CH" + sharePref.getChannel()
        txtStatus.text = "Status " + sharePref.getChannel()

        // Each of the three blocks sets its flag before starting its request, so a later check on
        // the same view model skips the call. postValue applies the copy on the main thread
        // afterwards, not at once.
        if (!mainViewModel.mutableStateChannel.value!!.isUserPro) {
            mainViewModel.mutableStateChannel.postValue(mainViewModel.mutableStateChannel.value!!.copy(
                isUserPro = true
            ))
            // The call times out after 60 seconds, as do the two calls below.
            mainViewModel.compositeDisposable.add(
                mainViewModel.apiService.getChannel()
                    .timeout(60, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ChannelSuccessHandler(mainViewModel),
                        ChannelErrorHandler(mainViewModel)
                    )
            )
        }

        if (!mainViewModel.mutableEvents.value!!.isUserPro) {
            mainViewModel.mutableEvents.postValue(mainViewModel.mutableEvents.value!!.copy(
                isUserPro = true
            ))
            mainViewModel.compositeDisposable.add(
                mainViewModel.apiService.getUser()
                    .timeout(60, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        UserSuccessHandler(mainViewModel),
                        UserErrorHandler(mainViewModel)
                    )
            )
        }
        // The results request uses isProgress as its guard, not isUserPro.
        if (!mainViewModel.mutableState.value!!.isProgress) {
            mainViewModel.mutableState.postValue(
                mainViewModel.mutableState.value!!.copy(isProgress = true))
            mainViewModel.compositeDisposable.add(
                mainViewModel.apiService.getResult()
                    .timeout(60, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ResultsSuccessHandler(mainViewModel),
                        ResultsErrorHandler(mainViewModel)
                    )
            )
        }
        // Channel data from REST goes through applyChannelData, the same as socket type 0.
        mainViewModel.stateChannel.observe(this, Observer {
            Log.d("stateChannel", it.toString())
            if (it.isChSuccess) {
                it.channelInfo?.let {
                    applyChannelData(this, it)
                }
            }
        })

        // For example, a non-empty resultList with bettingState "false" shows the first result's
        // name. With "true", or with no results, it shows "None".
        mainViewModel.state.observe(this, Observer {
            if (it.isSuccess) {
                if (!it.resultList.isNullOrEmpty() && bettingState != "true") {
                    txtWinner.text = it.resultList.get(0).name
                } else {
                    txtWinner.text = "None"
                }
            }
        })

        // On a restore, including after recreate(), the fragment manager brings back MainFragment
        // and its back stack entry itself; adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.container,
                    MainFragment().apply {
                        arguments = Bundle()
                    })
                .addToBackStack(null)
                .commit()
        }

        // layCfStatus and groupToolbarIcons are assigned here, after setContentView; onBackPressed
        // uses them.
        val ivSetting = findViewById<ImageView>(R.id.iv_setting)
        layCfStatus = findViewById(R.id.layCfStatus)
        groupToolbarIcons = findViewById(R.id.group_toolbar_icons)
        // Account replaces the sections with the toolbar icons and status hidden; onBackPressed
        // shows them again.
        ivSetting.setOnClickListener {
            groupToolbarIcons.visibility = View.GONE
            layCfStatus.visibility = View.GONE
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AccountFragment())
                .addToBackStack(null)
                .commit()
        }

        // Picking channel 3, for example, stores 3. recreate() then runs onPause (disconnect),
        // onCreate (label "CH3") and onResume (connect on channel 3). Other items return true
        // without storing anything or recreating.
        mtxt_switch_channel.setOnClickListener {
            val popup = PopupMenu(this, it)
            popup.menuInflater.inflate(R.menu.menu_channel, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_channel_1 -> sharePref.setChannel(1)
                    R.id.action_channel_2 -> sharePref.setChannel(2)
                    R.id.action_channel_3 -> sharePref.setChannel(3)
                    R.id.action_channel_4 -> sharePref.setChannel(4)
                    else -> return@setOnMenuItemClickListener true
                }
                recreate()
                true
            }
            popup.show()
        }

        // The number passed picks the branch in SocketObserver.onChanged; each LiveData gets its
        // own observer instance.
        shareViewModel.channelInfoLive.observe(this, SocketObserver(0, this))
        shareViewModel.definedResultLive.observe(this, SocketObserver(1, this))
        shareViewModel.tokenMessage.observe(this, SocketObserver(2, this))

    }

    override fun onPause() {
        super.onPause()
        // Paired with connectSocket in onResume, so the socket is open only while the activity is
        // in the foreground.
        App.repository.disconnect()
    }

    override fun onResume() {
        super.onResume()
        // Token and channel are read again on every resume, so a channel stored by the popup takes
        // effect.
        val socketToken = sharePref.getToken()
        val channel = sharePref.getChannel()
        Log.d("Socket", "token :: [hidden]")
        // A URISyntaxException is printed and the activity goes on without a socket connection.
        try {
            App.repository.connectSocket(socketToken,channel)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied every time the window regains focus, so the full-screen layout returns
            // after another window has held focus.
            window.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /* type 0: channel info, 1: defined result and channel, 2: result */
    private class SocketObserver(private val type: Int, private val activity: ShareActivity) :
        Observer<Any> {

        /**
         * Type 0 casts the value to String and parses it with Moshi into ChannelData. An empty
         * string is skipped, and a null parse result changes nothing.
         */
        override fun onChanged(t: Any?) {
            when (type) {
                0 -> {
                    val channelInfo = t as String
                    Log.d("Socket", "getUpdateChannelInfo" + channelInfo)
                    if (channelInfo.isNotEmpty()) {
                        val jsonAdapter = activity.moshi.adapter(ChannelData::class.java)
                        val channelData = jsonAdapter.fromJson(channelInfo)
                        channelData?.let { applyChannelData(activity, it) }
                    }
                }
                1 -> {
                    val getDefinedResultAndChannel = t as String
                    Log.d("Socket", "getDefinedResultAndChannel" + getDefinedResultAndChannel)
                    if (getDefinedResultAndChannel.isNotEmpty()) {
                        // Type 1 reads the "objCoResult" array. For {"objCoResult":[{"name":"A"}]}
                        // the winner shows "A"; an empty array shows "None". This branch does not
                        // check bettingState.
                        val resultArray = JSONObject(getDefinedResultAndChannel)
                            .getJSONArray("objCoResult")
                        if (resultArray.length() > 0){
                            activity.txtWinner.text = resultArray.getJSONObject(0).getString("name")
                        }else{
                            activity.txtWinner.text = "None"
                        }
                    }
                }
                2 -> {
                    // Type 2 is the only branch that allows null; null or "" shows "None".
                    val result = t as String?
                    Log.d("Socket", "getResult")
                    if (!result.isNullOrEmpty()) {
                        activity.txtWinner.text = result
                    }else{
                        activity.txtWinner.text = "None"
                    }
                }
                else -> throw NullPointerException()
            }

        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Lives in the companion and takes the activity as a parameter so that both the
         * stateChannel observer and SocketObserver can call it. It also publishes the data to the
         * shared view model's channelData.
         */
        private fun applyChannelData(shareAct: ShareActivity, channelData: ChannelData) {
            Log.d("statechannel", channelData.toString())
            shareAct.shareViewModel.channelData.value = channelData
            shareAct.txtFightNo.text = "${channelData.fightNo}"
            shareAct.bettingState = "${channelData.bettingStatus}"
            // Activated by default; only the "null" branch clears it. A status string matching
            // none of the three branches leaves the button's text and enabled state as they were.
            // For example, bettingStatus false gives "false": the button reads "Close", is
            // disabled and stays activated.
            shareAct.btnBettingStatus.isActivated = true
            when (shareAct.bettingState) {
                "null" -> {
                    shareAct.btnBettingStatus.text = "Live"
                    shareAct.btnBettingStatus.isEnabled = false
                    shareAct.btnBettingStatus.isActivated = false
                }
                "true" -> {
                    // An open bet clears the winner, which matches the results observer showing
                    // "None" while bettingState is "true".
                    shareAct.txtWinner.text = "None"
                    shareAct.btnBettingStatus.text = "Open"
                    shareAct.btnBettingStatus.isEnabled = true
                }
                "false" -> {
                    shareAct.btnBettingStatus.text = "Close"
                    shareAct.btnBettingStatus.isEnabled = false
                }
            }

            // Registered here, not in onCreate, so connection status is observed only after the
            // first channel data has been applied.
            shareAct.shareViewModel.connectionStatus.observe(
                shareAct,
                shareAct.statusObserver
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("Lifecycle", "onDestroy")
    }

    /**
     * Only calls the base class implementation.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
    }
}
