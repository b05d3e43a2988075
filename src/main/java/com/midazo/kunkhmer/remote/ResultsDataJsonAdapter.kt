/*
 * Converts ResultsData: an optional "summary" object and an optional "results" list of Results.
 * fromJson hands each known key's value to a nested adapter, which applies ResultSummary's or
 * Results' own required-key rules. So although ResultsData needs no key, a malformed summary or
 * list element still fails the whole parse. toJson writes summary, then results.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResultsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultsData>() {
    /**
     * "summary" is branch 0 and "results" branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("summary", "results")

    private val nullableResultSummaryAdapter: JsonAdapter<ResultSummary?> =
        moshi.adapter(ResultSummary::class.java, emptySet(), "summary")

    /**
     * Types.newParameterizedType gives Moshi the element type, so each list item is read as a
     * Results.
     */
    private val nullableListOfResultsAdapter: JsonAdapter<List<Results>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Results::class.java),
            emptySet(), "results")

    override fun fromJson(reader: JsonReader): ResultsData {
        // A repeated key keeps its last value.
        var summary: ResultSummary? = null
        var results: List<Results>? = null
        reader.beginObject()
        // No field is required; a null or missing value leaves it null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> summary = nullableResultSummaryAdapter.fromJson(reader)
                // For example {"results":[{}]} fails inside this call, because the element lacks
                // its required "name".
                1 -> results = nullableListOfResultsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {} gives ResultsData(null, null), and {"summary":{"count":2},"results":[]}
        // gives a summary of 2 with an empty list.
        return ResultsData(
            summary = summary,
            results = results
        )
    }

    override fun toJson(writer: JsonWriter, value: ResultsData?) {
        // A null ResultsData is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        nullableResultSummaryAdapter.toJson(writer, value.summary)
        writer.name("results")
        nullableListOfResultsAdapter.toJson(writer, value.results)
        writer.endObject()
    }

    /**
     * 33 = 21 + 11 + 1 characters of "GeneratedJsonAdapter(ResultsData)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ResultsData").append(')')
    }
}
