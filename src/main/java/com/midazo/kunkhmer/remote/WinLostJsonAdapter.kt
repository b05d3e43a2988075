/*
 * Converts the server's WinLost JSON object to and from the WinLost class with Moshi, using
 * thirteen fixed keys. fromJson matches each incoming name to an index in the options table, keeps
 * one local per key, and skips unknown keys. Only after endObject does it build WinLost, failing
 * if any of the eleven required keys never appeared. toJson writes the same keys in the same
 * order, so a value that was read writes back under the same names.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WinLostJsonAdapter(moshi: Moshi) : JsonAdapter<WinLost>() {
    /**
     * The when in fromJson matches on positions in this table, so inserting or reordering a name
     * shifts every later branch. The key stays spelled total_ramdom in both directions, and
     * totalRandom is filled only when the server sends exactly that name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "date",
            "filter_date", "no", "user_name", "bank_account", "total_ramdom",
            "type_of_betting", "color", "amount", "cast", "win_lose", "amount_win")

    /**
     * Serves the eleven required keys; fromJson turns any null it returns into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Its results are stored without a null check, so win_lose and amount_win accept both JSON
     * null and absence.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "win_lose")

    override fun fromJson(reader: JsonReader): WinLost {
        // Null here means the key has not been seen yet; a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var id: String? = null
        var date: String? = null
        var filterDate: String? = null
        var no: String? = null
        var userName: String? = null
        var bankAccount: String? = null
        var totalRandom: String? = null
        var typeOfBetting: String? = null
        var color: String? = null
        var amount: String? = null
        var cast: String? = null
        var winLose: String? = null
        var amountWin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's position in options, or -1 without consuming the name
            // when it is not listed.
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once, naming both the property and
                // the JSON key; for example, {"_id": null} reports id and _id.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
                        reader)
                1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                2 -> filterDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("filterDate", "filter_date", reader)
                3 -> no = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no", "no",
                        reader)
                4 -> userName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userName", "user_name", reader)
                5 -> bankAccount = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bankAccount", "bank_account", reader)
                6 -> totalRandom = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalRandom", "total_ramdom", reader)
                7 -> typeOfBetting = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeOfBetting", "type_of_betting", reader)
                8 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                9 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                10 -> cast = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cast",
                        "cast", reader)
                11 -> winLose = nullableStringAdapter.fromJson(reader)
                12 -> amountWin = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards nested objects and arrays, so extra fields of any
                    // shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are caught only here, as missingProperty rather than
        // unexpectedNull; arguments run in written order, so only the first missing key is
        // reported.
        return WinLost(
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                filterDate = filterDate ?: throw Util.missingProperty("filterDate", "filter_date",
                        reader),
                no = no ?: throw Util.missingProperty("no", "no", reader),
                userName = userName ?: throw Util.missingProperty("userName", "user_name", reader),
                bankAccount = bankAccount ?: throw Util.missingProperty("bankAccount",
                        "bank_account", reader),
                totalRandom = totalRandom ?: throw Util.missingProperty("totalRandom",
                        "total_ramdom", reader),
                typeOfBetting = typeOfBetting ?: throw Util.missingProperty("typeOfBetting",
                        "type_of_betting", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                cast = cast ?: throw Util.missingProperty("cast", "cast", reader),
                win_lose = winLose,
                amountWin = amountWin
        )
    }

    override fun toJson(writer: JsonWriter, value: WinLost?) {
        // Null is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("filter_date")
        stringAdapter.toJson(writer, value.filterDate)
        writer.name("no")
        stringAdapter.toJson(writer, value.no)
        writer.name("user_name")
        stringAdapter.toJson(writer, value.userName)
        writer.name("bank_account")
        stringAdapter.toJson(writer, value.bankAccount)
        writer.name("total_ramdom")
        stringAdapter.toJson(writer, value.totalRandom)
        writer.name("type_of_betting")
        stringAdapter.toJson(writer, value.typeOfBetting)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("cast")
        stringAdapter.toJson(writer, value.cast)
        writer.name("win_lose")
        // Both nullable values go through nullableStringAdapter, so a null property is handed to
        // the writer as a null value.
        nullableStringAdapter.toJson(writer, value.win_lose)
        writer.name("amount_win")
        nullableStringAdapter.toJson(writer, value.amountWin)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WinLost)"
}
