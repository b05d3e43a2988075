/*
 * Reads and writes ChannelData as a JSON object for Moshi. fromJson walks the keys once, matching
 * each against options by index and holding the value in a nullable local. It builds ChannelData
 * only after endObject, so a required key that never appeared is reported as missing rather than
 * defaulted. toJson writes the three keys in fixed order through the same two delegate adapters.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelData>() {
    /**
     * The position of each name here is its branch number in fromJson: "channel" 0, "fightNo" 1,
     * "bettingStatus" 2. Reordering the names means renumbering the when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("channel", "fightNo", "bettingStatus")

    /**
     * One primitive-int adapter serves both channel and fightNo; the "channel" string only labels
     * it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "channel")

    /**
     * Uses the boxed Boolean type, so a JSON null reads as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bettingStatus")

    override fun fromJson(reader: JsonReader): ChannelData {
        // The locals start null so that a key never seen can be told apart after the loop; a key
        // sent twice keeps its last value.
        var channel: Int? = null
        var fightNo: Int? = null
        var bettingStatus: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the current name in options, or -1 when the name is
            // not one of them.
            when (reader.selectName(options)) {
                // For example {"channel":null} fails here with unexpectedNull at once, without
                // reading the rest of the object.
                0 -> channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                    "channel", reader)
                1 -> fightNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fightNo",
                    "fightNo", reader)
                // A JSON null and an absent key both leave bettingStatus null.
                2 -> bettingStatus = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"channel":2,"fightNo":5} gives ChannelData(2, 5, null), while {"fightNo":5}
        // throws missingProperty for channel.
        return ChannelData(
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            fightNo = fightNo ?: throw Util.missingProperty("fightNo", "fightNo", reader),
            bettingStatus = bettingStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: ChannelData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        intAdapter.toJson(writer, value.channel)
        writer.name("fightNo")
        intAdapter.toJson(writer, value.fightNo)
        writer.name("bettingStatus")
        // A null bettingStatus goes through the nullable adapter, so writing does not throw;
        // whether the key then appears depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.bettingStatus)
        writer.endObject()
    }

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(ChannelData)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelData").append(')')
    }
}
