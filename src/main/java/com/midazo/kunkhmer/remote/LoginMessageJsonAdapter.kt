/*
 * Parses and writes LoginMessage JSON with keys code and description, sharing one String adapter
 * for both. Reading starts description at the same NA default the data class declares. An absent
 * description therefore yields NA, while an absent code throws.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): LoginMessage {
        var code: String? = null
        // Keep this default in step with LoginMessage; it is replaced only when the description
        // key appears.
        var description: String = "NA"
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("code", "code", reader)
                // A present but null description is rejected rather than falling back to NA, e.g.
                // {"code":"x","description":null} throws.
                1 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginMessage(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("description")
        // description is a non-null String, so the written object carries both keys.
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoginMessage").append(')')
    }
}
