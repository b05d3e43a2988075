/*
 * Reads and writes a CreateLivesResponse as a JSON object with an integer code and a nested
 * message. fromJson collects both keys in whatever order they arrive and hands the message value
 * to the adapter Moshi supplies for ResponseMessage. It builds the response only after endObject
 * and throws if either key was absent. toJson emits code before message and rejects a null
 * response.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateLivesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateLivesResponse>() {
    /**
     * Position 0 is code and position 1 is message, and the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "resultCode")
    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
        moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): CreateLivesResponse {
        reader.beginObject()
        var resultCode: Int? = null
        var message: ResponseMessage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If code appears twice, the later value overwrites the earlier one, so
                // {"code":1,"code":2,...} yields resultCode 2.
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
        reader.endObject()
        return CreateLivesResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateLivesResponse?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(CreateLivesResponse)"
}
