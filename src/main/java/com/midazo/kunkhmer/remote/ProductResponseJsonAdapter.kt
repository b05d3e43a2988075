/*
 * Maps ProductResponse to and from a JSON object with the keys "code", "message" and "data". It
 * uses separate adapters for the Int code, the ResponseMessage and a nullable ProductData.
 * fromJson requires code and message but lets data be missing or null, and toJson writes the three
 * keys in that order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "resultCode")

  private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
      moshi.adapter<ResponseMessage>(ResponseMessage::class.java, emptySet(), "message")

  private val nullableProductDataAdapter: JsonAdapter<ProductData?> =
      moshi.adapter<ProductData?>(ProductData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ProductResponse {
    var resultCode: Int? = null
    var message: ResponseMessage? = null
    var data: ProductData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resultCode", "code", reader)
        1 -> message = responseMessageAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        // No null check here: a JSON null and an absent "data" key both leave data null, and the
        // response is still built.
        2 -> data = nullableProductDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because of the argument order, a missing code is reported before a missing message; a
    // duplicate key keeps its last value.
    return ProductResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
        )
  }

  public override fun toJson(writer: JsonWriter, value: ProductResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.resultCode)
    writer.name("message")
    responseMessageAdapter.toJson(writer, value.message)
    writer.name("data")
    // When data is null, whether "data": null appears in the output depends on the writer's
    // serializeNulls setting.
    nullableProductDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductResponse").append(')') }
}
