/*
 * Drives the admin news and highlight forms, checks what the backend stored through StubClient and
 * then logs in as the user to find the created items in the news lists. Successful creates are
 * detected by the success toast and the cleared form; refused ones by the view model state, whose
 * error carries the server's message while the form keeps its input. Image handling is covered for
 * a gallery pick, whose bytes must reach the server unchanged, and for a document pick that yields
 * no path and so no image.
 */
package com.midazo.kunkhmer.news

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.helper.PrefHelper
import com.midazo.kunkhmer.AppTest
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.screen.news.HighlightAdminFragment
import com.midazo.kunkhmer.screen.news.NewsAdminFragment
import com.midazo.kunkhmer.screen.news.NewsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The admin creates news (with and without an image) and a highlight. Native
 * graphics: the picked image is decoded for its preview as on a device (ImageDecoder).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsAdminTest : AppTest() {

    /**
     * Reads the backend's stored news, highlights and images, as the checks need.
     */
    private lateinit var stub: StubClient

    @Before
    fun setUp() {
        stub = StubClient(backend.url())
    }

    /**
     * Logging in as admin shows the news admin form, so the helper only waits for that fragment
     * and returns it with its activity.
     */
    private fun openNewsAdmin(): Pair<Activity, NewsAdminFragment> {
        val admin = loginAdmin()
        waitUntil { admin.fragment<NewsAdminFragment>() != null }
        return admin to admin.fragment<NewsAdminFragment>()!!
    }

    private fun Activity.text(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /**
     * Latest toast only; a success toast from an earlier step would still count.
     */
    private fun createdToast() = ShadowToast.getTextOfLatestToast() == "Create Success..."

    /** Leaves the admin side and logs in as the user: the main screen opens on the news. */
    private fun openUserNews(): NewsFragment {
        // Clearing the preferences ends the admin session before the user login.
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(PrefHelper.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit()
        val main = loginUser()
        waitUntil { main.fragment<NewsFragment>() != null }
        return main.fragment<NewsFragment>()!!
    }

    @Test
    fun adminCreatesNewsWithAnImage() {
        val (admin, _) = openNewsAdmin()
        val title = unique("Vireak claims the title")

        // The picker is asked for any image, and answers with a gallery PNG.
        admin.text(R.id.et_title, title)
        admin.text(R.id.et_desc, "Elbows decide it")
        admin.findViewById<View>(R.id.uploadButton).performClick()
        admin.pickPng()
        settle()
        // A drawable on the preview shows the pick reached the form before submitting.
        assertNotNull(admin.findViewById<ImageView>(R.id.uploadedImageView).drawable)

        admin.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { createdToast() }
        // The form is cleared for the next item.
        assertEquals("", admin.findViewById<EditText>(R.id.et_title).text.toString())
        assertEquals("", admin.findViewById<EditText>(R.id.et_desc).text.toString())
        // The preview is emptied along with the text fields.
        assertNull(admin.findViewById<ImageView>(R.id.uploadedImageView).drawable)
        // The stand-in has the item and the very bytes picked.
        val stored = stub.news(title)!!
        assertEquals("Elbows decide it", stored.getString("desc"))
        // The image is read back from the backend's news store under the stored filename and
        // compared byte for byte with what was picked.
        assertTrue(stub.image("new", stored.getString("filename")).contentEquals(PNG))
        // The next item, with no image picked, is sent without the last one.
        val next = unique("Rematch set")
        admin.text(R.id.et_title, next)
        admin.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { stub.news(next) != null }
        // A null filename shows the earlier image was not reused for this item.
        assertTrue(stub.news(next)!!.isNull("filename"))

        // The user's news list shows it, with its image from the server.
        val news = openUserNews()
        waitUntil { news.topNewsAdapter.newsList.any { it.title == title } }
        // The user's list holds the same filename the backend stored.
        assertEquals(stored.getString("filename"), news.topNewsAdapter.newsList.first { it.title == title }.filename)
    }

    @Test
    fun adminCreatesNewsWithoutAnImagePath() {
        val (admin, _) = openNewsAdmin()
        val title = unique("Weigh-in results")
        admin.text(R.id.et_title, title)
        admin.text(R.id.et_desc, "All fighters made weight")
        // A document provider gives no file path, so the item goes without an image.
        admin.findViewById<View>(R.id.uploadButton).performClick()
        admin.pickPng(document = true)
        settle()
        admin.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { createdToast() }
        val stored = stub.news(title)!!
        // A null filename here shows no image was sent even though one was picked.
        assertTrue(stored.isNull("filename"))

        val news = openUserNews()
        waitUntil { news.topNewsAdapter.newsList.any { it.title == title } }
        assertNull(news.topNewsAdapter.newsList.first { it.title == title }.filename)
    }

    @Test
    fun newsTheServerRefusesKeepsTheFormAndItsMessage() {
        val (admin, form) = openNewsAdmin()
        // An empty title is what the server refuses; the description is set to check that the form
        // is not cleared.
        admin.text(R.id.et_title, "")
        admin.text(R.id.et_desc, "no title")
        admin.findViewById<View>(R.id.submitButton).performClick()
        // Waits for progress to end, not for a toast, since a refused create shows none.
        waitUntil { !form.newsViewModel.getState().isProgress }
        assertEquals("[title is required]", form.newsViewModel.getState().error)
        assertTrue(!createdToast())
        assertEquals("no title", admin.findViewById<EditText>(R.id.et_desc).text.toString())
    }

    @Test
    fun adminCreatesHighlightWithPickedDate() {
        val (admin, news) = openNewsAdmin()
        // The link under the news form opens the create-highlight page.
        admin.findViewById<TextView>(R.id.create_highlight).performClick()
        waitUntil { admin.fragment<HighlightAdminFragment>() != null }
        val form = admin.fragment<HighlightAdminFragment>()!!
        val root = form.requireView()
        val title = unique("Marco vs Leo")

        // The date field opens a date picker; the picked day is written in the request's form.
        root.findViewById<TextView>(R.id.til_date).performClick()
        settle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month argument is zero based, so 2 picks the third month and the field shows 03.
        picker.updateDate(2024, 2, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val date = root.findViewById<TextView>(R.id.til_date).text.toString()
        // The field holds an ISO-style timestamp with three-digit milliseconds and a +0000 offset;
        // only the day part is fixed, the time digits may vary.
        assertTrue(date, date.matches(Regex("2024-03-15T\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\+0000")))

        root.findViewById<EditText>(R.id.et_title).setText(title)
        root.findViewById<EditText>(R.id.et_url).setText("https://youtu.be/K9sHyZE5BmI")
        root.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { createdToast() }
        assertEquals("", root.findViewById<EditText>(R.id.et_title).text.toString())
        assertEquals("", root.findViewById<TextView>(R.id.til_date).text.toString())
        val stored = stub.highlight(title)!!
        // Only the day prefix is compared, as the time part is not fixed by the test.
        assertTrue(stored.getString("date").startsWith("2024-03-15T"))
        assertEquals("https://youtu.be/K9sHyZE5BmI", stored.getString("url"))

        // It is in the user's highlights.
        val userNews = openUserNews()
        // Tab index 1 is the second tab, which switches the list to highlights.
        userNews.rootView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil { userNews.highlightNewsAdapter.highlights.any { it.title == title } }
        val card = userNews.rootView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewNews)
            .itemAt(userNews.highlightNewsAdapter.highlights.indexOfFirst { it.title == title })
        // The card writes the day as day, short month name and year, so the prefix is checked
        // without the time.
        assertTrue(card.findViewById<TextView>(R.id.dateTextView).text.toString().startsWith("15 Mar 2024"))
    }

    @Test
    fun highlightTheServerRefusesKeepsItsMessage() {
        val (admin, _) = openNewsAdmin()
        admin.findViewById<TextView>(R.id.create_highlight).performClick()
        waitUntil { admin.fragment<HighlightAdminFragment>() != null }
        val form = admin.fragment<HighlightAdminFragment>()!!
        val root = form.requireView()
        // Only the URL is emptied; the server refuses the highlight and the title field still
        // holds text afterwards.
        root.findViewById<EditText>(R.id.et_url).setText("")
        root.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { !form.highlightViewModel.getState().isProgress }
        assertEquals("[title and url are required]", form.highlightViewModel.getState().error)
        assertTrue(!createdToast())
        assertNotEquals("", root.findViewById<EditText>(R.id.et_title).text.toString())
    }
}
