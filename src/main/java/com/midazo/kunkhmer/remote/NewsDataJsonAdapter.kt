/*
 * Reads and writes NewsData as {"object": [...]}, delegating the array to a List<News> adapter
 * that Moshi resolves from a parameterized type. Keys are matched in any order, unknown ones are
 * skipped, and the result is built after the closing brace.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("object")

    /**
     * The parameterized type is needed because List::class alone would lose the News element type.
     */
    private val listOfNewsAdapter: JsonAdapter<List<News>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, News::class.java), emptySet(), "obj")

    override fun fromJson(reader: JsonReader): NewsData {
        var obj: List<News>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array fails; an empty array [] yields an empty list.
                0 -> obj = listOfNewsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj", "object", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails if no "object" key appeared.
        return NewsData(
                obj = obj ?: throw Util.missingProperty("obj", "object", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsData?) {
        // Use nullSafe() to write a JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("object")
        listOfNewsAdapter.toJson(writer, value.obj)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsData)"
}
