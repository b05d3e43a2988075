/*
 * Converts UserResponse to and from JSON with Moshi, using the same key table as the results
 * response: code, message and data, with data holding a User. Reading gathers the fields into
 * nullable locals and skips unknown keys. It then requires code and message, failing with the JSON
 * key name when either is null or absent, and leaves data null when it is missing. Writing emits
 * all three keys in fixed order through child adapters that are fetched from Moshi once, at
 * construction.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResponse>() {
    /**
     * The position of each name here is the number selectName returns: 0 is code, 1 is message, 2
     * is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val loginMessageAdapter: JsonAdapter<LoginMessage> =
        moshi.adapter(LoginMessage::class.java, emptySet(), "message")

    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): UserResponse {
        var resultCode: String? = null
        var message: LoginMessage? = null
        var data: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for code fails here, while the key being absent fails after the
                // loop. Both errors name resultCode and code.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                    "code", reader)
                1 -> message = loginMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                // data may be null or absent, and both give null.
                2 -> data = nullableUserAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only now can a key that never appeared be detected, because its local is still null. A
        // body with just message would fail on resultCode.
        return UserResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: UserResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        loginMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableUserAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(UserResponse): 21 plus 12 plus 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }
}
