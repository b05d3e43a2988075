/*
 * Converts between JSON objects and EventInfoFighters values with Moshi's streaming reader and
 * writer. fromJson walks the object's keys once, matches each against the options table by index,
 * and decodes its value with one of two shared adapters. It builds the object only after the
 * closing brace, so a missing key fails after the whole object has been read. toJson writes the
 * same eight keys in a fixed order. The JSON key "high" is read into and written from the height
 * property.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventInfoFightersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventInfoFighters>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches below
   * must keep the same order; for example "high" is at index 4, which is the height branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "desc", "weight",
      "high", "nationality", "status", "filename")

  /**
   * One String adapter serves all seven string fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): EventInfoFighters {
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var weight: String? = null
    var height: String? = null
    var nationality: String? = null
    var status: Boolean? = null
    var filename: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null fails here at once, while a repeated key overwrites the
          // earlier value, so the last one wins.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
              reader)
        }
        3 -> {
          weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
        }
        4 -> {
          height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "high",
              reader)
        }
        5 -> {
          nationality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nationality",
              "nationality", reader)
        }
        6 -> {
          status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        7 -> {
          filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
              "filename", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name alone would leave its value as the next token, so the value is
          // skipped too.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared; for example, an object lacking
    // "filename" reaches here and fails with a missing-property error naming both filename and the
    // JSON key.
    return EventInfoFighters(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        height = height ?: throw Util.missingProperty("height", "high", reader),
        nationality = nationality ?: throw Util.missingProperty("nationality", "nationality",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EventInfoFighters?) {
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
    stringAdapter.toJson(writer, value.height)
    writer.name("nationality")
    stringAdapter.toJson(writer, value.nationality)
    writer.name("status")
    booleanAdapter.toJson(writer, value.status)
    writer.name("filename")
    stringAdapter.toJson(writer, value.filename)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EventInfoFighters").append(')') }
}
