/*
 * Converts between a FighterResponse and a JSON object with the keys code, message and data, in
 * the same layout as the event response adapter but with FightersData as the payload. One adapter
 * per field type is cached at construction. fromJson fills locals as keys arrive in any order and
 * checks the required ones after the object ends. toJson names all three keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FighterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FighterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "resultCode")

  private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
      moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

  private val nullableFightersDataAdapter: JsonAdapter<FightersData?> =
      moshi.adapter(FightersData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(FighterResponse)"

  override fun fromJson(reader: JsonReader): FighterResponse {
    var resultCode: Int? = null
    var message: ResponseMessage? = null
    var data: FightersData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. Unknown names come back as -1 and are skipped, so extra
      // fields in the JSON don't make parsing fail.
      when (reader.selectName(options)) {
        0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "code", reader)
        1 -> message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> data = nullableFightersDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FighterResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: FighterResponse?) {
    // Null is rejected here rather than written; wrapping the adapter in nullSafe() handles null
    // before this method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    responseMessageAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableFightersDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
