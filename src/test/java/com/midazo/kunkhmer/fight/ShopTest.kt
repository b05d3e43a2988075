package com.midazo.kunkhmer.fight

import android.app.Activity
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.ProductAdapter
import app.helper.PrefHelper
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
import com.midazo.kunkhmer.screen.shop.ShopAdminFragment
import com.midazo.kunkhmer.screen.shop.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The user's product grid with its name search; the admin creates products. */
class ShopTest : AppTest() {

    private lateinit var stub: StubClient

    @Before
    fun setUp() {
        stub = StubClient(backend.url())
    }

    /** Logs in as the user (after any earlier session is gone) and opens the shop from the bottom navigation. */
    private fun openShop(): Pair<Activity, RecyclerView> {
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefHelper.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit()
        val main = loginUser()
        main.click(R.id.navigation_shop)
        waitUntil { main.fragment<ShopFragment>() != null }
        return main to main.findViewById(R.id.recyclerViewShop)
    }

    private fun RecyclerView.names() = (adapter as ProductAdapter).products.map { it.name }

    @Test
    fun searchKeepsOnlyProductsWhoseNamesContainIt() {
        val tag = unique("qx").replace(" ", "")
        val gloves = "$tag Red Gloves"
        val shorts = "${tag.uppercase()} red shorts"
        val guards = "$tag Blue Shin Guards"
        stub.product(gloves, 25, PNG)
        stub.product(shorts, 12)
        stub.product(guards, 30)

        val (main, grid) = openShop()
        waitUntil { grid.names().containsAll(listOf(gloves, shorts, guards)) }
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val card = grid.itemAt(grid.names().indexOf(gloves))
        assertEquals("$25", card.findViewById<TextView>(R.id.product_price).text.toString())
        val file = stub.list("product").first { it.getString("name") == gloves }.getString("filename")
        waitUntil { backend.url() + "/v1/product/image/" + file in LocalPicasso.requested }

        // A submitted search keeps the names that contain it, in any case.
        val search = main.findViewById<SearchView>(R.id.searchView)
        search.setQuery("$tag RED", true)
        settle()
        assertEquals(listOf(shorts, gloves), grid.names())
        assertEquals(2, grid.adapter!!.itemCount)
        // One that matches no name empties the grid; clearing it brings every product back.
        search.setQuery("$tag purple", true)
        settle()
        assertEquals(0, grid.adapter!!.itemCount)
        search.setQuery("", false)
        settle()
        assertTrue(grid.names().containsAll(listOf(gloves, shorts, guards)))
    }

    @Test
    fun adminCreatesProductsWithAndWithoutAnImage() {
        val admin = loginAdmin()
        admin.click(R.id.navigation_admin_shop)
        waitUntil { admin.fragment<ShopAdminFragment>() != null }

        val plain = unique("Mouth guard")
        admin.type(R.id.et_name, plain)
        admin.type(R.id.et_price, "8")
        // A document provider gives no file path, so the product goes without an image.
        admin.click(R.id.uploadButton)
        admin.pickPng(document = true)
        admin.click(R.id.submitButton)
        waitUntil { stub.list("product").any { it.getString("name") == plain } }
        // The form is cleared once the app has the server's answer.
        waitUntil { admin.findViewById<EditText>(R.id.et_name).text.isEmpty() }

        val pictured = unique("Boxing gloves")
        admin.type(R.id.et_name, pictured)
        admin.type(R.id.et_price, "25")
        admin.type(R.id.et_desc, "Leather, 10 oz")
        admin.click(R.id.uploadButton)
        admin.pickPng()
        admin.click(R.id.submitButton)
        waitUntil { stub.list("product").any { it.getString("name") == pictured } }
        val stored = stub.list("product").first { it.getString("name") == pictured }
        assertEquals(25, stored.getInt("price"))
        assertEquals("Leather, 10 oz", stored.getString("desc"))
        assertTrue(stub.image("product", stored.getString("filename")).contentEquals(PNG))
        // The next product, with no image picked, is sent without the last one.
        waitUntil { admin.findViewById<EditText>(R.id.et_name).text.isEmpty() }
        val next = unique("Hand wraps")
        admin.type(R.id.et_name, next)
        admin.type(R.id.et_price, "5")
        admin.click(R.id.submitButton)
        waitUntil { stub.list("product").any { it.getString("name") == next } }
        assertTrue(stub.list("product").first { it.getString("name") == next }.isNull("filename"))

        // Both are in the user's shop, only the second with an image.
        val (_, grid) = openShop()
        waitUntil { grid.names().containsAll(listOf(plain, pictured)) }
        val products = (grid.adapter as ProductAdapter).products
        assertNull(products.first { it.name == plain }.filename)
        assertEquals(stored.getString("filename"), products.first { it.name == pictured }.filename)
    }
}
