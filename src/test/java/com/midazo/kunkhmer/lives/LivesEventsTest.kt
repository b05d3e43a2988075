/*
 * Seeds matches, lives and events on the backend and checks how the user's lives and events lists
 * render them, how a live card opens its page and how back returns to the list. A last test points
 * the app's API client at a closed port and checks that the events screen ends with an error and
 * no rows. Cards are found by the adapter index of their title, since the test does not fix where
 * a seeded entry sits in the list.
 */
package com.midazo.kunkhmer.lives

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.LiveDetailFragment
import com.midazo.kunkhmer.AppTest
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.news.StubClient
import com.midazo.kunkhmer.news.fragment
import com.midazo.kunkhmer.news.itemAt
import com.midazo.kunkhmer.news.settle
import com.midazo.kunkhmer.news.unique
import com.midazo.kunkhmer.remote.service.ApiService
import com.midazo.kunkhmer.screen.event.EventFragment
import com.midazo.kunkhmer.screen.lives.LivesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Locale

/** The user's lives list opens a live's page; the events list shows the events. */
class LivesEventsTest : AppTest() {

    private lateinit var seed: StubClient

    @Before
    fun setUp() {
        seed = StubClient(backend.url())
    }

    /** Logs in as the user and taps a bottom navigation item. */
    private fun openSection(item: Int): Activity {
        val main = loginUser()
        settle()
        main.findViewById<View>(item).performClick()
        settle()
        return main
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun livesListShowsEachLiveAndOpensItsPage() {
        val titles = listOf(unique("Vireak vs Dara"), unique("Sokha vs Bora"))
        // Each URL ends with the text after the last space of its title, so the two lives get
        // different URLs.
        val urls = titles.map { backend.url() + "/watch/" + it.substringAfterLast(' ') }
        // The match id returned by seed.match ties each live to its match, whose title is the name
        // the lives list shows.
        titles.zip(urls).forEach { (title, url) -> seed.live(seed.match(title), url) }

        val main = openSection(R.id.navigation_lives)
        // The fragment may not exist yet, so the chain yields null until then and == true treats
        // that as not ready.
        waitUntil { main.fragment<LivesFragment>()?.let { f -> titles.all { t -> f.adapter().lives.any { it.name == t } } } == true }
        val list = main.fragment<LivesFragment>()!!.view!!.findViewById<RecyclerView>(R.id.recyclerViewLives)
        for (title in titles) {
            val card = list.itemAt(main.fragment<LivesFragment>()!!.adapter().lives.indexOfFirst { it.name == title })
            assertEquals(title, card.text(R.id.titleTextView))
            assertEquals("$title, five rounds", card.text(R.id.subTitleTextView))
        }

        // A tap opens the live's page in place of the list, handed that live's URL.
        list.itemAt(main.fragment<LivesFragment>()!!.adapter().lives.indexOfFirst { it.name == titles[1] }).performClick()
        settle()
        val page = main.fragment<LiveDetailFragment>()!!.view!!.findViewById<WebView>(R.id.webView)
        // The shadow WebView records the last URL it was asked to load, which is all this checks.
        assertEquals(urls[1], shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)

        // Back returns from the page to the list, not out of the board.
        main.onBackPressed()
        settle()
        assertFalse(main.isFinishing)
        assertEquals(null, main.fragment<LiveDetailFragment>())
        // The elvis binds tighter than >=, so a missing list counts as zero items and the wait
        // goes on until both lives are back.
        waitUntil { main.fragment<LivesFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerViewLives)?.adapter?.itemCount ?: 0 >= 2 }
    }

    @Test
    fun eventsListShowsEachEvent() {
        val titles = listOf(unique("Kun Khmer Night"), unique("Angkor Cup"))
        titles.forEach { seed.event(seed.match("$it match"), it, "$it at the stadium") }

        val main = openSection(R.id.navigation_events)
        waitUntil { main.fragment<EventFragment>()?.let { f -> titles.all { t -> f.eventAdapter.events.any { it.eventInfoId.title == t } } } == true }
        val fragment = main.fragment<EventFragment>()!!
        val list = fragment.rootView.findViewById<RecyclerView>(R.id.recyclerViewEvent)
        // Formatter for the card's expected date text, in the default locale and time zone.
        val shown = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
        for (title in titles) {
            val event = seed.list("event").first { it.getJSONObject("_id").getString("title") == title }.getJSONObject("_id")
            val card = list.itemAt(fragment.eventAdapter.events.indexOfFirst { it.eventInfoId.title == title })
            assertEquals(title, card.text(R.id.titleTextView))
            assertEquals("$title at the stadium", card.text(R.id.subTitleTextView))
            // The card shows the event's time (UTC here) as day, month, year and time.
            val stored = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(event.getString("createdAt"))!!
            assertEquals(shown.format(stored), card.text(R.id.dateTitleTextView))
        }
    }

    @Test
    fun eventsListLeftEmptyWhenTheServerIsUnreachable() {
        val main = loginUser()
        settle()
        // From here on the app's calls go to a port nobody listens on.
        val closed = ServerSocket(0).use { it.localPort }
        // Replaces the app-wide client after login, so only the calls made from the events screen
        // on go to the closed port.
        App.apiService = Retrofit.Builder().baseUrl("http://127.0.0.1:$closed")
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ApiService::class.java)
        main.findViewById<View>(R.id.navigation_events).performClick()
        settle()
        val fragment = main.fragment<EventFragment>()!!
        waitUntil { !fragment.eventViewModel.requireState().isProgress }
        val state = fragment.eventViewModel.requireState()
        // The error text is passed as the assertion message, so a failure shows what the state
        // held; only its fixed prefix is checked.
        assertTrue(state.error!!, state.error!!.startsWith("ប្រតិបត្តិការមិនជោគជ័យ "))
        assertEquals(0, fragment.rootView.findViewById<RecyclerView>(R.id.recyclerViewEvent).adapter!!.itemCount)
    }

    /**
     * Reads the lives adapter from the fragment's view, which must already exist.
     */
    private fun LivesFragment.adapter() =
        view!!.findViewById<RecyclerView>(R.id.recyclerViewLives).adapter as app.cards.LivesAdapter
}
