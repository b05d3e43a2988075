/*
 * Converts a News value to and from a JSON object with the keys _id, viewer, title, desc,
 * createdAt and filename. fromJson reads the keys in any order into local variables and builds
 * News only after the whole object has been read, so a key given twice keeps its last value. Every
 * field except filename must appear with a non-null value, and filename may be absent or null.
 * toJson writes all six keys in one fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<News>() {
    /**
     * The position of each name in this list is the index selectName returns, so the order must
     * match the when branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("_id", "viewer", "title", "desc", "createdAt", "filename")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "viewer")

    /**
     * This adapter is built from the same String type as stringAdapter, so nullability is enforced
     * by the calls here and not by the adapter: stringAdapter results are null-checked, while this
     * one's are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "filename")

    override fun fromJson(reader: JsonReader): News {
        var id: String? = null
        var viewer: Int? = null
        var title: String? = null
        var desc: String? = null
        var createdAt: String? = null
        var filename: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> viewer = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("viewer", "viewer", reader)
                2 -> title =
                    stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                3 -> desc =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                4 -> createdAt =
                    stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("createdAt", "createdAt", reader)
                5 -> filename = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so a missing key is reported only once the object is fully
        // read. For example, {"_id":"a","viewer":3,"title":"t","desc":"d"} fails on createdAt,
        // while an explicit null would already have failed inside the loop.
        return News(
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                viewer = viewer ?: throw Util.missingProperty("viewer", "viewer", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                filename = filename
        )
    }

    override fun toJson(writer: JsonWriter, value: News?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("viewer")
        intAdapter.toJson(writer, value.viewer)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value.filename)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(News)"
}
