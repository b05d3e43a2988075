/*
 * Converts CreatedMatch to and from JSON with Moshi streaming calls, without reflection. fromJson
 * walks one object, matches each key against options, and decodes its value through a per-type
 * delegate adapter. It builds the result only after endObject, once every property has been seen.
 * toJson writes all eight keys in a fixed order through the same delegates. Neither direction
 * accepts null: a JSON null value or an absent key fails reading, and a null value fails writing.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CreatedMatchJsonAdapter(moshi: Moshi) : JsonAdapter<CreatedMatch>() {
  /**
   * Index order here must match the when branches in fromJson, because selectName returns the
   * key's position, so desc is 0 and __v is 7. Reordering one list without the other assigns
   * values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("desc", "fighter_id", "_id",
      "date", "title", "createdAt", "updatedAt", "__v")

  /**
   * Shared by all six String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "fighterId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "_v")

  public override fun fromJson(reader: JsonReader): CreatedMatch {
    var desc: String? = null
    var fighterId: List<String>? = null
    var id: String? = null
    var date: String? = null
    var title: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // Each slot stays null until its key is read, so a null after the loop means the key never
    // appeared.
    var v: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here at once, before the remaining
        // keys are read.
        0 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        1 -> fighterId = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fighterId",
            "fighter_id", reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        6 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        7 -> v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_v", "__v", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, so the last one wins. With an empty object, the
    // first check, on desc, is the one that throws.
    return CreatedMatch(
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        fighterId = fighterId ?: throw Util.missingProperty("fighterId", "fighter_id", reader),
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        _v = v ?: throw Util.missingProperty("_v", "__v", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreatedMatch?) {
    // Null values must be handled by a nullSafe wrapper, because this adapter only writes a
    // complete object.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("fighter_id")
    listOfStringAdapter.toJson(writer, value.fighterId)
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("__v")
    intAdapter.toJson(writer, value._v)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CreatedMatch)"
}
