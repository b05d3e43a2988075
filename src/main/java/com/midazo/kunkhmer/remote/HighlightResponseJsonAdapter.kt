/*
 * Converts HighlightResponse to and from JSON with keys code, message and data, using one
 * sub-adapter per property. code and message are required and may not be null. data may be absent
 * or null, and both cases leave the property null, so the two cannot be told apart after reading.
 * toJson writes the properties in a fixed order: code, message, data.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HighlightResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    /**
     * Int::class.javaPrimitiveType gives the primitive int class, so Moshi supplies its primitive
     * int adapter for the code value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "resultCode")

    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
            moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

    /**
     * Typed nullable because data is optional, and no null check follows its reads.
     */
    private val nullableHighlightDataAdapter: JsonAdapter<HighlightData?> =
            moshi.adapter(HighlightData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): HighlightResponse {
        var resultCode: Int? = null
        var message: ResponseMessage? = null
        var data: HighlightData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "code", reader)
                1 -> message = responseMessageAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                // There is no elvis here. For example, {"code":0,"message":{...}} with no data key
                // yields a response whose data is null.
                2 -> data = nullableHighlightDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only after endObject, so extra keys and key order do not
        // change the outcome.
        return HighlightResponse(
                resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: HighlightResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableHighlightDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HighlightResponse)"
}
