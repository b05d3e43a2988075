/*
 * Reads and writes ResponseMessage, with both "code" and "text" as strings. fromJson fills two
 * nullable locals from the keys in whatever order they arrive and skips all others. It builds the
 * message only when both keys were seen and neither was null. toJson writes code then text with
 * the same string adapter.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseMessage>() {
    /**
     * "code" is branch 0 and "text" branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "text")

    /**
     * One string adapter serves both fields; "code" only labels it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ResponseMessage {
        var code: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                // For example {"code":"1","text":null} stops here with unexpectedNull for text.
                1 -> text = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"code":"1"} passes the loop but throws missingProperty for text here.
        return ResponseMessage(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseMessage?) {
        // A null message is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 + 1 characters of "GeneratedJsonAdapter(ResponseMessage)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ResponseMessage").append(')')
    }
}
