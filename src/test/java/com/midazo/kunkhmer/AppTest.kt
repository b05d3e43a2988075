package com.midazo.kunkhmer

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import com.midazo.kunkhmer.news.LocalPicasso
import java.util.TimeZone
import org.junit.BeforeClass
import com.midazo.kunkhmer.app.App
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.BackendStub
import java.time.Duration

/**
 * Base of the app's tests: the app runs from its launcher against the backend stand-in, which
 * starts once per test JVM on a free loopback port before the app's server setting is read.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var backend: BackendStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            if (!::backend.isInitialized) backend = BackendStub.start(0)
            // Each Robolectric sandbox (e.g. native graphics) has its own stand-in: point the app at it.
            System.setProperty("kunkhmer.server", backend.url())
        }
    }

    private val zone: TimeZone = TimeZone.getDefault()

    /** Dates show in UTC, as the stand-in writes them; images come from LocalPicasso. */
    @Before
    fun utcAndLocalImages() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        LocalPicasso.install(ApplicationProvider.getApplicationContext())
    }

    /** A board left running keeps its socket, whose later events would reach it in another test. */
    @After
    fun closeSocket() {
        App.repository.disconnect()
        TimeZone.setDefault(zone)
    }

    /** Runs the main looper until [done] holds, giving the app's network calls time to answer. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** Starts the activity that the manifest names as launcher, as the home screen would. */
    fun launch(): Activity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The controller of the activity that [next] built last, to pause or stop it. */
    lateinit var controller: ActivityController<out Activity>

    /** Builds the activity that [from] started last. */
    fun <T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().also { controller = it }.get()
    }

    /** Launches the app and lets the splash run out; returns the screen it routes to. */
    fun <T : Activity> launchPastSplash(): T {
        val splash = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return next(splash)
    }

    /** From the launcher, logs in on the login screen and returns the screen that opens. */
    fun <T : Activity> login(name: String, password: String): T {
        val login = launchPastSplash<Activity>()
        login.findViewById<EditText>(R.id.et_username).setText(name)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return next(login)
    }

    fun loginUser(): Activity = login("user01", "user123")

    fun loginAdmin(): Activity = login("admin01", "admin123")
}
