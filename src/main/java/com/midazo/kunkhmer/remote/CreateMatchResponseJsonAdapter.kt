/*
 * Reads and writes a CreateMatchResponse as a JSON object holding an integer code and a nested
 * message object. fromJson fills two nullable locals as the keys arrive and delegates message to
 * whatever adapter Moshi provides for ResponseMessage. It then builds the response after endObject
 * and throws a missing-property error if either key never appeared. toJson writes code and then
 * message, and it refuses a null response.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateMatchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMatchResponse>() {
    /**
     * Index 0 is code and index 1 is message, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "resultCode")
    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
        moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CreateMatchResponse {
        reader.beginObject()
        var resultCode: Int? = null
        var message: ResponseMessage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultCode", "code", reader)
                1 -> message = responseMessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the presence checks, so the whole object is consumed first.
        // An error for a missing code is therefore raised at the end of the object, not where the
        // key would have been.
        reader.endObject()
        return CreateMatchResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateMatchResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateMatchResponse)"
}
