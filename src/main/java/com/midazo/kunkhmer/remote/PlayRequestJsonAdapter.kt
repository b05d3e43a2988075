/*
 * Maps PlayRequest onto the JSON keys set_result_id, user_id, no, cast and amount. All five are
 * required and non-null. fromJson gathers them in any order into nullable locals, fails on an
 * explicit null at once and on a missing key only after the object closes, then builds
 * PlayRequest. toJson writes the same five keys in fixed order. The three string fields share one
 * adapter, cast uses a double adapter and amount an int adapter.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayRequest>() {
    /**
     * Position here is the branch number in fromJson: set_result_id 0 through amount 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("set_result_id", "user_id", "no", "cast", "amount")

    /**
     * Shared by setID, userId and no; the "setID" string only labels it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "setID")

    /**
     * cast is a Double, so both 1.5 and 2 in the JSON read.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "cast")

    /**
     * amount is an Int, so a fractional number such as 10.5 fails to read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "amount")

    override fun fromJson(reader: JsonReader): PlayRequest {
        // The locals stay null until their key is seen; a repeated key overwrites the earlier
        // value.
        var setID: String? = null
        var userId: String? = null
        var no: String? = null
        var cast: Double? = null
        var amount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field fails here on an explicit JSON null, naming the property and
                // its wire key.
                0 -> setID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setID",
                    "set_result_id", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                2 -> no = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no", "no",
                    reader)
                3 -> cast = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cast",
                    "cast", reader)
                4 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                    "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"set_result_id":"a","user_id":"b","no":"1","cast":1.5,"amount":10} builds
        // PlayRequest("a","b","1",1.5,10). The checks run in argument order, so with both user_id
        // and amount absent, missingProperty reports userId.
        return PlayRequest(
            setID = setID ?: throw Util.missingProperty("setID", "set_result_id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            no = no ?: throw Util.missingProperty("no", "no", reader),
            cast = cast ?: throw Util.missingProperty("cast", "cast", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayRequest?) {
        // The nullable parameter comes from JsonAdapter's signature; a null request is refused
        // rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("set_result_id")
        stringAdapter.toJson(writer, value.setID)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("no")
        stringAdapter.toJson(writer, value.no)
        writer.name("cast")
        // Written as a JSON number, so 10.0 may appear in a form the reader still accepts as a
        // double.
        doubleAdapter.toJson(writer, value.cast)
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    /**
     * 33 = 21 + 11 + 1 characters of "GeneratedJsonAdapter(PlayRequest)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PlayRequest").append(')')
    }
}
