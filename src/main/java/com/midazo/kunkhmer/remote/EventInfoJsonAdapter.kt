/*
 * Decodes and encodes EventInfo, whose "_id" key holds a nested object rather than a string.
 * fromJson hands that object to the EventInfoId adapter and the "fighters" array to a list adapter
 * built for EventInfoFighters, so parsing recurses through those adapters. Both keys are required
 * and must be non-null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "fighters")

  private val eventInfoIdAdapter: JsonAdapter<EventInfoId> =
      moshi.adapter(EventInfoId::class.java, emptySet(), "eventInfoId")

  /**
   * The list type is built at runtime with Types.newParameterizedType because generic element
   * types are erased; an empty array yields an empty list, which passes the null check.
   */
  private val mutableListOfEventInfoFightersAdapter: JsonAdapter<MutableList<EventInfoFighters>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, EventInfoFighters::class.java),
      emptySet(), "fighters")

  override fun fromJson(reader: JsonReader): EventInfo {
    var eventInfoId: EventInfoId? = null
    var fighters: MutableList<EventInfoFighters>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventInfoId = eventInfoIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventInfoId", "_id", reader)
        }
        1 -> {
          fighters = mutableListOfEventInfoFightersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fighters", "fighters", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fails after the object closes if either key was absent; the list read from "fighters" is
    // passed straight into the constructor.
    return EventInfo(
        eventInfoId = eventInfoId ?: throw Util.missingProperty("eventInfoId", "_id", reader),
        fighters = fighters ?: throw Util.missingProperty("fighters", "fighters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EventInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    // Writes the nested object under "_id", matching how fromJson reads it.
    eventInfoIdAdapter.toJson(writer, value.eventInfoId)
    writer.name("fighters")
    mutableListOfEventInfoFightersAdapter.toJson(writer, value.fighters)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EventInfo").append(')') }
}
