package com.midazo.kunkhmer.fight

import android.app.Activity
import android.view.View
import android.widget.EditText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** Seeds the backend stand-in as the admin through its REST API, and reads back what it stores. */
class FightStub(private val base: String) {
    private val http = OkHttpClient()
    private val token: String by lazy {
        val login = JSONObject().put("user_name", "admin01").put("password", "admin123")
        call("/v1/users/login", login.toString().toRequestBody(JSON), false).getJSONObject("data").getString("token")
    }

    private fun call(path: String, body: RequestBody? = null, auth: Boolean = true): JSONObject {
        val request = Request.Builder().url(base + path)
        if (body != null) request.post(body)
        if (auth) request.header("authorization", token)
        http.newCall(request.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** The stored items of a section ("fighter", "match", "product"). */
    fun list(section: String): List<JSONObject> =
        call("/v1/$section/getAll").getJSONObject("data").getJSONArray("object").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun create(section: String, image: ByteArray?, vararg fields: Pair<String, String>) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (k, v) -> form.addFormDataPart(k, v) }
        if (image != null) form.addFormDataPart("upload", "picture.png", image.toRequestBody("image/png".toMediaType()))
        call("/v1/$section/create", form.build())
    }

    /** Stores a fighter (with [image] as its file when given) and returns its id. */
    fun fighter(name: String, image: ByteArray? = null): String {
        create("fighter", image, "name" to name, "desc" to "", "weight" to "67", "high" to "1,72", "nationality" to "KH")
        return list("fighter").first { it.getString("name") == name }.getString("_id")
    }

    fun match(title: String, date: String, vararg fighterIds: String) {
        val body = JSONObject().put("title", title).put("desc", "").put("date", date).put("fighter_id", JSONArray(fighterIds.toList()))
        call("/v1/match/create", body.toString().toRequestBody(JSON))
    }

    fun product(name: String, price: Int, image: ByteArray? = null) =
        create("product", image, "name" to name, "desc" to "", "price" to price.toString())

    fun image(section: String, filename: String): ByteArray =
        http.newCall(Request.Builder().url("$base/v1/$section/image/$filename").build()).execute().use { it.body!!.bytes() }

    companion object {
        private val JSON = "application/json".toMediaType()
    }
}

fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()
