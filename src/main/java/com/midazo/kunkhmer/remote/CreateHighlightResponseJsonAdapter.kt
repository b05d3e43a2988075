/*
 * Parses and writes CreateHighlightResponse, with code and message required and data optional.
 * Each field has its own adapter, which is obtained from the Moshi instance once when this adapter
 * is built and reused on every call. fromJson keeps a nullable local per key and reassigns it if a
 * key repeats. Only after endObject does it turn an absent code or message into an error that
 * names both the property and its JSON key.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateHighlightResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateHighlightResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "resultCode")
  private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
      moshi.adapter(ResponseMessage::class.java, emptySet(), "message")
  private val nullableHighlightCreatedDataAdapter: JsonAdapter<HighlightCreatedData?> =
      moshi.adapter(HighlightCreatedData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): CreateHighlightResponse {
    reader.beginObject()
    var resultCode: Int? = null
    var message: ResponseMessage? = null
    var data: HighlightCreatedData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "code", reader)

        1 -> message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        // There is no null check here, because the nullable adapter may return null and an absent
        // data key likewise leaves data null.
        2 -> data = nullableHighlightCreatedDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateHighlightResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateHighlightResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    responseMessageAdapter.toJson(writer, value.message)
    writer.name("data")
    // When data is null, the writer's serializeNulls setting decides whether the data name appears
    // in the output.
    nullableHighlightCreatedDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity of 49 only presizes the builder for the 45-character result.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CreateHighlightResponse").append(')') }
}
