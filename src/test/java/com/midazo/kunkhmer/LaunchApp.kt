/*
 * Runs the app from its launcher with native graphics and prints the name and visible texts of the
 * screen reached after the splash. It then saves that screen as a PNG under target. The texts
 * helper walks the view tree recursively and drops hidden branches, so the printed listing matches
 * what is drawn.
 */
package com.midazo.kunkhmer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the app from its launcher against the stand-in, and the screen it reaches. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : AppTest() {

    @Test
    fun start() {
        println("Backend stand-in at ${backend.url()}")
        val splash = launch()
        println("Started ${splash.javaClass.simpleName}")
        // launchPastSplash starts a fresh launcher activity of its own, so the splash from launch
        // above is only reported, not followed.
        val screen = launchPastSplash<android.app.Activity>()
        val root = screen.window.decorView
        println("Reached ${screen.javaClass.simpleName}:")
        texts(root).forEach { println("  $it") }
        // The decor view is measured and laid out at a fixed 1080 by 1920 pixels before drawing; a
        // view that was never laid out has zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the directory the test runs in, and mkdirs creates target when
        // it is missing.
        val png = File("target/launch.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $png")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // An empty text falls back to the hint, so blank input fields still show their prompt in
        // the listing.
        view is TextView -> listOf("${view.javaClass.simpleName}: ${view.text.ifEmpty { view.hint ?: "" }}")
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
