/*
 * Parses and writes ProductInfo using one shared String adapter for the four required text fields,
 * an Int adapter for price and a nullable String adapter for filename. fromJson gathers each
 * recognised key into a local and then checks that the required ones are present. It builds the
 * result through ProductInfo's default-argument constructor, found by reflection and cached, so an
 * absent filename still gets its declared default. toJson writes the six keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "price", "name", "desc",
      "createdAt", "filename")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "price")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "filename")

  // Cached synthetic constructor that applies the default value of absent properties.
  @Volatile
  private var constructorRef: Constructor<ProductInfo>? = null

  public override fun fromJson(reader: JsonReader): ProductInfo {
    // Each set bit marks a constructor parameter whose default should apply. Starting at -1 sets
    // them all, and only bit 5 (filename) is ever cleared, so an absent filename leaves -1 and
    // yields null.
    var mask0 = -1
    var productId: String? = null
    var price: Int? = null
    var name: String? = null
    var desc: String? = null
    var createdAt: String? = null
    var filename: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productId", "_id", reader)
        1 -> price = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("price", "price", reader)
        2 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        3 -> desc = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("desc", "desc", reader)
        4 -> createdAt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
        5 -> {
          // Unlike the required fields, an explicit JSON null is accepted here and still counts as
          // present.
          filename = nullableStringAdapter.fromJson(reader)
          // Clear bit 5: "filename" was present, so its default is not used.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup lists the six property types, then the Int mask, then the marker type. If
    // ProductInfo's parameters change, this list must change with them, or getDeclaredConstructor
    // throws NoSuchMethodException.
    val localConstructor: Constructor<ProductInfo> = this.constructorRef ?:
        ProductInfo::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Required values are checked in parameter order, so the first absent one is the one reported;
    // the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        productId ?: throw Util.missingProperty("productId", "_id", reader),
        price ?: throw Util.missingProperty("price", "price", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        desc ?: throw Util.missingProperty("desc", "desc", reader),
        createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        filename,
        mask0,
        null
        )
  }

  public override fun toJson(writer: JsonWriter, value: ProductInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.productId)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value.filename)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProductInfo").append(')') }
}
