/*
 * Reads and writes CreateProductResponse as a JSON object with the keys code, message and data,
 * using int, ResponseMessage and nullable ProductCreatedData adapters from the given Moshi
 * instance. fromJson keeps the values in locals while it scans the keys. It requires code and
 * message, and throws if either is null or absent, but accepts a missing or null data as null.
 * toJson always writes code, message and data in that order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateProductResponse>() {
    /**
     * Index order matters: code maps to 0, message to 1 and data to 2 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")
    /**
     * Fetched for the primitive int type, in line with the non-null resultCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "resultCode")
    private val responseMessageAdapter: JsonAdapter<ResponseMessage> =
        moshi.adapter<ResponseMessage>(ResponseMessage::class.java, emptySet(), "message")
    /**
     * The nullable type lets a JSON null for data pass through as null.
     */
    private val nullableProductCreatedDataAdapter: JsonAdapter<ProductCreatedData?> =
        moshi.adapter<ProductCreatedData?>(ProductCreatedData::class.java, emptySet(), "data")
    override fun fromJson(reader: JsonReader): CreateProductResponse {
        var resultCode: Int? = null
        var message: ResponseMessage? = null
        var data: ProductCreatedData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error carries both the property name resultCode and the JSON key code.
                    resultCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resultCode", "code", reader)
                }
                1 -> {
                    message = responseMessageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    // With no null check, data stays null whether the key is absent or explicitly
                    // null.
                    data = nullableProductCreatedDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed as a name and then a value, so extra fields do not
                    // break the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateProductResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }
    override fun toJson(writer: JsonWriter, value: CreateProductResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        // A null data is written as a JSON null; the writer's serializeNulls setting decides
        // whether the key is kept.
        nullableProductCreatedDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(CreateProductResponse)"
}
