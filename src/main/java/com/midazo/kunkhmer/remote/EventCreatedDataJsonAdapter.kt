/*
 * Streams EventCreatedData to and from JSON, handing the nested event value to a CreatedEvent
 * adapter from Moshi. fromJson finds the key in any position, skipping unknown keys, and toJson
 * writes it back as a one-key object.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventCreatedDataJsonAdapter(moshi: Moshi) : JsonAdapter<EventCreatedData>() {
	private val options = JsonReader.Options.of("event")
	private val createdEventAdapter =
			moshi.adapter<CreatedEvent>(CreatedEvent::class.java, emptySet(), "obj")

	override fun fromJson(reader: JsonReader): EventCreatedData {
		var obj: CreatedEvent? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for "event" fails at once with unexpectedNull, whereas a
				// missing key fails only after the object closes.
				0 -> obj = createdEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"obj", "event", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return EventCreatedData(
				obj ?: throw Util.missingProperty("obj", "event", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: EventCreatedData?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("event")
		createdEventAdapter.toJson(writer, value.obj)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(EventCreatedData)"
}
