/*
 * Reads and writes NewsDetailData as {"object": {...}}, passing the inner object to Moshi's
 * adapter for NewsDetail. Reading accepts keys in any order, skips unknown ones and builds the
 * result after endObject; writing emits the one key.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsDetailDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsDetailData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("object")

    private val newsDetailAdapter: JsonAdapter<NewsDetail> =
            moshi.adapter(NewsDetail::class.java, emptySet(), "obj")

    override fun fromJson(reader: JsonReader): NewsDetailData {
        var obj: NewsDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The inner object itself must be present and non-null, even though each
                // NewsDetail field has a default.
                0 -> obj = newsDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj", "object", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails if "object" never appeared.
        return NewsDetailData(
                obj = obj ?: throw Util.missingProperty("obj", "object", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsDetailData?) {
        // Wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("object")
        newsDetailAdapter.toJson(writer, value.obj)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsDetailData)"
}
