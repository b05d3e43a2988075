package com.midazo.kunkhmer.news

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.res.AssetFileDescriptor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration
import java.util.Base64
import java.util.Collections
import java.util.UUID

/** A 1x1 PNG, the image the tests upload. */
val PNG: ByteArray = Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
)

/** A title no other test uses. */
fun unique(prefix: String) = prefix + " " + UUID.randomUUID().toString().substring(0, 8)

/**
 * Talks to the backend stand-in directly, as the admin, to put items in it before a test
 * opens the app, and to read what the app stored.
 */
class StubClient(private val base: String) {
    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()

    private val token: String by lazy {
        val body = JSONObject().put("user_name", "admin01").put("password", "admin123")
        call("/v1/users/login", body.toString().toRequestBody(json), false).getJSONObject("data").getString("token")
    }

    private fun call(path: String, body: RequestBody? = null, auth: Boolean = true): JSONObject {
        val builder = Request.Builder().url(base + path)
        if (body != null) builder.post(body)
        if (auth) builder.header("authorization", token)
        http.newCall(builder.build()).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "HTTP ${response.code}: $text" }
            return JSONObject(text)
        }
    }

    private fun post(path: String, body: JSONObject) = call(path, body.toString().toRequestBody(json))

    /** Stores an item of [section] as a form, with [image] as its file when given. */
    private fun create(section: String, image: ByteArray?, vararg fields: Pair<String, String>) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (k, v) -> form.addFormDataPart(k, v) }
        if (image != null) form.addFormDataPart("upload", "picture.png", image.toRequestBody("image/png".toMediaType()))
        call("/v1/$section/create", form.build())
    }

    /** The stored items of a section ("new", "highLight", "fighter", "match", "live", "event", "product"). */
    fun list(section: String): List<JSONObject> {
        val array: JSONArray = call("/v1/$section/getAll").getJSONObject("data").getJSONArray("object")
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    /** Stores a news item, with [image] as its file when given; returns the stored item. */
    fun createNews(title: String, desc: String, image: ByteArray? = null): JSONObject {
        create("new", image, "title" to title, "desc" to desc)
        return news(title)!!
    }

    fun createHighlight(title: String, date: String, url: String) {
        val answer = post("/v1/highLight/create", JSONObject().put("title", title).put("date", date).put("url", url))
        check(answer.getInt("code") == 1) { answer.toString() }
    }

    fun news(title: String): JSONObject? = list("new").firstOrNull { it.getString("title") == title }

    fun highlight(title: String): JSONObject? = list("highLight").firstOrNull { it.getString("title") == title }

    /** Stores a fighter (with [image] as its file when given) and returns its id. */
    fun fighter(name: String, image: ByteArray? = null): String {
        create("fighter", image, "name" to name, "desc" to "", "weight" to "67", "high" to "1,72", "nationality" to "KH")
        return list("fighter").first { it.getString("name") == name }.getString("_id")
    }

    fun match(title: String, date: String, vararg fighterIds: String): JSONObject =
        post("/v1/match/create", JSONObject().put("title", title).put("desc", "$title, five rounds").put("date", date)
            .put("fighter_id", JSONArray(fighterIds.toList())))

    /** A match titled [title] between two new fighters; returns its id. */
    fun match(title: String): String =
        match(title, "2024-03-15", fighter(unique("$title Red")), fighter(unique("$title Blue")))
            .getJSONObject("data").getJSONObject("match").getString("_id")

    fun live(matchId: String, url: String) =
        post("/v1/live/create", JSONObject().put("match_fighter_id", matchId).put("status", true).put("url", url))

    fun event(matchId: String, title: String, desc: String) =
        post("/v1/event/create", JSONObject().put("title", title).put("desc", desc).put("match_fighter_id", matchId))

    fun product(name: String, price: Int, image: ByteArray? = null) =
        create("product", image, "name" to name, "desc" to "", "price" to price.toString())

    /** The bytes the stand-in serves for a stored image of [section]. */
    fun image(section: String, filename: String): ByteArray =
        http.newCall(Request.Builder().url("$base/v1/$section/image/$filename").build()).execute().use { it.body!!.bytes() }
}

