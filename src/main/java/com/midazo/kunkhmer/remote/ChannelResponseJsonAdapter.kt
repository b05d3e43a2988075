/*
 * Converts ChannelResponse to and from a JSON object with keys code, message and data, using one
 * Moshi adapter per field type taken from the Moshi instance at construction. Reading walks the
 * object's names and sends each one through the options table to the matching field adapter.
 * Values are collected in local nullable variables, and the result is built only after the closing
 * brace, so code and message are checked once all keys have been seen. Writing emits the three
 * keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelResponse>() {
    /**
     * The order here fixes the indexes selectName returns: 0 for code, 1 for message, 2 for data.
     * Reordering it without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val loginMessageAdapter: JsonAdapter<LoginMessage> =
        moshi.adapter(LoginMessage::class.java, emptySet(), "message")

    private val nullableChannelDataAdapter: JsonAdapter<ChannelData?> =
        moshi.adapter(ChannelData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ChannelResponse").append(')') }

    override fun fromJson(reader: JsonReader): ChannelResponse {
        var resultCode: String? = null
        var message: LoginMessage? = null
        var data: ChannelData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails at once, while a missing key is caught only
                // after the loop. If a key repeats, its last value wins.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                    "code", reader)
                1 -> message = loginMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                2 -> data = nullableChannelDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        loginMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableChannelDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
