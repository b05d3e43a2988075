/*
 * Converts between an EventResponse and a JSON object with the keys code, message and data. The
 * adapter for each field type is fetched once from the Moshi instance at construction and reused
 * on every call. fromJson stores each key it meets in a local variable and builds the response
 * only after the object closes. toJson names the three keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventResponse>() {
  /**
   * The order here sets the index that selectName returns: "code" is 0, "message" 1 and "data" 2,
   * matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "resultCode")

  private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
      moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

  private val nullableEventDataAdapter: JsonAdapter<EventData?> =
      moshi.adapter(EventData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(EventResponse)"

  override fun fromJson(reader: JsonReader): EventResponse {
    var resultCode: Int? = null
    var message: ResponseMessage? = null
    var data: EventData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so for {"code":1,"code":2} the result code is
      // 2.
      when (reader.selectName(options)) {
        0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "code", reader)
        1 -> message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // A JSON null and an absent data key both leave data null; only code and message are
        // required.
        2 -> data = nullableEventDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: EventResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    responseMessageAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableEventDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