/**
 * Picasso as the app uses it, except that it never leaves this machine: images from the
 * stand-in (loopback) load as usual, and any other address (YouTube's thumbnails) is answered
 * here with [PNG]. Every URL the app asks Picasso for is recorded in [requested] (memory-cache
 * hits too); every URL actually fetched, in [fetched].
 */
object LocalPicasso {
    val requested: MutableList<String> = Collections.synchronizedList(ArrayList())
    val fetched: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun install(context: Context) {
        requested.clear()
        fetched.clear()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            fetched += request.url.toString()
            if (request.url.host == "127.0.0.1" || request.url.host == "localhost") {
                chain.proceed(request)
            } else {
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(PNG.toResponseBody("image/png".toMediaType())).build()
            }
        }.build()
        val picasso = Picasso.Builder(context.applicationContext)
            .downloader(OkHttp3Downloader(client))
            .requestTransformer { request ->
                request.uri?.let { requested += it.toString() }
                request
            }
            .build()
        // Picasso keeps one instance per process and refuses a second setSingletonInstance: the
        // field is set directly, so each test gets one built on its own application.
        val field = Picasso::class.java.getDeclaredField("singleton")
        field.isAccessible = true
        field.set(null, picasso)
    }
}

/** Runs the main looper for [ms] of its clock: posted work, layout passes and frames run. */
fun settle(ms: Long = 100) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Every fragment of [activity], nested ones included. */
fun allFragments(activity: Activity): List<Fragment> {
    val out = ArrayList<Fragment>()
    fun walk(fm: FragmentManager) {
        for (f in fm.fragments) {
            out += f
            walk(f.childFragmentManager)
        }
    }
    walk((activity as FragmentActivity).supportFragmentManager)
    return out
}

inline fun <reified T : Fragment> Activity.fragment(): T? =
    allFragments(this).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }

/** The item view at [position], scrolled into sight and laid out. */
fun RecyclerView.itemAt(position: Int): View {
    scrollToPosition(position)
    settle()
    return findViewHolderForAdapterPosition(position)?.itemView
        ?: error("no view for position $position of ${adapter?.itemCount}")
}

/**
 * A test-only gallery provider, as the device's media provider answers a picked image: its query
 * gives the DATA column (`_data`) with the path of `picked.png` in the app's cache, and it serves
 * that file's bytes for the preview. Opens typed as images are refused, so ImageDecoder reads the
 * preview from openInputStream: Robolectric's legacy graphics can't decode a file descriptor.
 * A `document` Uri is answered as a document provider does, with a name and no DATA column.
 */
class PickedImageProvider : ContentProvider() {
    private val file get() = File(context!!.cacheDir, "picked.png")
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        if (uri.pathSegments[0] == "document") MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(file.name)) }
        else MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(file.absolutePath)) }
    override fun getType(uri: Uri) = "image/png"
    override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor =
        if (mimeTypeFilter == "*/*") super.openTypedAssetFile(uri, mimeTypeFilter, opts)
        else throw FileNotFoundException("no typed open")
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

/**
 * Answers the image picker the last click opened (ACTION_GET_CONTENT for any image; taken off
 * the started activities too) with a `content://` Uri of [PickedImageProvider] whose DATA column
 * names [PNG], written to the app's cache; from a [document] provider, with no DATA column.
 */
fun Activity.pickPng(document: Boolean = false) {
    val asked = shadowOf(this).nextStartedActivityForResult!!
    check(asked.intent.action == Intent.ACTION_GET_CONTENT && asked.intent.type == "image/*") { asked.intent }
    check(asked.intent.filterEquals(shadowOf(this).nextStartedActivity))
    File(cacheDir, "picked.png").writeBytes(PNG)
    Robolectric.buildContentProvider(PickedImageProvider::class.java).create(ProviderInfo().apply { authority = "test.images" })
    shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.images/" + (if (document) "document" else "image") + "/1")))
}
