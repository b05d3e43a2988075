/*
 * Reads and writes a FightersData as a JSON object whose single key "object" holds an array of
 * FightersInfo. Each element goes through a list adapter built once from the Moshi instance passed
 * in. Reading fails if "object" is absent or null, and every other key is skipped. Writing refuses
 * a null FightersData rather than emitting JSON null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FightersDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FightersData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("object")

  private val listOfFightersInfoAdapter: JsonAdapter<List<FightersInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FightersInfo::class.java),
      emptySet(), "obj")

  override fun fromJson(reader: JsonReader): FightersData {
    var obj: List<FightersInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> obj = listOfFightersInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("obj", "object", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // obj can still be null here only if the key never appeared, because an explicit JSON null
    // already threw inside the loop.
    return FightersData(
        obj = obj ?: throw Util.missingProperty("obj", "object", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FightersData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("object")
    listOfFightersInfoAdapter.toJson(writer, value.obj)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FightersData)"
}
