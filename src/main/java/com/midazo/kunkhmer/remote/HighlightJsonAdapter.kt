/*
 * Reads and writes Highlight as a flat JSON object of five string fields, with one String adapter
 * shared by all of them. fromJson matches each key against the options table by index and collects
 * values into nullable locals. It builds the Highlight only after the object closes, so key order
 * does not matter and unknown keys are skipped. toJson writes the five keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Highlight>() {
    /**
     * The position of each name here is the case number used in fromJson. Reordering this list
     * without renumbering the branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "date", "url",
            "createdAt")

    /**
     * One adapter serves all five properties, because each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun fromJson(reader: JsonReader): Highlight {
        var id: String? = null
        var title: String? = null
        var date: String? = null
        var url: String? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws at that key. A repeated key keeps its last
                // value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                4 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in constructor argument order. For example,
        // {"_id":"a","title":"t"} fails on date first, even though url and createdAt are also
        // absent.
        return Highlight(
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Highlight?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Highlight)"
}
