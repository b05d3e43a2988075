/*
 * Maps the one-key object {"match": {...}} to MatchCreatedData and hands the inner object to the
 * adapter Moshi holds for CreatedMatch. Parsing fails if "match" is missing or null, and any other
 * key is skipped.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class MatchCreatedDataJsonAdapter(moshi: Moshi) : JsonAdapter<MatchCreatedData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("match")

  private val createdMatchAdapter: JsonAdapter<CreatedMatch> = moshi.adapter(CreatedMatch::class.java,
      emptySet(), "obj")

  public override fun fromJson(reader: JsonReader): MatchCreatedData {
    var obj: CreatedMatch? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result is rejected because obj is non-nullable. A missing key is caught
        // separately after the loop.
        0 -> obj = createdMatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj", "match",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MatchCreatedData(
        obj = obj ?: throw Util.missingProperty("obj", "match", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MatchCreatedData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("match")
    // The nested object is written by the same CreatedMatch adapter that reads it, so reads and
    // writes use one format.
    createdMatchAdapter.toJson(writer, value.obj)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MatchCreatedData").append(')') }
}
