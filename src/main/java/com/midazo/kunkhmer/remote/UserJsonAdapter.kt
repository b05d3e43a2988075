/*
 * Reads and writes User with Moshi, mapping user_id and user_name through one shared nullable
 * string adapter. Both fields are optional, so reading does not fail on a missing or null key, and
 * unknown keys are skipped. Writing emits both keys in fixed order and refuses only a null User
 * itself.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * Index 0 is user_id and index 1 is user_name, matching the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_name")

    /**
     * A single adapter serves both fields, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): User {
        var userId: String? = null
        var userName: String? = null
        reader.beginObject()
        // Both fields are optional; a null or missing value leaves it null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> userName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return User(
            userId = userId,
            userName = userName
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("user_name")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.endObject()
    }

    /**
     * 26 is the exact length of GeneratedJsonAdapter(User): 21 characters plus 4 plus 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }
}
