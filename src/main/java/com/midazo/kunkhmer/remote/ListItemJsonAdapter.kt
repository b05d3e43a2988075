/*
 * Converts between a JSON object and a ListItem in one streaming pass each way. Reading matches
 * each key against a fixed option table by position and stores each value in a nullable local. The
 * ListItem is built only after the closing brace, so a missing required key is detected once the
 * whole object is read. Writing emits the same ten keys in table order, so a renamed key must
 * change in both the table and toJson.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListItem>() {

    /**
     * selectName returns a name's position in this table, so the order must match the branches in
     * fromJson: _id is 0 and amount_win is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "set_result_id",
        "type_of_betting", "category", "user_id", "date", "amount", "cast", "win_lose", "amount_win")

    /**
     * Used for the eight required fields; a JSON null read through it yields null, which the
     * callers turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Same underlying type, but null results are kept, so win_lose and amount_win may be null or
     * absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "win_lose")

    /**
     * A key repeated in the input overwrites the earlier value, because each branch simply
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ListItem {
        reader.beginObject()
        var id: String? = null
        var setResultId: String? = null
        var typeOfBetting: String? = null
        var category: String? = null
        var userId: String? = null
        var date: String? = null
        var amount: String? = null
        var cast: String? = null
        var winLose: String? = null
        var amountWin: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null _id fails here, while an absent _id fails only at
                    // construction below.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
                        reader)
                }
                1 -> {
                    setResultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "setId", "set_result_id", reader)
                }
                2 -> {
                    typeOfBetting = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeOfBetting", "type_of_betting", reader)
                }
                3 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category", "category", reader)
                }
                4 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
                        "user_id", reader)
                }
                5 -> {
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                }
                6 -> {
                    amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount", "amount", reader)
                }
                7 -> {
                    cast = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cast",
                        "cast", reader)
                }
                8 -> {
                    // Null or absent leaves winLose null with no error.
                    winLose = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    amountWin = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so both the name and its
                    // whole value must be skipped, even a nested object such as "note":{"x":1}.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared; the first such field
        // in argument order throws, naming both the property and the JSON key.
        return ListItem(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            setId = setResultId ?: throw Util.missingProperty("setId", "set_result_id",
                reader),
            typeOfBetting = typeOfBetting ?: throw Util.missingProperty("typeOfBetting",
                "type_of_betting", reader),
            category = category ?: throw Util.missingProperty("category",
                "category", reader),
            user_id = userId ?: throw Util.missingProperty("user_id", "user_id", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            cast = cast ?: throw Util.missingProperty("cast", "cast", reader),
            win_lose = winLose,
            amountWin = amountWin
        )
    }

    override fun toJson(writer: JsonWriter, value: ListItem?) {
        // Null input is refused rather than written as JSON null; a nullSafe() wrapper handles
        // null before this method runs.
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("set_result_id")
        stringAdapter.toJson(writer, value.setId)
        writer.name("type_of_betting")
        stringAdapter.toJson(writer, value.typeOfBetting)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.user_id)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("cast")
        stringAdapter.toJson(writer, value.cast)
        writer.name("win_lose")
        // For a null value, the writer's serializeNulls setting decides whether the key is kept.
        nullableStringAdapter.toJson(writer, value.win_lose)
        writer.name("amount_win")
        nullableStringAdapter.toJson(writer, value.amountWin)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ListItem)"
    }
}
