/*
 * Tests the fighter screens: the user's five day tabs listing match cards, and the admin's forms
 * that create fighters, with or without an image, and matches on a picked date. StubClient writes
 * fixtures straight to the backend before the app loads them. Each name passes through unique, so
 * records that other tests left on the shared backend do not match. Assertions read both the app's
 * views and the stub's stored records, which shows that what the app sent reached the server. The
 * helpers fragment, itemAt, settle, pickPng and PNG come from the news test package.
 */
package com.midazo.kunkhmer.fight

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.FighterMatchAdapter
import com.google.android.material.tabs.TabLayout
import com.midazo.kunkhmer.AppTest
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.news.StubClient
import com.midazo.kunkhmer.news.LocalPicasso
import com.midazo.kunkhmer.news.PNG
import com.midazo.kunkhmer.news.fragment
import com.midazo.kunkhmer.news.itemAt
import com.midazo.kunkhmer.news.pickPng
import com.midazo.kunkhmer.news.settle
import com.midazo.kunkhmer.news.unique
import com.midazo.kunkhmer.screen.fighter.CreateFighterFragment
import com.midazo.kunkhmer.screen.fighter.FighterAdminFragment
import com.midazo.kunkhmer.screen.fighter.FighterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The user's fighter day tabs; the admin creates fighters and a match. */
class FighterTest : AppTest() {

    /**
     * A new client is built before each test from the backend's current address.
     */
    private lateinit var stub: StubClient

    @Before
    fun setUp() {
        stub = StubClient(backend.url())
    }

    /**
     * Lists the spinner's items in order. An unset adapter gives an empty list instead of failing,
     * so it can be polled while the spinner loads.
     */
    private fun names(spinner: Spinner) = (0 until (spinner.adapter?.count ?: 0)).map { spinner.adapter.getItem(it) }

    @Test
    fun dayTabsShowMatchCardsWithBothFighters() {
        val left = unique("Vireak")
        val right = unique("Sok")
        // Both fighters get the PNG image, so their cards have pictures to load.
        val leftId = stub.fighter(left, PNG)
        val rightId = stub.fighter(right, PNG)
        val early = unique("Vireak vs Sok")
        val later = unique("Sok vs Vireak")
        stub.match(early, "2024-08-18T12:00:00.000Z", leftId, rightId)
        // The second match swaps the two fighters' sides.
        stub.match(later, "2024-08-20T12:00:00.000Z", rightId, leftId)

        val main = loginUser()
        main.click(R.id.navigation_fighters)
        // Each safe call turns a step that is not ready yet into null, and so into another poll.
        // This waits until the fragment exists, has a view, and its list has an adapter.
        waitUntil { main.fragment<FighterFragment>()?.requireView()?.findViewById<RecyclerView>(R.id.recyclerViewFighter)?.adapter != null }
        val root = main.fragment<FighterFragment>()!!.requireView()
        // Five day tabs, the third ("Today") selected at start.
        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(5, tabs.tabCount)
        // Of tab positions 0 to 4, position 2 is the middle one, Today.
        assertEquals(2, tabs.selectedTabPosition)
        assertEquals("Selected Tab: Today", root.findViewById<TextView>(R.id.selectedTabTextView).text.toString())

        // A card per match: title, date, and both fighters with their images from the server.
        val list = root.findViewById<RecyclerView>(R.id.recyclerViewFighter)
        val matches = (list.adapter as FighterMatchAdapter).matches
        // The card is found by title, not by position, because the list may also hold matches from
        // other tests.
        val card = list.itemAt(matches.indexOfFirst { it.matchInfo.title == early })
        assertEquals(early, card.findViewById<TextView>(R.id.titleMatch).text.toString())
        // Only the start of the date text is checked, so anything the card shows after it is
        // allowed.
        assertTrue(card.findViewById<TextView>(R.id.tvDate).text.startsWith("18 Aug 2024"))
        assertEquals(left, card.findViewById<TextView>(R.id.titleLeft).text.toString())
        assertEquals(right, card.findViewById<TextView>(R.id.titleRight).text.toString())
        // The stub's match record nests the title under _id and lists its fighters with stored
        // image filenames. These filenames give the URLs the app must request.
        val files = stub.list("match").first { it.getJSONObject("_id").getString("title") == early }.getJSONArray("fighters")
        val urls = (0 until 2).map { backend.url() + "/v1/fighter/image/" + files.getJSONObject(it).getString("filename") }
        // LocalPicasso records every requested URL, so this shows that both images were asked for
        // under the server's fighter image path.
        waitUntil { LocalPicasso.requested.containsAll(urls) }
        waitUntil { card.findViewById<ImageView>(R.id.imageLeft).drawable != null && card.findViewById<ImageView>(R.id.imageRight).drawable != null }

        // Another day's tab names its day and lists the matches.
        tabs.getTabAt(0)!!.select()
        settle()
        // The expected label is built the same way: the current time minus two days of 86,400,000
        // ms each, formatted as weekday, day and short month. Tab 0 lies two places before Today
        // at position 2.
        val twoDaysAgo = SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        assertEquals("Selected Tab: $twoDaysAgo", root.findViewById<TextView>(R.id.selectedTabTextView).text.toString())
        // containsAll allows other matches in the list besides these two.
        assertTrue((list.adapter as FighterMatchAdapter).matches.map { it.matchInfo.title }.containsAll(listOf(early, later)))
    }

