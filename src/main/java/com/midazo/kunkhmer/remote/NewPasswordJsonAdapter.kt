/*
 * Reads and writes NewPassword as the JSON object {"new_password": "..."} through Moshi's String
 * adapter. Keys may come in any order, unknown ones are skipped, and the object is built only
 * after the closing brace.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewPasswordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPassword>() {
    /**
     * selectName maps new_password to 0 and any other key to -1.
     */
    private val options: JsonReader.Options = 
        JsonReader.Options.of("new_password")
    private val stringAdapter: JsonAdapter<String> = 
        moshi.adapter(String::class.java, emptySet(), "newPassword")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(NewPassword)"

    override fun fromJson(reader: JsonReader): NewPassword {
        var newPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once; a repeated key overwrites the earlier value.
                0 -> newPassword = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("newPassword", "new_password", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without new_password, such as {}, fails here.
        return NewPassword(
                newPassword = newPassword ?:
                    throw Util.missingProperty("newPassword", "new_password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewPassword?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new_password")
        stringAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }
}
