package com.midazo.kunkhmer.lives

import com.midazo.kunkhmer.news.unique
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** Puts fighters, matches, lives and events in the stand-in through its REST API, as the admin. */
class LiveSeed(private val base: String) {
    private val http = OkHttpClient()

    private val token: String by lazy {
        call("/v1/users/login", JSONObject().put("user_name", "admin01").put("password", "admin123"), false)
            .getJSONObject("data").getString("token")
    }

    private fun call(path: String, body: Any?, auth: Boolean = true): JSONObject {
        val request = Request.Builder().url(base + path)
        if (auth) request.header("authorization", token)
        when (body) {
            is JSONObject -> request.post(body.toString().toRequestBody("application/json".toMediaType()))
            is RequestBody -> request.post(body)
        }
        http.newCall(request.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** The stored items of a section ("live", "event", "fighter", "match"). */
    fun list(section: String): List<JSONObject> {
        val array = call("/v1/$section/getAll", null).getJSONObject("data").getJSONArray("object")
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    /** A match titled [title] between two new fighters; returns its id. */
    fun match(title: String): String {
        val fighters = listOf("Red", "Blue").map { corner ->
            val name = unique("$title $corner")
            call("/v1/fighter/create", MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("name", name).build())
            list("fighter").first { it.getString("name") == name }.getString("_id")
        }
        val match = JSONObject().put("title", title).put("desc", "$title, five rounds")
            .put("date", "2024-03-15").put("fighter_id", JSONArray(fighters))
        return call("/v1/match/create", match).getJSONObject("data").getJSONObject("match").getString("_id")
    }

    fun live(matchId: String, url: String) =
        call("/v1/live/create", JSONObject().put("match_fighter_id", matchId).put("status", true).put("url", url))

    fun event(matchId: String, title: String, desc: String) =
        call("/v1/event/create", JSONObject().put("title", title).put("desc", desc).put("match_fighter_id", matchId))
}
