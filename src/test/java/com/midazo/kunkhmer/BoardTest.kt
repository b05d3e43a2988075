/*
 * Drives the logged-in user's board against the backend stub. It covers switching channels through
 * a popup, live updates that stop once the activity pauses, and the two ways a session ends back
 * at the login screen. Each test sets channel or result state on the stub first, logs in through
 * AppTest's launcher flow, then polls the main looper with waitUntil until the views show the
 * expected text. findList walks a window's view tree to reach the popup's ListView, which lives
 * outside the activity's own views.
 */
package com.midazo.kunkhmer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.helper.LogoutTimerTask
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.screen.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BoardTest : AppTest() {

    /**
     * Returns a TextView's current text as a String, so the assertions can compare it with plain
     * literals.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun channelPopupSwitchesTheBoard() {
        // Betting closed on both channels, so the latest winner stays shown.
        backend.updateChannel(1, 12, false)
        backend.updateChannel(2, 21, false)
        backend.declareResult("Wala")
        val board = loginUser()
        // Polls until channel 1's fight number 12 and the declared winner both show. waitUntil
        // fails after its default ten seconds.
        waitUntil { text(board, R.id.txtFightNo) == "12" && text(board, R.id.txtWinner) == "Wala" }
        assertEquals("u1001", text(board, R.id.tv_user_id))
        assertEquals("CH1", text(board, R.id.mtxt_switch_channel))
        board.findViewById<View>(R.id.mtxt_switch_channel).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The channel list is a popup window, not part of the board's view tree. So every root
        // view registered with the window manager is searched, and the first one holding a
        // ListView is used.
        val popup = WindowManagerGlobal.getInstance().viewRootNames
            .map { WindowManagerGlobal.getInstance().getRootView(it) }
            .firstNotNullOf { findList(it) }
        // Position 1 is the second entry, which the next assertions expect to switch the board to
        // CH2.
        popup.performItemClick(popup.getChildAt(1), 1, popup.adapter.getItemId(1))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The switch recreates the board, so the views are read from the controller's current
        // activity instead of the old reference.
        val recreated = controller.get()
        assertEquals("CH2", text(recreated, R.id.mtxt_switch_channel))
        // Channel 2 was set up with fight 21 and betting closed, shown as Close.
        waitUntil { text(recreated, R.id.txtFightNo) == "21" && text(recreated, R.id.btnBettingStatus) == "Close" }
    }

    @Test
    fun liveFeedUpdatesTheBoardUntilPaused() {
        val board = loginUser()
        // The stub pushes updates only once the repository's connection status reads 2.
        waitUntil { App.repository.connectionStatus.value == 2 }
        backend.updateChannel(1, 31, true)
        waitUntil { text(board, R.id.txtFightNo) == "31" }
        assertEquals("Open", text(board, R.id.btnBettingStatus))
        assertEquals("None", text(board, R.id.txtWinner))
        // A null betting flag shows Live with the button disabled, as the next two assertions
        // check.
        backend.updateChannel(1, 32, null)
        waitUntil { text(board, R.id.txtFightNo) == "32" }
        assertEquals("Live", text(board, R.id.btnBettingStatus))
        assertFalse(board.findViewById<View>(R.id.btnBettingStatus).isEnabled)
        backend.declareResult("Meron")
        waitUntil { text(board, R.id.txtWinner) == "Meron" }
        // However many channel updates came, a socket error is told once.
        App.repository.onConnectError()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The toast count covers the whole test, so any other toast shown earlier would also break
        // this assertion.
        assertEquals(1, ShadowToast.shownToastCount())
        // After pausing, fight 33 is sent and the test sleeps half a second for it to arrive. The
        // view must still read 32, so a paused board ignores updates.
        controller.pause()
        backend.updateChannel(1, 33, false)
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("32", text(board, R.id.txtFightNo))
    }

    @Test
    fun sessionTimeoutReturnsToLogin() {
        val board = loginUser()
        // The logout task runs directly on the test thread instead of waiting for its timer.
        LogoutTimerTask().run()
        waitUntil { shadowOf(board).peekNextStartedActivity() != null }
        assertTrue(next<Activity>(board) is LoginActivity)
        // Logging out leaves the stored token empty.
        assertEquals("", App.prefHelper.token)
    }

    @Test
    fun unauthorizedAnswerReturnsToLogin() {
        val board = loginUser()
        waitUntil { text(board, R.id.txtFightNo).isNotEmpty() }
        // The server no longer knows the stored session when the user opens another section.
        App.prefHelper.preferences.edit().putString("tokenCode", "expired").apply()
        // Opening the lives section makes a request that carries the expired token.
        board.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_lives
        // The login screen is started from the application context, not from the board, so the
        // started activity is looked for on the application's shadow.
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("", App.prefHelper.token)
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree holds none.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
