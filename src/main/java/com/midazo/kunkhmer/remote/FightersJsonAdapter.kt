/*
 * Converts between a JSON object of seven string fields and a Fighters value, in the same shape as
 * the FightersInfo adapter. It has a "filename" string instead of a file_id object, and no
 * timestamps or version. Every field is required and non-null when reading, and unknown keys are
 * skipped.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FightersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fighters>() {
  /**
   * Index order here drives the when branches in fromJson: "_id" is 0 and "filename" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "desc", "weight",
      "high", "nationality", "filename")

  /**
   * One String adapter serves all seven fields, even though it was requested under the name "id".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): Fighters {
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var weight: String? = null
    var high: String? = null
    var nationality: String? = null
    var filename: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws at once, naming both the property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        3 -> weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        4 -> high = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("high", "high",
            reader)
        5 -> nationality = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nationality", "nationality", reader)
        6 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name or at the closing brace.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point means no key was null, so a remaining null local can only mean the key
    // was absent; for example, a payload without "filename" throws a missing-property error here.
    return Fighters(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        high = high ?: throw Util.missingProperty("high", "high", reader),
        nationality = nationality ?: throw Util.missingProperty("nationality", "nationality",
            reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader)
    )
  }

  /**
   * Writes the seven keys in the same order as the options table.
   */
  override fun toJson(writer: JsonWriter, value: Fighters?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("weight")
    stringAdapter.toJson(writer, value.weight)
    writer.name("high")
    stringAdapter.toJson(writer, value.high)
    writer.name("nationality")
    stringAdapter.toJson(writer, value.nationality)
    writer.name("filename")
    stringAdapter.toJson(writer, value.filename)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Fighters)"
}
