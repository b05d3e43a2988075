/*
 * Converts ResultSummary to and from {"count": n}. fromJson ignores every other key and fails when
 * count is absent or null. toJson writes only that key. The object is built only after endObject,
 * so a missing count is found after the whole object has been read.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * A primitive-int adapter; a fractional or non-numeric count fails to read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "count")

    override fun fromJson(reader: JsonReader): ResultSummary {
        // A repeated "count" keeps its last value.
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit {"count":null} fails here with unexpectedNull.
                0 -> count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"count":3,"x":1} gives ResultSummary(3), while {} throws missingProperty.
        return ResultSummary(
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResultSummary?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    /**
     * 35 = 21 + 13 + 1 characters of "GeneratedJsonAdapter(ResultSummary)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ResultSummary").append(')')
    }
}
