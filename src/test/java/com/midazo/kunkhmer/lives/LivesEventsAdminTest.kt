/*
 * Drives the admin forms that create lives and events for matches seeded directly on the backend,
 * then checks what the backend stored and what the user's lists show. Each test seeds through
 * StubClient, logs in as admin, opens a section, waits for the match spinner to fill and submits,
 * with success detected by the latest toast. The refusal tests read the error from the view model
 * state and expect no toast.
 */
package com.midazo.kunkhmer.lives

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cards.LivesAdapter
import app.helper.PrefHelper
import com.midazo.kunkhmer.AppTest
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.news.StubClient
import com.midazo.kunkhmer.news.fragment
import com.midazo.kunkhmer.news.settle
import com.midazo.kunkhmer.news.unique
import com.midazo.kunkhmer.screen.event.EventAdminFragment
import com.midazo.kunkhmer.screen.event.EventFragment
import com.midazo.kunkhmer.screen.lives.LivesAdminFragment
import com.midazo.kunkhmer.screen.lives.LivesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.shadows.ShadowToast

/** The admin creates a live and an event for a stored match. */
class LivesEventsAdminTest : AppTest() {

    private lateinit var seed: StubClient

    @Before
    fun setUp() {
        seed = StubClient(backend.url())
    }

    /**
     * Settles the main looper before and after the tap so the navigation's fragment transaction
     * has finished when the caller looks for the fragment.
     */
    private fun open(activity: Activity, item: Int): Activity {
        settle()
        activity.findViewById<View>(item).performClick()
        settle()
        return activity
    }

    /** Leaves the admin side and opens a section of the user's main board. */
    private fun openUser(item: Int): Activity {
        // Clearing the preferences drops the admin session, so the login that follows starts with
        // no stored session.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(PrefHelper.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit()
        return open(loginUser(), item)
    }

    /** Waits for the stored matches to fill the form's spinner, then picks the one labelled [label]. */
    private fun pickMatch(root: View, label: String) {
        val spinner = root.findViewById<Spinner>(R.id.spinner_match)
        // Index of the first entry equal to label, or null while there is no adapter or no such
        // entry yet.
        fun position() = (0 until (spinner.adapter?.count ?: 0)).firstOrNull { spinner.adapter.getItem(it) == label }
        waitUntil { position() != null }
        spinner.setSelection(position()!!)
        settle()
    }

    /**
     * Matches on the latest toast only, so an earlier success toast would still satisfy it until
     * ShadowToast is reset.
     */
    private fun created() = ShadowToast.getTextOfLatestToast() == "Create Success..."

    @Test
    fun adminCreatesLiveForAStoredMatch() {
        val title = unique("Title fight")
        // The returned id identifies the match; the live form lists matches by this id, while the
        // event form lists them by title.
        val matchId = seed.match(title)
        val admin = open(loginAdmin(), R.id.navigation_admin_lives)
        val root = admin.fragment<LivesAdminFragment>()!!.view!!
        // The spinner lists the stored matches by id.
        pickMatch(root, matchId)
        val url = backend.url() + "/watch/" + matchId
        root.findViewById<EditText>(R.id.et_url).setText(url)
        root.findViewById<View>(R.id.radio_status_false).performClick()
        root.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { created() }
        assertEquals("", root.findViewById<EditText>(R.id.et_url).text.toString())
        val stored = seed.list("live").first { it.getString("url") == url }
        // The live is stored against the match id under fighter_id, and the user's list later
        // shows it under the match's title.
        assertEquals(matchId, stored.getString("fighter_id"))
        assertFalse(stored.getBoolean("status"))

        val main = openUser(R.id.navigation_lives)
        waitUntil {
            val list = main.fragment<LivesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerViewLives)
            (list?.adapter as LivesAdapter?)?.lives?.any { it.url == url && it.name == title } == true
        }
    }

    @Test
    fun adminCreatesEventForAStoredMatch() {
        val match = unique("Semi final")
        seed.match(match)
        val admin = open(loginAdmin(), R.id.navigation_admin_events)
        val form = admin.fragment<EventAdminFragment>()!!
        // The spinner lists the stored matches by title.
        pickMatch(form.rootView, match)
        val title = unique("Battambang Fight Night")
        form.rootView.findViewById<EditText>(R.id.et_title).setText(title)
        form.rootView.findViewById<EditText>(R.id.et_desc).setText("Six bouts")
        form.rootView.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { created() }
        assertEquals("", form.rootView.findViewById<EditText>(R.id.et_title).text.toString())
        // Events are stored with their fields nested inside the _id object, so title and
        // fighter_id are read from there; the stored fighter_id must equal the id the form picked.
        assertEquals(form.selectedId, seed.list("event").first { it.getJSONObject("_id").getString("title") == title }
            .getJSONObject("_id").getString("fighter_id"))

        val main = openUser(R.id.navigation_events)
        waitUntil { main.fragment<EventFragment>()?.eventAdapter?.events?.any { it.eventInfoId.title == title && it.eventInfoId.desc == "Six bouts" } == true }
    }

    @Test
    fun eventTheServerRefusesKeepsTheFormAndItsMessage() {
        val match = unique("Quarter final")
        seed.match(match)
        val admin = open(loginAdmin(), R.id.navigation_admin_events)
        val form = admin.fragment<EventAdminFragment>()!!
        pickMatch(form.rootView, match)
        // A good create first: its success must not carry over to the refused one.
        form.rootView.findViewById<EditText>(R.id.et_title).setText(unique("Siem Reap Fight Night"))
        form.rootView.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { created() }
        // Clearing the recorded toasts lets the null check below show that the refused submit
        // showed none.
        ShadowToast.reset()
        // After the success the form cleared its title, so this second submit goes without one and
        // the server refuses it.
        form.rootView.findViewById<EditText>(R.id.et_desc).setText("Four bouts")
        form.rootView.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { !form.eventViewModel.requireState().isProgress }
        assertEquals("[title is required]", form.eventViewModel.requireState().error)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals("Four bouts", form.rootView.findViewById<EditText>(R.id.et_desc).text.toString())
    }

    @Test
    fun submitBeforeTheMatchesLoadIsSentWithoutOne() {
        val admin = loginAdmin()
        settle()
        // Nothing runs on the io scheduler until triggered, so each form's lists are still empty.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            for (item in listOf(R.id.navigation_admin_fighters, R.id.navigation_admin_lives, R.id.navigation_admin_events)) {
                // Submitting right after opening, before triggerActions, sends each form with
                // nothing picked in its spinner; triggerActions then runs the queued work and
                // settle delivers the results.
                open(admin, item).findViewById<View>(R.id.submitButton).performClick()
                io.triggerActions()
                settle()
            }
        } finally {
            // Restoring the default handler in finally keeps later tests on the real io scheduler
            // even if a step above throws.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        val form = admin.fragment<EventAdminFragment>()!!
        waitUntil { !form.eventViewModel.requireState().isProgress }
        assertEquals("[Match not found]", form.eventViewModel.requireState().error)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
