/*
 * Reads and writes CreateFighterResponse as a JSON object with keys code and message, passing the
 * values to the int and ResponseMessage adapters that this adapter obtains from Moshi when it is
 * built. The read loop keeps each key in a nullable local, so a repeated key keeps its last value,
 * and it checks for missing keys only after endObject has consumed the whole object.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateFighterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateFighterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "resultCode")
  private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
      moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): CreateFighterResponse {
    reader.beginObject()
    var resultCode: Int? = null
    var message: ResponseMessage? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0 and 1 follow the order of the names in options, and a null from either adapter
        // throws at once rather than at the end.
        0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "code", reader)

        1 -> message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateFighterResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateFighterResponse?) {
    // The parameter is nullable to fit the JsonAdapter signature, but null is rejected, so callers
    // that need null output must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    responseMessageAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CreateFighterResponse").append(')')
      }
}
