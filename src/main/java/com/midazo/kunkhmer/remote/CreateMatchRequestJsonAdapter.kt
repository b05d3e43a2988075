/*
 * Turns a CreateMatchRequest into a JSON object and back, with three string keys and a fighter_id
 * array of strings. fromJson scans the keys in any order. It sends date, title and desc through
 * one shared string adapter and fighter_id through a list adapter, keeping each value in a
 * nullable local until the object ends. The request is built only then, so a missing key throws at
 * the end, while an explicit null throws where it is read. toJson writes the four keys in a fixed
 * order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateMatchRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMatchRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "title", "desc", "fighter_id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")
    /**
     * Types.newParameterizedType builds the List<String> type so that Moshi returns an adapter for
     * the whole array. An empty array [] is read as an empty list, not as a missing key.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "fighterId")

    override fun fromJson(reader: JsonReader): CreateMatchRequest {
        reader.beginObject()
        var date: String? = null
        var title: String? = null
        var desc: String? = null
        var fighterId: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> desc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)
                3 -> fighterId = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fighterId", "fighter_id", reader)
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys such as "venue" are skipped, value and all, rather than
                    // rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateMatchRequest(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            fighterId = fighterId ?: throw Util.missingProperty("fighterId", "fighter_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateMatchRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("fighter_id")
        listOfStringAdapter.toJson(writer, value.fighterId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateMatchRequest)"
}
