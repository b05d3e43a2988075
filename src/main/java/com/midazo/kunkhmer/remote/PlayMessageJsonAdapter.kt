/*
 * Converts PlayMessage to and from a JSON object keyed code and descriptions, mapping the JSON key
 * descriptions onto the description property. fromJson requires both keys with non-null string
 * values and skips any others. toJson writes both keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "descriptions")

    /**
     * One String adapter serves both fields, and the non-null rule is applied at each call through
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): PlayMessage {
        var code: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                // A JSON null fails at once with unexpectedNull, which names both the property and
                // the JSON key, here description and descriptions.
                1 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "descriptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"E1"} reads without error but then throws missingProperty for
        // description once the object ends.
        return PlayMessage(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                description = description ?: throw
                        Util.missingProperty("description", "descriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("descriptions")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayMessage)"
}
