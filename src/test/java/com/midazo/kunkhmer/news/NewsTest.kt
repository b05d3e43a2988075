/*
 * Drives the user's news screen under Robolectric against the local backend. Each test seeds items
 * through StubClient as the admin, logs in as the user, then polls with waitUntil until the
 * NewsFragment's adapters hold the seeded titles before it reads any view. Card views come from
 * itemAt, which scrolls and settles so that a view holder exists for the position. Image loads are
 * checked through LocalPicasso's requested and fetched lists. Titles come from unique, so items
 * stored by other tests in the same backend never match.
 */
package com.midazo.kunkhmer.news

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.HighlightAdapter
import app.cards.TopNewsAdapter
import app.live.LiveDetailFragment
import com.google.android.material.tabs.TabLayout
import com.midazo.kunkhmer.AppTest
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.remote.News
import com.midazo.kunkhmer.screen.news.NewsFragment
import com.midazo.kunkhmer.screen.news.TopNewsDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The user's news list, a news item's detail, and the highlights with their video page. */
class NewsTest : AppTest() {

    /**
     * Rebuilt before each test on the backend's current URL; its admin token is fetched on its
     * first call.
     */
    private lateinit var stub: StubClient

    @Before
    fun setUp() {
        stub = StubClient(backend.url())
    }

    /** Logs in as the user and waits for the news section, which the main screen opens first. */
    private fun openNews(): Pair<Activity, NewsFragment> {
        val main = loginUser()
        // fragment() only returns a fragment that is added and has a view, so after this wait the
        // !! on the next line holds.
        waitUntil { main.fragment<NewsFragment>() != null }
        return main to main.fragment<NewsFragment>()!!
    }

    private fun NewsFragment.list(): RecyclerView = rootView.findViewById(R.id.recyclerViewNews)

    /**
     * Reads the adapter's list rather than views, so it also sees items that are not laid out yet.
     */
    private fun newsTitles(f: NewsFragment) = f.topNewsAdapter.newsList.map { it.title }

    private fun highlightTitles(f: NewsFragment) = f.highlightNewsAdapter.highlights.map { it.title }

