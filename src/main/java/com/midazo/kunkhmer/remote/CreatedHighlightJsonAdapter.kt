/*
 * Reads and writes CreatedHighlight as a JSON object for Moshi. fromJson matches each key to an
 * index in options, keeps values in nullable locals, and builds the highlight once the object
 * ends. toJson emits the seven keys in a fixed order. The String and Int adapters come from Moshi
 * at construction and serve both directions.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatedHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<CreatedHighlight>() {
  /**
   * Order matters here: selectName returns 0 for _id through 6 for __v, and these indexes match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "date", "url",
      "createdAt", "updatedAt", "__v")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "_v")

  override fun toString(): String = "GeneratedJsonAdapter(CreatedHighlight)"

  override fun fromJson(reader: JsonReader): CreatedHighlight {
    // A null here means the key has not appeared yet.
    var id: String? = null
    var title: String? = null
    var date: String? = null
    var url: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var _v: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a duplicate key replaces the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested or not, leaves the reader positioned on the next
          // name.
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // A JSON null for a required string throws at once instead of waiting for the final check.
        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)
        5 -> updatedAt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("updatedAt", "updatedAt", reader)
        6 -> _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_v", "__v", reader)
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object has been consumed; the first
    // absent key in this list throws.
    return CreatedHighlight(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        _v = _v ?: throw Util.missingProperty("_v", "__v", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreatedHighlight?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // id is written back as _id and _v as __v, so the output can be read again by fromJson.
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("__v")
    intAdapter.toJson(writer, value._v)
    writer.endObject()
  }
}
