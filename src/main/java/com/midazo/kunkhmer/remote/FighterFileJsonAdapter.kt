/*
 * Reads and writes a FighterFile as a JSON object with five string keys, using one shared String
 * adapter from Moshi for every field. fromJson gathers values into nullable locals while walking
 * the object. It checks that all five were seen only after endObject, so when several are absent,
 * the first one in constructor order is reported. toJson writes the keys in the same order as the
 * options list.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FighterFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FighterFile>() {
  /**
   * The positions here are the indexes matched in fromJson, from fieldname at 0 to filename at 4,
   * so reordering either side breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldname", "originalname",
      "mimetype", "id", "filename")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fieldName")

  override fun toString(): String = "GeneratedJsonAdapter(FighterFile)"

  override fun fromJson(reader: JsonReader): FighterFile {
    var fieldName: String? = null
    var originalName: String? = null
    var mimetype: String? = null
    var id: String? = null
    var filename: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fieldName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldName",
            "fieldname", reader)
        1 -> originalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalName",
            "originalname", reader)
        2 -> mimetype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimetype",
            "mimetype", reader)
        // An explicit JSON null for any key fails at once with unexpectedNull, without waiting for
        // the missing-property check at the end.
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FighterFile(
        fieldName = fieldName ?: throw Util.missingProperty("fieldName", "fieldname", reader),
        originalName = originalName ?: throw Util.missingProperty("originalName", "originalname",
            reader),
        mimetype = mimetype ?: throw Util.missingProperty("mimetype", "mimetype", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FighterFile?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldname")
    stringAdapter.toJson(writer, value.fieldName)
    writer.name("originalname")
    stringAdapter.toJson(writer, value.originalName)
    writer.name("mimetype")
    stringAdapter.toJson(writer, value.mimetype)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("filename")
    stringAdapter.toJson(writer, value.filename)
    writer.endObject()
  }
}
