/*
 * Maps PlayData to and from a JSON object with the keys objCurrentBetting and accountBalances.
 * Both fields are optional, so fromJson never throws for a missing or null key: it reads whatever
 * is present, skips other keys and leaves the rest null. toJson writes both keys in a fixed order
 * and rejects a null PlayData.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayData>() {
    /**
     * Index 0 maps to myBetting and index 1 to accountBalance in the when block of fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("objCurrentBetting", "accountBalances")

    private val nullableCurrentBettingAdapter: JsonAdapter<CurrentBetting?> =
            moshi.adapter(CurrentBetting::class.java, emptySet(), "myBetting")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "accountBalance")

    override fun fromJson(reader: JsonReader): PlayData {
        var myBetting: CurrentBetting? = null
        var accountBalance: String? = null
        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, and {} yields PlayData(null,
        // null).
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> myBetting = nullableCurrentBettingAdapter.fromJson(reader)
                1 -> accountBalance = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue follows skipName so that the value, including any nested object or
                    // array, is consumed before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayData(
                myBetting = myBetting,
                accountBalance = accountBalance
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objCurrentBetting")
        nullableCurrentBettingAdapter.toJson(writer, value.myBetting)
        writer.name("accountBalances")
        nullableStringAdapter.toJson(writer, value.accountBalance)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayData)"
}
