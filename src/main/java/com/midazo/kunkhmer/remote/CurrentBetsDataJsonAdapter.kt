/*
 * Converts CurrentBetsData to and from a JSON object with a single "currenBetting" key that holds
 * a list of CfCurrentBets. fromJson keeps the list for that one name, discards every other key,
 * and builds the object after endObject. Because the list is optional, any JSON object parses,
 * even {}. toJson always writes the one key.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CurrentBetsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentBetsData>() {
    /**
     * With only index 0, the when below needs just the 0 and -1 branches. The wire name is
     * "currenBetting" while the property is currentBetsList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currenBetting")

    /**
     * Built from List<CfCurrentBets> with Types.newParameterizedType so Moshi resolves the element
     * type; "currentBetsList" only labels the adapter.
     */
    private val nullableListOfCfCurrentBetsAdapter: JsonAdapter<List<CfCurrentBets>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CfCurrentBets::class.java),
            emptySet(), "currentBetsList")

    override fun fromJson(reader: JsonReader): CurrentBetsData {
        var currentBetsList: List<CfCurrentBets>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing list both leave currentBetsList null.
                0 -> currentBetsList = nullableListOfCfCurrentBetsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {} and {"currenBetting":null} both give currentBetsList = null, while
        // {"currenBetting":[]} gives an empty list.
        return CurrentBetsData(
            currentBetsList = currentBetsList
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentBetsData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currenBetting")
        nullableListOfCfCurrentBetsAdapter.toJson(writer, value.currentBetsList)
        writer.endObject()
    }

    /**
     * 37 = 21 + 15 + 1 characters of "GeneratedJsonAdapter(CurrentBetsData)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CurrentBetsData").append(')')
    }
}
