/*
 * Converts CreatedProduct to and from JSON for Moshi with streaming code. fromJson reads keys in
 * any order into nullable locals, then requires every one to be set once the object closes. toJson
 * writes the seven keys back in a fixed order through the same two shared delegate adapters. The
 * options list and the when branches in fromJson must change together.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class CreatedProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatedProduct>() {
    /**
     * The position of each key here is the number selectName returns, so 0 means _id and 6 means
     * __v; reordering this list alone would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id", "price", "name", "desc", "createdAt", "updatedAt", "__v"
    )

    /**
     * One String delegate serves all five string properties and is looked up once, when the
     * adapter is built.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "price"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CreatedProduct)"

    /**
     * A repeated key overwrites the value read earlier, since each branch just reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): CreatedProduct {
        reader.beginObject()
        var _id: String? = null
        var _price: Int? = null
        var _name: String? = null
        var _desc: String? = null
        var _createdAt: String? = null
        var _updatedAt: String? = null
        var __v: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once: for example, {"_id": null} throws here
                // before any later key is read.
                0 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("id", "_id", reader)
                    }
                }
                1 -> {
                    _price = intAdapter.fromJson(reader)
                    if (_price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                2 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    _desc = stringAdapter.fromJson(reader)
                    if (_desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                }
                4 -> {
                    _createdAt = stringAdapter.fromJson(reader)
                    if (_createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }
                5 -> {
                    _updatedAt = stringAdapter.fromJson(reader)
                    if (_updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }
                6 -> {
                    __v = intAdapter.fromJson(reader)
                    if (__v == null) {
                        throw Util.unexpectedNull("_v", "__v", reader)
                    }
                }
                -1 -> {
                    // selectName returned -1 for a key outside options, such as "extra", so both
                    // its name and its value are consumed to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks run only after endObject, so an absent key is reported as missing rather
        // than null. The elvis throw also smart-casts each local to non-null for the constructor
        // call.
        _id ?: throw Util.missingProperty("id", "_id", reader)

        _price ?: throw Util.missingProperty("price", "price", reader)

        _name ?: throw Util.missingProperty("name", "name", reader)

        _desc ?: throw Util.missingProperty("desc", "desc", reader)

        _createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)

        _updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)

        __v ?: throw Util.missingProperty("_v", "__v", reader)

        return CreatedProduct(_id, _price, _name, _desc, _createdAt, _updatedAt, __v)
    }

    override fun toJson(writer: JsonWriter, value: CreatedProduct?) {
        // A null value throws NullPointerException with this message, so value!! below runs only
        // after this check has passed.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value!!.id)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("__v")
        intAdapter.toJson(writer, value._v)
        writer.endObject()
    }
}
