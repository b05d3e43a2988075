/*
 * Converts a product-creation request between JSON and CreateProductRequest, with name, desc,
 * price and upload all required, non-null strings. fromJson reads the object once, routes each key
 * through the options table into a local nullable and skips keys it does not know. It then checks
 * that every field was seen before constructing the object. toJson writes the four keys in a fixed
 * order through a single shared string adapter.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateProductRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateProductRequest>() {
    /**
     * selectName returns the index in this list, so 0 is name, 1 desc, 2 price, 3 upload; the when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "desc", "price",
        "upload")
    /**
     * The same string adapter serves all four fields, price included.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")
    override fun fromJson(reader: JsonReader): CreateProductRequest {
        var name: String? = null
        var desc: String? = null
        var price: String? = null
        var upload: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats overwrites its earlier value, because each branch only reassigns.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                }
                2 -> {
                    // A JSON null for price is rejected here, apart from the later check for an
                    // absent key.
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                }
                3 -> {
                    upload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upload",
                        "upload", reader)
                }
                -1 -> {
                    // For an unmatched key, both the name and its value are consumed so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order; if desc and price are both missing, the error
        // names desc.
        return CreateProductRequest(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            upload = upload ?: throw Util.missingProperty("upload", "upload", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: CreateProductRequest?) {
        // Null input can't be encoded; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("upload")
        stringAdapter.toJson(writer, value.upload)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(CreateProductRequest)"
}
