/*
 * Reads and writes LoginData as a JSON object with keys user and token, passing each value to an
 * adapter fetched from Moshi. Both fields are nullable, so a key that is absent or null simply
 * leaves its field null. No value is rejected for being missing.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")
    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): LoginData {
        var user: User? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options, so 0 is user and 1 is token, while -1
            // means a key not listed there.
            when (reader.selectName(options)) {
                0 -> user = nullableUserAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginData(
            user = user,
            token = token
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        // Both names are written unconditionally, in the same order as options, with the values
        // left to the delegate adapters.
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginData").append(')')
    }
}
