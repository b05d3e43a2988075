/*
 * Parses and writes MatchInfo objects, using one shared String adapter for all five fields.
 * fromJson walks the object's keys in any order and stores each recognized value in a local slot.
 * It constructs MatchInfo only after endObject, once every slot is filled. A key holding JSON null
 * throws immediately, a key never seen throws after the loop, and unknown keys are skipped. toJson
 * writes every field back under its JSON name, so id goes out as "_id".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class MatchInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MatchInfo>() {
  /**
   * selectName returns the position in this list. Index 0 is "_id" (not "id") and must line up
   * with branch 0 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "desc", "date", "title",
      "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): MatchInfo {
    var id: String? = null
    var desc: String? = null
    var date: String? = null
    var title: String? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"_id": null, ...}, this throws before any later keys are read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        -1 -> {
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, even when the
          // unknown value is a nested array or object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run top to bottom, so the first absent field in this order is the one reported.
    // For input lacking "title", id, desc and date pass and the title check throws.
    return MatchInfo(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MatchInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MatchInfo").append(')') }
}
