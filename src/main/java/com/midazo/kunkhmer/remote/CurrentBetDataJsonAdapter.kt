/*
 * Reads and writes CurrentBetData for Moshi by walking the JSON object token by token. fromJson
 * sorts each key into one of seven nullable locals by its index in options, rejects explicit nulls
 * at once, and rejects absent keys after the object closes. toJson emits the same seven keys in a
 * fixed order. Both directions share one String and one Int delegate, so every property uses plain
 * Moshi conversion.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class CurrentBetDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentBetData>() {
    /**
     * selectName returns a key's position in this list, so the when branches below depend on this
     * exact order: 3 is fight_no and 4 is group_no.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "bet_color", "betting", "fight_no", "group_no", "time", "_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "amount"
    )

    /**
     * This Int delegate serves both fightNo and groupNo.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "fightNo"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CurrentBetData)"

    /**
     * Keys may arrive in any order, and a key that repeats keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CurrentBetData {
        reader.beginObject()
        var _amount: String? = null
        var _betColor: String? = null
        var _betting: String? = null
        var _fightNo: Int? = null
        var _groupNo: Int? = null
        var _time: String? = null
        var _id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _amount = stringAdapter.fromJson(reader)
                    if (_amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                1 -> {
                    _betColor = stringAdapter.fromJson(reader)
                    if (_betColor == null) {
                        throw Util.unexpectedNull("bet_color", "bet_color", reader)
                    }
                }
                2 -> {
                    _betting = stringAdapter.fromJson(reader)
                    if (_betting == null) {
                        throw Util.unexpectedNull("betting", "betting", reader)
                    }
                }
                3 -> {
                    // For example, "fight_no": null throws here at once and names both the Kotlin
                    // property fightNo and the JSON key fight_no.
                    _fightNo = intAdapter.fromJson(reader)
                    if (_fightNo == null) {
                        throw Util.unexpectedNull("fightNo", "fight_no", reader)
                    }
                }
                4 -> {
                    _groupNo = intAdapter.fromJson(reader)
                    if (_groupNo == null) {
                        throw Util.unexpectedNull("groupNo", "group_no", reader)
                    }
                }
                5 -> {
                    _time = stringAdapter.fromJson(reader)
                    if (_time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                6 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("_id", "_id", reader)
                    }
                }
                -1 -> {
                    // An unknown key such as "note" is skipped along with its whole value, even a
                    // nested object, so decoding moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Each absent key throws only after the whole object has been consumed, and the elvis
        // throw smart-casts its local to non-null for the constructor.
        _amount ?: throw Util.missingProperty("amount", "amount", reader)

        _betColor ?: throw Util.missingProperty("bet_color", "bet_color", reader)

        _betting ?: throw Util.missingProperty("betting", "betting", reader)

        _fightNo ?: throw Util.missingProperty("fightNo", "fight_no", reader)

        _groupNo ?: throw Util.missingProperty("groupNo", "group_no", reader)

        _time ?: throw Util.missingProperty("time", "time", reader)

        _id ?: throw Util.missingProperty("_id", "_id", reader)

        return CurrentBetData(_amount, _betColor, _betting, _fightNo, _groupNo, _time, _id)
    }

    override fun toJson(writer: JsonWriter, value: CurrentBetData?) {
        // Passing null throws NullPointerException here, which makes the value!! that follows safe
        // to reach.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the same order as the options list.
        writer.name("amount")
        stringAdapter.toJson(writer, value!!.amount)
        writer.name("bet_color")
        stringAdapter.toJson(writer, value.bet_color)
        writer.name("betting")
        stringAdapter.toJson(writer, value.betting)
        writer.name("fight_no")
        intAdapter.toJson(writer, value.fightNo)
        writer.name("group_no")
        intAdapter.toJson(writer, value.groupNo)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("_id")
        stringAdapter.toJson(writer, value._id)
        writer.endObject()
    }
}
