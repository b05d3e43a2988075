/*
 * Builds SettingButtonView from Robolectric attribute sets and checks which drawable resources end
 * up on its background and icon views. Each drawable is traced back to its resource id through its
 * Robolectric shadow, so the test compares ids, not pixels.
 */
package com.midazo.kunkhmer.fight

import android.graphics.drawable.Drawable
import com.midazo.kunkhmer.AppTest
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.view.SettingButtonView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** SettingButtonView takes its background and icon from its two attributes. */
class SettingButtonViewTest : AppTest() {

    /**
     * Reads the resource id the drawable was inflated from, so it only identifies drawables that
     * were loaded from a resource.
     */
    private fun Drawable.resId() = shadowOf(this).createdFromResId

    @Test
    fun readsBackgroundAndIconAttributes() {
        val context = launch()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.sbv_background, "@drawable/default_background")
            .addAttribute(R.attr.sbv_icon, "@drawable/ic_logo_header")
            .build()
        val view = SettingButtonView(context, attrs)
        assertEquals(R.drawable.default_background, view.backgroundView.background.resId())
        assertEquals(R.drawable.ic_logo_header, view.iconView.drawable.resId())

        // Without an icon attribute the icon is text_save.
        val plain = SettingButtonView(context, Robolectric.buildAttributeSet().build())
        assertEquals(R.drawable.text_save, plain.iconView.drawable.resId())
    }
}
