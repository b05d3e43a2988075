/*
 * Converts CreateEventResponse to and from JSON, handing each field to an adapter fetched once
 * from the Moshi instance when this adapter is built. Reading walks the object key by key, keeps
 * the last value seen for each known key, skips unknown keys, and builds the response only after
 * the closing brace, so a missing code or message is reported only then. Writing emits code,
 * message and data in that fixed order, whatever order the input had.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateEventResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "resultCode")
  private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
      moshi.adapter(ResponseMessage::class.java, emptySet(), "message")
  private val nullableEventCreatedDataAdapter: JsonAdapter<EventCreatedData?> =
      moshi.adapter(EventCreatedData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): CreateEventResponse {
    reader.beginObject()
    var resultCode: Int? = null
    var message: ResponseMessage? = null
    var data: EventCreatedData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "code", reader)

        1 -> message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        // An explicit JSON null and an absent data key both leave data null, and neither raises an
        // error.
        2 -> data = nullableEventCreatedDataAdapter.fromJson(reader)
        -1 -> {
          // For a name not in options, selectName returns -1 and leaves the name unread, so the
          // name and then its value are skipped and extra server fields pass without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateEventResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateEventResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    responseMessageAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableEventCreatedDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateEventResponse").append(')') }
}
