/*
 * Reads and writes CreateBetResponse as a JSON object with keys code, message and data, handing
 * each value to a field adapter obtained once from Moshi. fromJson loops over names, fills local
 * variables by option index and skips unknown keys. Only after endObject does it build the
 * response, throwing if code or message never appeared. toJson writes the three keys in a fixed
 * order and refuses a null response.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateBetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateBetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val mainMessageAdapter: JsonAdapter<MainMessage> =
        moshi.adapter(MainMessage::class.java, emptySet(), "message")

    private val nullableCreateBetDataAdapter: JsonAdapter<CreateBetData?> =
        moshi.adapter(CreateBetData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateBetResponse").append(')') }

    override fun fromJson(reader: JsonReader): CreateBetResponse {
        var resultCode: String? = null
        var message: MainMessage? = null
        var data: CreateBetData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for code or message fails here; an absent key fails at
                // construction below. If code appears twice, the later value wins.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                    "code", reader)
                1 -> message = mainMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                // data may be null or missing; both leave it null, so callers cannot tell the two
                // cases apart.
                2 -> data = nullableCreateBetDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateBetResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateBetResponse?) {
        // A null response is rejected; wrapping the adapter with nullSafe() makes it write a JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        mainMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        nullableCreateBetDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
