/*
 * Converts LivesResponse to and from JSON by hand, mapping the JSON keys code, message and data
 * onto the class fields. Each field has its own delegate adapter, obtained from the Moshi instance
 * at construction. fromJson reads keys in any order and skips unknown ones. Only after the whole
 * object is read does it check that the required values arrived.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LivesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LivesResponse>() {
    /**
     * The order of names here fixes the selectName results 0, 1 and 2 handled in fromJson, so
     * reordering them changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "resultCode")

    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
        moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

    private val nullableLivesDataAdapter: JsonAdapter<LivesData?> =
        moshi.adapter(LivesData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): LivesResponse {
        // Fields start null so that, after the loop, a key that never appeared can be told apart
        // from one that was read.
        var resultCode: Int? = null
        var message: ResponseMessage? = null
        var data: LivesData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code or message fails at once, while a null data value
                // is kept as null.
                0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "code", reader)
                1 -> message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> data = nullableLivesDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their whole value so the reader
                    // stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LivesResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: LivesResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableLivesDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LivesResponse").append(')')
    }
}
