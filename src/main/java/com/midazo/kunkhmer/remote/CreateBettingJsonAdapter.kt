/*
 * Converts CreateBetting to and from a JSON object with keys amount and chicken_id. fromJson
 * collects both values in nullable locals while walking the object, then requires both after
 * endObject. Key order therefore does not matter, but each key must be present with a non-null
 * value. toJson writes amount, then chicken_id.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateBettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateBetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "chicken_id")

    /**
     * amount is read as an Int, so values outside Int's range fail to parse.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chickenId")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CreateBetting").append(')') }

    override fun fromJson(reader: JsonReader): CreateBetting {
        // The locals start as null so that, at the end, a missing key can be told apart from a
        // value that was read.
        var amount: Int? = null
        var chickenId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
                    reader)
                1 -> chickenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chickenId",
                    "chicken_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"amount": 100} alone, chickenId stays null and construction throws, naming
        // chickenId and chicken_id.
        return CreateBetting(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            chickenId = chickenId ?: throw Util.missingProperty("chickenId", "chicken_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateBetting?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.name("chicken_id")
        stringAdapter.toJson(writer, value.chickenId)
        writer.endObject()
    }
}
