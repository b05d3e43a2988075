/*
 * Reads and writes MatchesData as a JSON object with one key, "object", whose array is handed to a
 * Moshi list adapter for Matches elements.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MatchesDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchesData>() {
  /**
   * Index 0 from selectName means the key "object"; any other key returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("object")

  private val listOfMatchesAdapter: JsonAdapter<List<Matches>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Matches::class.java), emptySet(), "obj")

  override fun fromJson(reader: JsonReader): MatchesData {
    var obj: List<Matches>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "object" throws here, because obj is non-nullable.
          obj = listOfMatchesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj",
              "object", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, obj is still null and missingProperty throws, so an empty object
    // {} fails.
    return MatchesData(
        obj = obj ?: throw Util.missingProperty("obj", "object", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MatchesData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("object")
    listOfMatchesAdapter.toJson(writer, value.obj)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MatchesData)"
}
