/*
 * Reads and writes MainResponse JSON. The nested "message" object goes to the adapter Moshi holds
 * for MainMessage, and "data" goes to the one it holds for MainData. Only "code" and "message" are
 * mandatory, and each must be present and non-null. "data" tolerates both a JSON null and a
 * missing key. toJson writes the names "code", "message" and "data" in that order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class MainResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MainResponse>() {
  /**
   * Positions 0 to 2 match the when branches. Reordering this list without changing the branches
   * would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * With the MainMessage adapter shown, a nested message lacking "code" or "descriptions" throws,
   * which fails the whole response.
   */
  private val mainMessageAdapter: JsonAdapter<MainMessage> = moshi.adapter(MainMessage::class.java,
      emptySet(), "message")

  private val nullableMainDataAdapter: JsonAdapter<MainData?> =
      moshi.adapter(MainData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): MainResponse {
    var resultCode: String? = null
    var message: MainMessage? = null
    // Stays null when the key is absent, which MainResponse accepts. For that reason, no
    // missing-property check is made for data below.
    var data: MainData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "code", reader)
        1 -> message = mainMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // Unlike the other branches, a null result is kept. So "data": null yields a response with
        // data = null rather than an error.
        2 -> data = nullableMainDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MainResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value: MainResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    mainMessageAdapter.toJson(writer, value.message)
    writer.name("data")
    nullableMainDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MainResponse").append(')') }
}
