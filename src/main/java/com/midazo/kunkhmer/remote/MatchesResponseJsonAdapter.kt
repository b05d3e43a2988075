/*
 * Parses and writes MatchesResponse, the envelope with "code", "message" and "data" keys. "code"
 * and "message" are required and may not be null, while "data" may be absent or null and then
 * stays null. Nested values go to the Int, ResponseMessage and MatchesData adapters obtained from
 * Moshi.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatchesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "resultCode")

  private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
      moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

  /**
   * Unlike the other fields, this adapter is kept nullable and its result is never checked, so a
   * body with only "code" and "message" yields data = null.
   */
  private val nullableMatchesDataAdapter: JsonAdapter<MatchesData?> =
      moshi.adapter(MatchesData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): MatchesResponse {
    var resultCode: Int? = null
    var message: ResponseMessage? = null
    var data: MatchesData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "code" or "message" is rejected with unexpectedNull, naming both the
          // Kotlin property and the JSON key.
          resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "code",
              reader)
        }
        1 -> {
          message = responseMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        2 -> {
          data = nullableMatchesDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The resultCode check runs before message, so when both are missing the error names "code".
    return MatchesResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: MatchesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    responseMessageAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableMatchesDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MatchesResponse)"
}
