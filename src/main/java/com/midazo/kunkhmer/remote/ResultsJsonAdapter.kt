/*
 * Converts Results to and from {"name": "..."}. fromJson skips every other key, fails at once on a
 * null name and after endObject on a missing one. toJson writes only name. ResultsDataJsonAdapter
 * reaches this adapter for every element of its list.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Results>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    /**
     * The "name" string only labels this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Results {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example {"name":null} stops here with unexpectedNull.
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"name":"A","id":7} gives Results("A"), while {} throws missingProperty.
        return Results(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Results?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 29 = 21 + 7 + 1 characters of "GeneratedJsonAdapter(Results)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Results").append(')')
    }
}
