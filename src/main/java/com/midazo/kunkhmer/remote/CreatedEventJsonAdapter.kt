/*
 * Converts CreatedEvent to and from a JSON object for Moshi. fromJson reads the object's keys in a
 * single pass, storing each value in a nullable local, and builds the event only after the object
 * closes, so missing keys are caught at the end. toJson writes the same eight keys in a fixed
 * order. The three delegate adapters are fetched from Moshi at construction and used in both
 * directions.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatedEventJsonAdapter(moshi: Moshi) : JsonAdapter<CreatedEvent>() {
  /**
   * Each name's position here is the index selectName returns, so this list must stay in step with
   * the when branches below; for example, "desc" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "_id", "title", "desc",
      "match_fighter_id", "createdAt", "updatedAt", "__v")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "status")

  /**
   * One String adapter serves all six string fields, for reading and for writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "_v")

  override fun toString(): String = "GeneratedJsonAdapter(CreatedEvent)"

  override fun fromJson(reader: JsonReader): CreatedEvent {
    // A null local means that key has not been seen yet; these are checked only after endObject.
    var status: Boolean? = null
    var id: String? = null
    var title: String? = null
    var desc: String? = null
    var matchFighterId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var _v: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested object or array, must be
          // skipped to keep the reader aligned on the next key.
          reader.skipValue()
        }
        // A null from the delegate throws right away, naming both the Kotlin property and its JSON
        // key.
        0 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        4 -> matchFighterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchFighterId",
            "match_fighter_id", reader)
        5 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        6 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        7 -> _v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_v", "__v", reader)
      }
    }
    reader.endObject()
    // If any of the eight keys was absent from the input, missingProperty throws here instead of
    // building a partial event.
    return CreatedEvent(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        matchFighterId = matchFighterId ?: throw Util.missingProperty("matchFighterId",
            "match_fighter_id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        _v = _v ?: throw Util.missingProperty("_v", "__v", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreatedEvent?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written under their JSON names, so id goes out as _id and _v as __v, matching what
    // fromJson reads back.
    writer.name("status")
    booleanAdapter.toJson(writer, value.status)
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("match_fighter_id")
    stringAdapter.toJson(writer, value.matchFighterId)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("__v")
    intAdapter.toJson(writer, value._v)
    writer.endObject()
  }
}
