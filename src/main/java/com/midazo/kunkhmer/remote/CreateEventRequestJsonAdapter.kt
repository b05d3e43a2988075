/*
 * Serializes CreateEventRequest as a JSON object with keys title, desc and match_fighter_id and
 * parses it back. All three values are strings, so one string adapter serves every field. Parsing
 * records each key by its options index and ignores unknown keys. After the closing brace it
 * demands all three and throws for any that is missing; a value that is present but null fails as
 * soon as it is read.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateEventRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateEventRequest>() {
    /**
     * Indexes 0 to 2 follow this order and drive the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "match_fighter_id")

    /**
     * The name title only labels the adapter; the same adapter is also used for desc and
     * matchFighterId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CreateEventRequest").append(')') }

    override fun fromJson(reader: JsonReader): CreateEventRequest {
        var title: String? = null
        var desc: String? = null
        var matchFighterId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                    reader)
                // An explicit null fails here, reporting the property matchFighterId and the key
                // match_fighter_id.
                2 -> matchFighterId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("matchFighterId", "match_fighter_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateEventRequest(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            matchFighterId = matchFighterId ?: throw Util.missingProperty("matchFighterId",
                "match_fighter_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateEventRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, title, desc, match_fighter_id, whatever order the
        // input used.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("match_fighter_id")
        stringAdapter.toJson(writer, value.matchFighterId)
        writer.endObject()
    }
}