    @Test
    fun adminCreatesFightersWithAndWithoutAnImage() {
        val admin = loginAdmin()
        // The admin fighters section opens on the match form.
        admin.click(R.id.navigation_admin_fighters)
        waitUntil { admin.fragment<FighterAdminFragment>() != null }
        // The link under the match form opens the create-fighter page.
        admin.click(R.id.fighter_button)
        waitUntil { admin.fragment<CreateFighterFragment>() != null }

        val plain = unique("Sok")
        admin.type(R.id.et_name, plain)
        // A document provider gives no file path, so the fighter goes without an image; a second
        // tap while the request runs is ignored.
        admin.click(R.id.uploadButton)
        admin.pickPng(document = true)
        // Two taps in a row; the count check further down shows that only one record was created.
        admin.click(R.id.submitButton)
        admin.click(R.id.submitButton)
        // The form is cleared once the app has the server's answer.
        waitUntil { admin.findViewById<EditText>(R.id.et_name).text.isEmpty() }
        assertEquals("Create Success...", ShadowToast.getTextOfLatestToast())

        val pictured = unique("Vireak")
        admin.type(R.id.et_name, pictured)
        // The weight is typed as text and comes back from the stub as the string 70.
        admin.type(R.id.et_weight, "70")
        admin.click(R.id.uploadButton)
        // Without the document flag, the picked image is uploaded, and the stub's stored bytes
        // must equal PNG.
        admin.pickPng()
        admin.click(R.id.submitButton)
        // The stub's records are polled rather than the form, because a stored record proves the
        // request reached the server.
        waitUntil { stub.list("fighter").any { it.getString("name") == pictured } }
        val stored = stub.list("fighter").first { it.getString("name") == pictured }
        assertEquals("70", stored.getString("weight"))
        assertTrue(stub.image("fighter", stored.getJSONObject("file_id").getString("filename")).contentEquals(PNG))
        // Exactly one plain fighter exists, and it has no file_id: the double tap made one record,
        // and the document pick sent no image.
        assertEquals(1, stub.list("fighter").count { it.getString("name") == plain && it.isNull("file_id") })
        // The next fighter, with no image picked, is sent without the last one.
        waitUntil { admin.findViewById<EditText>(R.id.et_name).text.isEmpty() }
        val next = unique("Dara")
        admin.type(R.id.et_name, next)
        admin.click(R.id.submitButton)
        waitUntil { admin.findViewById<EditText>(R.id.et_name).text.isEmpty() }
        assertTrue(stub.list("fighter").first { it.getString("name") == next }.isNull("file_id"))
        // A fighter the server refuses (no name) stops the progress bar.
        admin.click(R.id.submitButton)
        // The progress bar is looked up within CreateFighterFragment's own view.
        val form = admin.fragment<CreateFighterFragment>()!!.requireView()
        waitUntil { form.findViewById<View>(R.id.loadingProgressBar).visibility == View.GONE }

        // Back on the match form, both spinners offer the new fighters.
        admin.onBackPressed()
        // Polls the second spinner until it holds both new names, then checks the first one
        // without waiting.
        waitUntil { names(admin.findViewById(R.id.spinner_fighter_2)).containsAll(listOf(plain, pictured)) }
        assertTrue(names(admin.findViewById(R.id.spinner_fighter_1)).containsAll(listOf(plain, pictured)))
    }

