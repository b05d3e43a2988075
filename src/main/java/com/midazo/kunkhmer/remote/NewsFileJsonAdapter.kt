/*
 * Converts between the four-string file JSON shown above and NewsFile. fromJson scans the object
 * once, storing each recognized string and skipping unknown keys. After the object closes, it
 * requires all four values before calling the constructor. toJson writes every property back under
 * its JSON key, so "originalname" maps to originalName. One String adapter serves every field.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonReader

/**
 * ```json
 * {
 *   "originalname": "originalname",
 *   "mimetype": "mimetype",
 *   "id": "id",
 *   "filename": "filename"
 * }
 *         ```
 */
class NewsFileJsonAdapter public constructor(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.midazo.kunkhmer.remote.NewsFile>() {

    /**
     * The order defines the indices 0 to 3 used in fromJson's branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of("originalname", "mimetype", "id", "filename")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(String::class.java, emptySet(), "originalName")

    override fun toString(): kotlin.String = buildString(46) { append("GeneratedJsonAdapter("); append("NewsFile"); append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.midazo.kunkhmer.remote.NewsFile {
        // The locals stay null until their key is read. Null after the loop means the key was
        // absent.
        var originalName_0: kotlin.String? = null
        var mimetype_0: kotlin.String? = null
        var id_0: kotlin.String? = null
        var filename_0: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null value throws immediately. A repeated key overwrites the earlier
                // value.
                0 -> originalName_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("originalName", "originalname", reader)
                1 -> mimetype_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("mimetype", "mimetype", reader)
                2 -> id_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                3 -> filename_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("filename", "filename", reader)
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, in declaration order. An object that lacks both
        // "originalname" and "id" reports "originalname" first.
        if (originalName_0 == null) throw com.squareup.moshi.internal.Util.missingProperty("originalName", "originalname", reader)
        if (mimetype_0 == null) throw com.squareup.moshi.internal.Util.missingProperty("mimetype", "mimetype", reader)
        if (id_0 == null) throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)
        if (filename_0 == null) throw com.squareup.moshi.internal.Util.missingProperty("filename", "filename", reader)
        return NewsFile(
                originalName = originalName_0,
                mimetype = mimetype_0,
                id = id_0,
                filename = filename_0)
    }

    /**
     * A null value throws instead of producing JSON null. Callers needing nulls must use a
     * nullSafe wrapper.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.midazo.kunkhmer.remote.NewsFile?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalname")
        stringAdapter.toJson(writer, value_.originalName)
        writer.name("mimetype")
        stringAdapter.toJson(writer, value_.mimetype)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)
        writer.endObject()
    }
}
