/*
 * Converts CurrentUserData to and from a JSON object with a single "object" key. The nested value
 * is passed to the CurrentUser adapter that Moshi supplies when this adapter is built.
 */
package com.midazo.kunkhmer.extension

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentUserDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentUserData>() {
  /**
   * Index 0 in the when below refers to this list's only name, "object".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("object")

  private val currentUserAdapter: JsonAdapter<CurrentUser> = moshi.adapter<CurrentUser>(CurrentUser::class.java, emptySet(),
      "obj")

  override fun fromJson(reader: JsonReader): CurrentUserData {
    var obj: CurrentUser? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "object" and -1 for any other key, and a repeated "object" key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> obj = currentUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj",
            "object", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A missing "object" key is found only here, after the closing brace, and it throws instead of
    // building the wrapper.
    reader.endObject()
    return CurrentUserData(
        obj = obj ?: throw Util.missingProperty("obj", "object", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CurrentUserData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("object")
    currentUserAdapter.toJson(writer, value.obj)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CurrentUserData)"
}
