/*
 * Reads and writes CreateNewsResponse as a JSON object with the keys code, message and data,
 * handing each value to an adapter obtained from the Moshi instance passed in. code and message
 * are required, so a JSON null or an absent key ends in an exception. data may be absent or null
 * and then stays null. Unknown keys are skipped, and toJson emits the three keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateNewsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateNewsResponse>() {
    /**
     * The order sets the selectName results: 0 for code, 1 for message, 2 for data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")
    /**
     * Requested for the primitive int type, which matches the non-null resultCode property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "resultCode")
    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
        moshi.adapter<ResponseMessage>(ResponseMessage::class.java, emptySet(), "message")
    /**
     * Typed as nullable so that a JSON null for data comes back as null instead of being rejected.
     */
    private val nullableNewsCreatedDataAdapter: JsonAdapter<NewsCreatedData?> =
        moshi.adapter<NewsCreatedData?>(NewsCreatedData::class.java, emptySet(), "data")
    override fun fromJson(reader: JsonReader): CreateNewsResponse {
        var resultCode: Int? = null
        var message: ResponseMessage? = null
        var data: NewsCreatedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Both the Kotlin name resultCode and the JSON name code are passed, so the
                    // error can name either.
                    resultCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resultCode", "code", reader)
                }
                1 -> {
                    message = responseMessageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    // There is no null check here: an absent key and an explicit null both leave
                    // data null.
                    data = nullableNewsCreatedDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping the name and then the value keeps extra server fields from breaking
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateNewsResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }
    override fun toJson(writer: JsonWriter, value: CreateNewsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        // A null data is written as a JSON null; whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableNewsCreatedDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(CreateNewsResponse)"
}
