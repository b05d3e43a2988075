/*
 * Reads and writes NewsResponse as a JSON object with the keys code, message and data, handing the
 * nested values to adapters taken from the supplied Moshi instance. fromJson collects values in a
 * loop, skips unknown keys and builds the result after endObject. code and message are required
 * and must not be null, while data may be null or missing. toJson always writes the three keys in
 * the same order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsResponse>() {
    /**
     * The order must match the when indices in fromJson: 0 is code, 1 is message and 2 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "resultCode")

    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
            moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

    private val nullableNewsDataAdapter: JsonAdapter<NewsData?> =
            moshi.adapter(NewsData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): NewsResponse {
        var resultCode: Int? = null
        var message: ResponseMessage? = null
        var data: NewsData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resultCode", "code", reader)
                1 -> message =
                    responseMessageAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                // An absent key and an explicit null both leave data null, so callers cannot tell
                // the two apart.
                2 -> data = nullableNewsDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":200,"message":{...}} yields data = null, while {"message":{...}} on
        // its own throws because code is missing.
        return NewsResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)
        // data is named even when it is null; whether the pair appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("data")
        nullableNewsDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsResponse)"
}
