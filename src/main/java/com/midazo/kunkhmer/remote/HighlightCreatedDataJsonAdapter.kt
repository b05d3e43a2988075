/*
 * Converts HighlightCreatedData to and from a JSON object whose only known key is highLight. The
 * nested value goes to a CreatedHighlight adapter that is taken from the Moshi instance when this
 * adapter is built. fromJson accepts keys in any order and skips unknown ones, and toJson writes
 * the single key back.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HighlightCreatedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightCreatedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("highLight")

    private val createdHighlightAdapter: JsonAdapter<CreatedHighlight> =
            moshi.adapter(CreatedHighlight::class.java, emptySet(), "obj")

    override fun fromJson(reader: JsonReader): HighlightCreatedData {
        var obj: CreatedHighlight? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once. A second highLight key overwrites the value read
                // from the first.
                0 -> obj = createdHighlightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj",
                        "highLight", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an object without highLight, such as {}, is
        // read fully before missingProperty throws.
        return HighlightCreatedData(
                obj = obj ?: throw Util.missingProperty("obj", "highLight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HighlightCreatedData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highLight")
        createdHighlightAdapter.toJson(writer, value.obj)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HighlightCreatedData)"
}