    @Test
    fun matchTheServerRefusesKeepsItsMessage() {
        // Two fighters are stored so that both spinners have something to pick.
        stub.fighter(unique("Vireak"))
        stub.fighter(unique("Sok"))
        val admin = loginAdmin()
        admin.click(R.id.navigation_admin_fighters)
        // At least two, because the shared backend may already hold fighters from other tests.
        waitUntil { names(admin.findViewById(R.id.spinner_fighter_1)).size >= 2 }
        settle()
        // A good create first: its success must not carry over to the refused one.
        admin.type(R.id.et_title, unique("Vireak vs Sok"))
        admin.click(R.id.submitButton)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Create Success..." }
        // Clearing the toasts after the success means any toast seen later would come from the
        // refused request.
        ShadowToast.reset()
        // Only the description is typed. The title was emptied by the earlier successful create,
        // so the server refuses this match.
        admin.type(R.id.et_desc, "Five rounds")
        admin.click(R.id.submitButton)
        val model = admin.fragment<FighterAdminFragment>()!!.fighterViewModel
        // The wait is on the view model's state rather than a toast, because the refused create
        // shows none.
        waitUntil { !model.getState().isProgress }
        assertEquals("[title is required]", model.getState().error)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // The refused form keeps its input, unlike a successful create, which empties the title.
        assertEquals("Five rounds", admin.findViewById<EditText>(R.id.et_desc).text.toString())
        assertEquals(View.GONE, admin.findViewById<View>(R.id.loadingProgressBar).visibility)
    }

    @Test
    fun adminCreatesMatchOnPickedDate() {
        val red = unique("Vireak")
        val blue = unique("Sok")
        val redId = stub.fighter(red)
        val blueId = stub.fighter(blue)
        val admin = loginAdmin()
        admin.click(R.id.navigation_admin_fighters)
        // Both spinners are filled from /v1/fighter/getAll.
        waitUntil { names(admin.findViewById(R.id.spinner_fighter_1)).containsAll(listOf(red, blue)) }
        val first = admin.findViewById<Spinner>(R.id.spinner_fighter_1)
        val second = admin.findViewById<Spinner>(R.id.spinner_fighter_2)
        // Both spinners list the same fighters in the same order.
        assertEquals(names(first), names(second))

        // The date field opens a date picker; the picked day is written in the request's form.
        admin.click(R.id.et_date)
        settle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so 7 selects the eighth month, which the regex below
        // expects as 08.
        picker.updateDate(2024, 7, 18)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val date = admin.findViewById<EditText>(R.id.et_date).text.toString()
        // The written date carries milliseconds and a +0000 offset, which matches the UTC default
        // that AppTest sets before each test. The time of day is not fixed by this check.
        assertTrue(date, date.matches(Regex("2024-08-18T\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\+0000")))

        val title = unique("Vireak vs Sok")
        admin.type(R.id.et_title, title)
        // Selections are made by each name's index, so the order of the list does not matter.
        first.setSelection(names(first).indexOf(red))
        second.setSelection(names(second).indexOf(blue))
        settle()
        admin.click(R.id.submitButton)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Create Success..." }
        // A successful create empties the title field.
        assertEquals("", admin.findViewById<EditText>(R.id.et_title).text.toString())
        val stored = stub.list("match").first { it.getJSONObject("_id").getString("title") == title }
        assertTrue(stored.getJSONObject("_id").getString("date").startsWith("2024-08-18T"))
        val fighters = stored.getJSONArray("fighters")
        // The stored match keeps the fighters in spinner order: the first spinner's pick, then the
        // second's.
        assertEquals(listOf(redId, blueId), (0 until 2).map { fighters.getJSONObject(it).getString("_id") })
    }
}
