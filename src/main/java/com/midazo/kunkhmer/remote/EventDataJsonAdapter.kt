/*
 * Streams EventData to and from JSON, handing the array under "object" to a list adapter that
 * decodes each element as EventInfo. Unknown keys are skipped, and the list is required, so both
 * null and absence throw.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventDataJsonAdapter(moshi: Moshi) : JsonAdapter<EventData>() {
	private val options = JsonReader.Options.of("object")
	/**
	 * MutableList::class.java and List::class.java both resolve to java.util.List, so this
	 * requests the same list type that CurrentResponseJsonAdapter asks for.
	 */
	private val listOfEventInfoAdapter = moshi.adapter<List<EventInfo>>(
			Types.newParameterizedType(MutableList::class.java, EventInfo::class.java), emptySet(),
			"obj")

	override fun fromJson(reader: JsonReader): EventData {
		var obj: List<EventInfo>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> obj = listOfEventInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"obj", "object", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return EventData(
				obj ?: throw Util.missingProperty("obj", "object", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: EventData?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("object")
		listOfEventInfoAdapter.toJson(writer, value.obj)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(EventData)"
}
