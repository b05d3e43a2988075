/*
 * Converts between a JSON object and a LivesInfo in one streaming pass each way. fromJson matches
 * keys by position in a fixed option table and keeps each value in a nullable local. Only after
 * the closing brace does it check that all eight fields were seen. toJson writes the same eight
 * keys in table order. status is the only non-string field and goes through its own Boolean
 * adapter.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LivesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LivesInfo>() {

    /**
     * selectName returns 0 for _id through 7 for url, and the when branches in fromJson depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "desc", "status",
        "fighter_id", "createdAt", "name", "filename", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Expects a JSON true or false literal for status.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): LivesInfo {
        reader.beginObject()
        var id: String? = null
        var desc: String? = null
        // Nullable so that a key that was never seen can be told apart from a real false.
        var status: Boolean? = null
        var fighterId: String? = null
        var createdAt: String? = null
        var name: String? = null
        var filename: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
                        reader)
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                        reader)
                }
                2 -> {
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                }
                3 -> {
                    fighterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fighterId", "fighter_id", reader)
                }
                4 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "createdAt", reader)
                }
                5 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                6 -> {
                    filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filename", "filename", reader)
                }
                7 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unknown name, so skipName must come before
                    // skipValue. For example, an extra "views": 10 is dropped and parsing
                    // continues with the next key.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace; when this adapter runs for each element of the LivesData
        // list, leaving it unread would misalign the next element.
        reader.endObject()
        // Fields are checked in argument order, so if both desc and url are absent the error names
        // desc.
        return LivesInfo(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc",
                reader),
            status = status ?: throw Util.missingProperty("status",
                "status", reader),
            fighterId = fighterId ?: throw Util.missingProperty("fighterId",
                "fighter_id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt",
                "createdAt", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            filename = filename ?: throw Util.missingProperty("filename", "filename",
                reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LivesInfo?) {
        // Null is refused here; writing null requires wrapping this adapter with nullSafe().
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values.")
        // Key names must stay identical to the option table so that output reads back through
        // fromJson.
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.name("fighter_id")
        stringAdapter.toJson(writer, value.fighterId)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LivesInfo)"
    }
}
