/*
 * Converts a news-creation request between JSON and CreateNewsRequest, with title, desc and upload
 * all required, non-null strings. fromJson walks the object once, matches each key against the
 * options table and keeps each value in a local nullable. It builds the result only after
 * endObject, so a missing key is reported once the whole object has been read. toJson writes the
 * same three keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateNewsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateNewsRequest>() {
    /**
     * selectName returns the position in this list, so 0 is title, 1 is desc and 2 is upload;
     * reordering the names without renumbering the branches below would route values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "upload")
    /**
     * This one string adapter reads and writes all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")
    override fun fromJson(reader: JsonReader): CreateNewsRequest {
        var title: String? = null
        var desc: String? = null
        var upload: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch simply reassigns its local, so if a key appears twice in the input, the
            // later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                }
                2 -> {
                    upload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upload",
                        "upload", reader)
                }
                -1 -> {
                    // An unmatched key gives -1; both its name and its value must be consumed so
                    // the reader stops at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so if both title and upload are absent, the
        // error names title.
        return CreateNewsRequest(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            upload = upload ?: throw Util.missingProperty("upload", "upload", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: CreateNewsRequest?) {
        // A null request can't be encoded here; a caller that needs null output must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("upload")
        stringAdapter.toJson(writer, value.upload)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(CreateNewsRequest)"
}
