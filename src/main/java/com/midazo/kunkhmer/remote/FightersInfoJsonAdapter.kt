/*
 * Turns a JSON fighter object into a FightersInfo and back, field by field. Keys are matched
 * against a fixed Options table, and each value is read into a nullable local. The FightersInfo is
 * built only after the closing brace, when every required local is checked. The string fields
 * share one adapter, and the file_id object goes through a nullable FighterFile adapter; all
 * adapters are obtained once from the Moshi instance at construction.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FightersInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FightersInfo>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches below
   * depend on this order; for example "high" is index 5 and fills height.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_id", "_id", "name", "desc",
      "weight", "high", "nationality", "createdAt", "updatedAt", "__v")

  private val nullableFighterFileAdapter: JsonAdapter<FighterFile?> =
      moshi.adapter(FighterFile::class.java, emptySet(), "fighterFile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "_v")

  /**
   * Locals start null so that, after the loop, a null means the key never appeared; a present key
   * with a null value has already thrown in its branch.
   */
  override fun fromJson(reader: JsonReader): FightersInfo {
    var fighterFile: FighterFile? = null
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var weight: String? = null
    var height: String? = null
    var nationality: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // file_id is the one key where a JSON null is accepted and stored as is, and an absent
        // file_id also leaves fighterFile null.
        0 -> fighterFile = nullableFighterFileAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        4 -> weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        5 -> height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "high",
            reader)
        6 -> nationality = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nationality", "nationality", reader)
        7 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        8 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        // The value for __v is read as an Int and kept in version, which later becomes the _v
        // property.
        9 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_v", "__v", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, so the next hasNext and selectName calls start at the
          // following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FightersInfo(
        fighterFile = fighterFile,
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        height = height ?: throw Util.missingProperty("height", "high", reader),
        nationality = nationality ?: throw Util.missingProperty("nationality", "nationality",
            reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        _v = version ?: throw Util.missingProperty("_v", "__v", reader)
    )
  }

  /**
   * Writes all ten keys in a fixed order, using the same JSON names the reader accepts, so the
   * output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: FightersInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_id")
    nullableFighterFileAdapter.toJson(writer, value.fighterFile)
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
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("__v")
    intAdapter.toJson(writer, value._v)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FightersInfo)"
}
