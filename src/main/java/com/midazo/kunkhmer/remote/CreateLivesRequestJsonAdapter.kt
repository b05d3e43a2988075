/*
 * Converts a CreateLivesRequest to and from a JSON object with the keys match_fighter_id, status
 * and url. fromJson reads the keys in any order and matches each one against the options table. It
 * sends each value to the string or boolean adapter and holds it in a nullable local. The request
 * is built only after the object closes, so a key that never appeared fails at that point. toJson
 * writes the three keys in a fixed order and rejects a null request.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateLivesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateLivesRequest>() {
    /**
     * The order here must match the when branches in fromJson: 0 is match_fighter_id, 1 is status
     * and 2 is url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("match_fighter_id", "status", "url")
    /**
     * This one string adapter serves both match_fighter_id and url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "matchFighterId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CreateLivesRequest {
        reader.beginObject()
        var matchFighterId: String? = null
        var status: Boolean? = null
        var url: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites its local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> matchFighterId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("matchFighterId", "match_fighter_id", reader)
                1 -> status = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // selectName returns -1 for an unknown key, and the key is skipped along with
                    // its whole value, so {"url":"u","extra":[1,2]} reads as if extra were absent.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateLivesRequest(
            matchFighterId = matchFighterId ?: throw Util.missingProperty("matchFighterId", "match_fighter_id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateLivesRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("match_fighter_id")
        stringAdapter.toJson(writer, value.matchFighterId)
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateLivesRequest)"
}
