/*
 * Converts CurrentResponse to and from JSON by streaming. fromJson reads the object's keys in any
 * order into nullable locals and hands each value to a child adapter obtained from Moshi. It
 * builds the data class only once the object has ended. toJson writes the three keys in a fixed
 * order through the same child adapters.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CurrentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentResponse>() {
	/**
	 * Option indices 0, 1 and 2 match the when branches in fromJson, so reordering these names
	 * changes which field each key fills.
	 */
	private val options = JsonReader.Options.of("code", "message", "data")
	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
	private val loginMessageAdapter =
			moshi.adapter<LoginMessage>(LoginMessage::class.java, emptySet(), "message")
	private val listOfCurrentBetDataAdapter = moshi.adapter<List<CurrentBetData>>(
			Types.newParameterizedType(List::class.java, CurrentBetData::class.java),
			emptySet(), "data")

	override fun fromJson(reader: JsonReader): CurrentResponse {
		var resultCode: String? = null
		var message: LoginMessage? = null
		var data: List<CurrentBetData>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A key such as "extra" returns -1 and its value is skipped, while a key repeated
			// later in the object overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"resultCode", "code", reader)
				1 ->
					message = loginMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"message", "message", reader)
				2 ->
					data = listOfCurrentBetDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"data", "data", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key absent from the input raises missingProperty here, so an empty object fails rather
		// than yielding null fields.
		return CurrentResponse(
				resultCode ?: throw Util.missingProperty("resultCode", "code", reader), message
				?: throw Util.missingProperty("message", "message", reader),
				data ?: throw Util.missingProperty("data", "data", reader))
	}

	override fun toJson(writer: JsonWriter, value: CurrentResponse?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		stringAdapter.toJson(writer, value.resultCode)
		writer.name("message")
		loginMessageAdapter.toJson(writer, value.message)
		writer.name("data")
		listOfCurrentBetDataAdapter.toJson(writer, value.data)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(CurrentResponse)"
}
