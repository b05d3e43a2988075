/*
 * Converts HighlightData to and from a JSON object that holds a list of Highlight under the key
 * object. Keys are matched by index against the options table, and unknown keys are skipped. The
 * object is built only after it closes, so key order does not matter.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HighlightDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("object")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure, so Moshi can pick the right element adapter.
     */
    private val listOfHighlightAdapter: JsonAdapter<List<Highlight>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Highlight::class.java),
            emptySet(), "obj")

    override fun fromJson(reader: JsonReader): HighlightData {
        var obj: List<Highlight>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list. Only a JSON null for this key is rejected
                // here, and a repeated key keeps the last list read.
                0 -> obj = listOfHighlightAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("obj", "object", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws, so object must be present even when the list would be empty.
        return HighlightData(
                obj = obj ?: throw Util.missingProperty("obj", "object", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HighlightData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        listOfHighlightAdapter.toJson(writer, value.obj)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HighlightData)"
}
