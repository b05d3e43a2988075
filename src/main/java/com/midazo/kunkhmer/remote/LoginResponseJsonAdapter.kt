/*
 * Maps the JSON keys "code", "message" and "data" onto LoginResponse's resultCode, message and
 * data. fromJson reads the keys in any order into nullable locals and skips unknown ones. Once the
 * object closes it requires code and message and leaves data optional. toJson writes the three
 * keys back in that fixed order. Each field type has its own delegate adapter taken from the Moshi
 * instance passed in.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    /**
     * Index order here sets the branch numbers below: "code" 0, "message" 1, "data" 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    /**
     * "code" is read as an Int; a value the int adapter cannot read fails the whole parse.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "resultCode")

    /**
     * Delegates to LoginMessage's adapter, so that adapter's rules decide what the nested object
     * needs.
     */
    private val loginMessageAdapter: JsonAdapter<LoginMessage> =
        moshi.adapter(LoginMessage::class.java, emptySet(), "message")

    private val nullableLoginDataAdapter: JsonAdapter<LoginData?> =
        moshi.adapter(LoginData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): LoginResponse {
        // A key that appears twice keeps its last value.
        var resultCode: Int? = null
        var message: LoginMessage? = null
        var data: LoginData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example {"code":null,...} throws unexpectedNull naming resultCode and
                // "code".
                0 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                    "code", reader)
                1 -> message = loginMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)
                // data may be null or absent, and both give null.
                2 -> data = nullableLoginDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"code":200,"message":{...}} gives data = null. Leaving out "message" throws
        // missingProperty even when data is present.
        return LoginResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        // The nullable parameter comes from JsonAdapter's signature; this adapter itself never
        // writes a null LoginResponse.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.resultCode)
        writer.name("message")
        loginMessageAdapter.toJson(writer, value.message)
        writer.name("data")
        // A null data goes through the nullable adapter; whether the key is emitted depends on the
        // writer's serializeNulls setting.
        nullableLoginDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 35 = 21 + 13 + 1 characters of "GeneratedJsonAdapter(LoginResponse)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
    }
}
