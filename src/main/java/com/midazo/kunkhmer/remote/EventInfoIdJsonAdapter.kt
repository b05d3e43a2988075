/*
 * Reads and writes EventInfoId values as JSON objects through Moshi's streaming API. fromJson
 * collects each recognised key into a nullable local and rejects explicit nulls as soon as they
 * are read. After the object closes it requires all six keys and only then builds the data class.
 * toJson emits the keys in the same order as the options table, using the JSON names such as "_id"
 * and "fighter_id".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventInfoIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventInfoId>() {
  /**
   * Index order here fixes the when branches in fromJson: 0 is _id, 4 is fighter_id, and so on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "desc", "status",
      "fighter_id", "createdAt")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Only status uses this adapter; every other field shares stringAdapter, so createdAt stays a
   * raw string with no date parsing.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): EventInfoId {
    var id: String? = null
    var title: String? = null
    var desc: String? = null
    var status: Boolean? = null
    var fighterId: String? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
              reader)
        }
        3 -> {
          status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        4 -> {
          // The first name is the Kotlin property and the second the JSON key, so errors for this
          // field mention both fighterId and fighter_id.
          fighterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fighterId",
              "fighter_id", reader)
        }
        5 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are tolerated, so input with extra keys still parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which fails here. The checks run in
    // argument order, so an object with only _id and title fails on desc first.
    return EventInfoId(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        fighterId = fighterId ?: throw Util.missingProperty("fighterId", "fighter_id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EventInfoId?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("status")
    booleanAdapter.toJson(writer, value.status)
    writer.name("fighter_id")
    stringAdapter.toJson(writer, value.fighterId)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EventInfoId").append(')') }
}
