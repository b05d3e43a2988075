/*
 * Converts between ProductCreatedData and a JSON object whose only recognised key is "product".
 * The value under that key is handed to a CreatedProduct adapter taken from the Moshi instance
 * passed in. fromJson skips every other key and keeps the last "product" value it sees, and toJson
 * writes that single key back.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductCreatedDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCreatedData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product")

  private val createdProductAdapter: JsonAdapter<CreatedProduct> =
      moshi.adapter<CreatedProduct>(CreatedProduct::class.java, emptySet(), "obj")

  public override fun fromJson(reader: JsonReader): ProductCreatedData {
    var obj: CreatedProduct? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while a missing "product" key is only caught
        // after endObject, when obj is still null.
        0 -> obj = createdProductAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("obj", "product", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductCreatedData(
        obj = obj ?: throw Util.missingProperty("obj", "product", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProductCreatedData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product")
    createdProductAdapter.toJson(writer, value.obj)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProductCreatedData").append(')') }
}
