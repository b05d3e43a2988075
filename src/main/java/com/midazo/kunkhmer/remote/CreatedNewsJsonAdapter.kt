/*
 * Reads and writes CreatedNews JSON through Moshi streaming calls, following the same pattern as
 * the match adapter but with seven keys. fromJson collects each known key into a nullable local
 * and skips unknown keys. It builds the object only after the whole object is consumed, and fails
 * on any null value or missing key. toJson emits the seven keys in a fixed order and refuses a
 * null value.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreatedNewsJsonAdapter(moshi: Moshi) : JsonAdapter<CreatedNews>() {
  /**
   * Positions here drive the when in fromJson, with _id at 0, viewer at 1 and so on through __v at
   * 6, so the two lists must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "viewer", "title", "desc",
      "createdAt", "updatedAt", "__v")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Serves both Int properties, viewer and _v, so a non-integer number in either one fails inside
   * this delegate.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "viewer")

  public override fun fromJson(reader: JsonReader): CreatedNews {
    var id: String? = null
    var viewer: Int? = null
    var title: String? = null
    var desc: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // A null local marks a key that has not been seen yet.
    var v: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for _id is rejected here, even though later keys are still unread.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> viewer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewer", "viewer",
            reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        5 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        6 -> v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_v", "__v", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so when several keys are absent the error reports _id first.
    return CreatedNews(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        viewer = viewer ?: throw Util.missingProperty("viewer", "viewer", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        _v = v ?: throw Util.missingProperty("_v", "__v", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreatedNews?) {
    // Writing null requires wrapping this adapter with nullSafe, which this class does not do
    // itself.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("viewer")
    intAdapter.toJson(writer, value.viewer)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("__v")
    intAdapter.toJson(writer, value._v)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CreatedNews)"
}
