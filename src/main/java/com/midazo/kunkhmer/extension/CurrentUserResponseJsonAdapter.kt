/*
 * Converts CurrentUserResponse to and from JSON with Moshi's streaming reader and writer. The
 * three field adapters are looked up once from the Moshi instance at construction and reused on
 * every call. Reading collects keys in any order and builds the result only after the whole object
 * is consumed. Writing emits code, message and data in that fixed order.
 */
package com.midazo.kunkhmer.extension

import com.midazo.kunkhmer.remote.ResponseMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentUserResponse>() {
    /**
     * Position in this table is the number the when in fromJson switches on: code is 0, message 1,
     * data 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "resultCode")

    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
            moshi.adapter(ResponseMessage::class.java, emptySet(),
                    "message")

    private val nullableCurrentUserDataAdapter: JsonAdapter<CurrentUserData?>
            = moshi.adapter(CurrentUserData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CurrentUserResponse {
        reader.beginObject()

        var resultCode: Int? = null
        var message: ResponseMessage? = null
        var data: CurrentUserData? = null
        while (reader.hasNext()) {
            // An unknown key yields -1 and is dropped along with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for code or message throws right here, while an absent key throws
                // only after the loop.
                0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultCode", "code", reader)

                1 -> message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "message", reader)

                2 -> data = nullableCurrentUserDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: an object with code 0 and a message but no data key yields data = null;
        // dropping message instead throws a missing-property error.
        return CurrentUserResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code",
                        reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentUserResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)
        // A null data goes through the writer's nullValue, so whether the key appears depends on
        // its serializeNulls setting.
        writer.name("data")
        nullableCurrentUserDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CurrentUserResponse").append(')') }
}
