/*
 * Reads and writes ProductData as a JSON object with the single key "object". Its value goes
 * through an adapter for MutableList<ProductInfo> built from the Moshi instance passed in. Parsing
 * each element is left to the ProductInfo adapter that this Moshi instance returns.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProductDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProductData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("object")

  private val mutableListOfProductInfoAdapter: JsonAdapter<MutableList<ProductInfo>> =
      moshi.adapter<MutableList<ProductInfo>>(Types.newParameterizedType(MutableList::class.java,
      ProductInfo::class.java), emptySet(), "obj")

  public override fun fromJson(reader: JsonReader): ProductData {
    var productList: MutableList<ProductInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "object" and -1 for any other key. A repeated "object" key replaces
      // the earlier list, and a JSON null value throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> productList = mutableListOfProductInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("obj", "object", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves productList null, so construction fails here with an error naming obj
    // and "object".
    return ProductData(
        obj = productList ?: throw Util.missingProperty("obj", "object", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProductData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("object")
    mutableListOfProductInfoAdapter.toJson(writer, value.obj)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProductData").append(')') }
}