    @Test
    fun newsListOpensDetailAndHighlightsOpenTheirVideoPage() {
        val withImage = unique("Elbow wins the title")
        val plain = unique("Training camp opens")
        val stored = stub.createNews(withImage, "A five-round war in Phnom Penh", PNG)
        stub.createNews(plain, "Fighters meet the press")
        val hl1 = unique("Marco vs Leo")
        val hl2 = unique("Vireak vs Sok")
        stub.createHighlight(hl1, "2024-03-15T18:30:00.000Z", "https://youtu.be/K9sHyZE5BmI")
        stub.createHighlight(hl2, "2024-03-16T19:00:00.000Z", "https://youtu.be/SyheySKTg-U")

        val (main, news) = openNews()
        // The list: both items, newest first, as cards with their title and text.
        waitUntil { newsTitles(news).containsAll(listOf(withImage, plain)) }
        // The list is newest first, and plain was created second: for a list of [plain, withImage]
        // this compares 0 < 1.
        assertTrue(newsTitles(news).indexOf(plain) < newsTitles(news).indexOf(withImage))
        val list = news.list()
        assertTrue(list.adapter is TopNewsAdapter)
        val position = newsTitles(news).indexOf(withImage)
        val imageCard = list.itemAt(position)
        assertEquals(withImage, imageCard.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("A five-round war in Phnom Penh", imageCard.findViewById<TextView>(R.id.descTextView).text.toString())
        // Its image comes from the one server address (the stand-in), under /v1/new/image/.
        val imageUrl = backend.url() + "/v1/new/image/" + stored.getString("filename")
        // requested shows that the app asked Picasso for the URL; fetched shows that it went over
        // HTTP rather than coming from the memory cache. The host is loopback, so the interceptor
        // lets the request reach the real server.
        waitUntil { imageUrl in LocalPicasso.requested && imageUrl in LocalPicasso.fetched }
        // The server must serve back exactly the uploaded bytes.
        assertTrue(stub.image("new", stored.getString("filename")).contentEquals(PNG))
        val plainCard = list.itemAt(newsTitles(news).indexOf(plain))
        assertEquals(plain, plainCard.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Fighters meet the press", plainCard.findViewById<TextView>(R.id.descTextView).text.toString())

        // A tap opens the detail of that item, fetched by its id, with the same image.
        LocalPicasso.requested.clear()
        // The card is looked up again because scrolling to the plain card may have recycled the
        // first view.
        val card = list.itemAt(position)
        card.performClick()
        waitUntil { main.fragment<TopNewsDetailFragment>() != null }
        val detail = main.fragment<TopNewsDetailFragment>()!!
        val detailList = detail.requireView().findViewById<RecyclerView>(R.id.recyclerViewTopNewDetail)
        waitUntil {
            // Settling inside the loop runs layout passes, so the row at position 0 exists and is
            // bound once the detail fetch completes.
            settle()
            detailList.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.news_title)?.text?.toString() == withImage
        }
        val row = detailList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("A five-round war in Phnom Penh", row.findViewById<TextView>(R.id.news_desc).text.toString())
        // requested was cleared before the tap, so this entry comes from the detail page itself; a
        // memory-cache hit is enough, so fetched is not checked.
        waitUntil { imageUrl in LocalPicasso.requested }

        // Back returns to the list.
        detail.requireView().findViewById<android.view.View>(R.id.back_iv).performClick()
        waitUntil { main.fragment<TopNewsDetailFragment>() == null && main.fragment<NewsFragment>() != null }
        // The fragment is looked up again because going back may have recreated its view, and the
        // list may reload.
        val again = main.fragment<NewsFragment>()!!
        waitUntil { newsTitles(again).containsAll(listOf(withImage, plain)) }

        // The highlights tab lists both highlights, with YouTube's thumbnail of each video.
        val tabs = again.rootView.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 1 is HIGHLIGHT, as the tab-labels test asserts.
        tabs.getTabAt(1)!!.select()
        waitUntil { highlightTitles(again).containsAll(listOf(hl1, hl2)) }
        assertTrue(again.list().adapter is HighlightAdapter)
        val hlPosition = highlightTitles(again).indexOf(hl1)
        val hlCard = again.list().itemAt(hlPosition)
        assertEquals(hl1, hlCard.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The date 2024-03-15T18:30Z is only checked for "Mar 2024", so the exact format and time
        // zone are left open.
        assertTrue(hlCard.findViewById<TextView>(R.id.dateTextView).text.toString().contains("Mar 2024"))
        // The thumbnail is derived from the video id: youtu.be/K9sHyZE5BmI gives
        // img.youtube.com/vi/K9sHyZE5BmI/0.jpg. That host is not loopback, so LocalPicasso answers
        // it locally with PNG.
        waitUntil { "https://img.youtube.com/vi/K9sHyZE5BmI/0.jpg" in LocalPicasso.requested }
        val hl2Card = again.list().itemAt(highlightTitles(again).indexOf(hl2))
        assertEquals(hl2, hl2Card.findViewById<TextView>(R.id.titleTextView).text.toString())
        waitUntil { "https://img.youtube.com/vi/SyheySKTg-U/0.jpg" in LocalPicasso.requested }
        // Looked up again after scrolling to the second highlight, for the same recycling reason
        // as the news card.
        val hlCardAgain = again.list().itemAt(hlPosition)

        // A tap opens the video page on the highlight's URL (only recorded here, never fetched).
        hlCardAgain.performClick()
        waitUntil { main.fragment<LiveDetailFragment>() != null }
        val page = main.fragment<LiveDetailFragment>()!!
        assertEquals("https://youtu.be/K9sHyZE5BmI", page.requireArguments().getString("url"))
        val webView = page.requireView().findViewById<WebView>(R.id.webView)
        // The shadow WebView records the URL passed to it without loading it.
        assertEquals("https://youtu.be/K9sHyZE5BmI", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun tabsSwitchBetweenNewsAndHighlights() {
        val title = unique("Tab news")
        stub.createNews(title, "switching")
        val (_, news) = openNews()
        waitUntil { title in newsTitles(news) }
        val tabs = news.rootView.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals("TOP NEWS", tabs.getTabAt(0)!!.text)
        assertEquals("HIGHLIGHT", tabs.getTabAt(1)!!.text)
        assertEquals(0, tabs.selectedTabPosition)

        tabs.getTabAt(1)!!.select()
        settle()
        assertEquals("Selected Tab: HIGHLIGHT",
            news.rootView.findViewById<TextView>(R.id.selectedTabTextView).text.toString())
        assertTrue(news.list().adapter is HighlightAdapter)
        // The highlight load must finish before the switch back, so that its result cannot land
        // after the news list has loaded.
        waitUntil { !news.newsViewModel.getState().isProgress }

        tabs.getTabAt(0)!!.select()
        settle()
        assertEquals("Selected Tab: TOP NEWS",
            news.rootView.findViewById<TextView>(R.id.selectedTabTextView).text.toString())
        assertTrue(news.list().adapter is TopNewsAdapter)
        waitUntil { !news.newsViewModel.getState().isProgress && title in newsTitles(news) }
    }

    @Test
    fun detailOfAnItemTheServerDoesNotHaveShowsNothing() {
        val (main, news) = openNews()
        waitUntil { !news.newsViewModel.getState().isProgress }
        // The 24-digit id has the form of newId but can never be issued, because newId starts with
        // the nonzero epoch seconds in hex.
        news.onItemClick(News("000000000000000000000000", 0, "gone", "gone", "2024-01-01T00:00:00.000Z", null))
        waitUntil { main.fragment<TopNewsDetailFragment>() != null }
        val detail = main.fragment<TopNewsDetailFragment>()!!
        // The view model field is private, so it is read by reflection to inspect its state.
        val field = TopNewsDetailFragment::class.java.getDeclaredField("newsDetailViewModel")
        field.isAccessible = true
        val model = field.get(detail) as app.news.ui.NewsStateViewModel
        waitUntil { !model.getState().isProgress }
        // The server's message, in brackets, is kept in the state; the page stays empty.
        assertEquals("[News not found]", model.getState().error)
        settle()
        val row = detail.requireView().findViewById<RecyclerView>(R.id.recyclerViewTopNewDetail)
            .findViewHolderForAdapterPosition(0)
        // A row is still bound at position 0 when nothing was found; only its fields stay empty.
        assertNotNull(row)
        assertEquals("", row!!.itemView.findViewById<TextView>(R.id.news_title).text.toString())
    }
}
