/*
 * Reads and writes NewsCreatedData as {"new": {...}}, handing the inner object to whatever adapter
 * Moshi supplies for CreatedNews. Reading collects the value while scanning keys in any order and
 * builds the result only after endObject; writing emits the single key.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsCreatedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsCreatedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("new")

    /**
     * Looked up once, when this adapter is constructed, and reused for every read and write.
     */
    private val createdNewsAdapter: JsonAdapter<CreatedNews> =
            moshi.adapter(CreatedNews::class.java, emptySet(), "obj")

    override fun fromJson(reader: JsonReader): NewsCreatedData {
        var obj: CreatedNews? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null under "new" is an error, not an absent value.
                0 -> obj = createdNewsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("obj", "new", reader)

                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // Skipping keeps responses with extra keys readable.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewsCreatedData(
                obj = obj ?: throw Util.missingProperty("obj", "new", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsCreatedData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new")
        createdNewsAdapter.toJson(writer, value.obj)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsCreatedData)"
}
