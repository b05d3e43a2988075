/*
 * Serialises LoginRequest to a JSON object keyed user_name, password and firebase_token, and reads
 * it back in any key order. One String adapter serves all three fields. username and password must
 * both be present and non-null. firebase_token may be absent, and it then keeps the same default
 * the class declares.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_name", "password", "firebase_token")
    /**
     * Shared by all three string fields, so a null value for any of them is caught by the elvis
     * checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): LoginRequest {
        var username: String? = null
        var password: String? = null
        // Must match the LoginRequest default so that parsing without firebase_token gives the
        // same object as constructing one without it.
        var firebaseToken =
            "OiJIUzI1NiIsInR5cCI6IkpXVCJ9.eyJ1c2VyX2lkIjoiN"

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("username", "user_name", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("password", "password", reader)
                // An explicit null token throws rather than restoring the default.
                2 -> firebaseToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firebaseToken", "firebase_token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing username or password throws only after the whole object is consumed, e.g.
        // {"password":"p"} fails on username.
        return LoginRequest(
            username = username ?: throw Util.missingProperty("username", "user_name", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            firebaseToken = firebaseToken
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_name")
        stringAdapter.toJson(writer, value.username)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("firebase_token")
        stringAdapter.toJson(writer, value.firebaseToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LoginRequest").append(')')
    }
}
