/*
 * Reads and writes the NewsDetailResponse envelope. "code" and "message" are required, and "data"
 * is optional. fromJson collects the values into nullable locals while scanning the object, then
 * checks the required ones only after endObject. It calls the constructor directly without any
 * default handling. toJson writes the three keys in a fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonReader

class NewsDetailResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.midazo.kunkhmer.remote.NewsDetailResponse>() {

    /**
     * selectName indices 0, 1 and 2 match the branches in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.java, emptySet(), "resultCode")

    private val responseMessageAdapter: com.squareup.moshi.JsonAdapter<com.midazo.kunkhmer.remote.ResponseMessage> = moshi.adapter(ResponseMessage::class.java, emptySet(), "message")

    private val nullableNewsDetailDataAdapter: com.squareup.moshi.JsonAdapter<com.midazo.kunkhmer.remote.NewsDetailData?> = moshi.adapter(NewsDetailData::class.java, emptySet(), "data")

    override fun toString(): kotlin.String = buildString(48) { append("GeneratedJsonAdapter("); append("NewsDetailResponse"); append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.midazo.kunkhmer.remote.NewsDetailResponse = reader.run {
        // A null local after the loop means the key never appeared, because explicit nulls for
        // code and message throw during the scan.
        var resultCode_0: kotlin.Int? = null
        var message_0: com.midazo.kunkhmer.remote.ResponseMessage? = null
        var data_0: com.midazo.kunkhmer.remote.NewsDetailData? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit JSON null for "code" or "message" raises unexpectedNull. An absent
                // key raises missingProperty later.
                0 -> resultCode_0 = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("resultCode", "code", reader)
                1 -> message_0 = responseMessageAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("message", "message", reader)
                // "data" accepts null or absence. For example, {"code":200,"message":{...}} yields
                // data = null.
                2 -> data_0 = nullableNewsDetailDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // The Elvis checks run in argument order, so if both are missing only "code" is reported.
        com.midazo.kunkhmer.remote.NewsDetailResponse(
            resultCode = resultCode_0 ?: throw com.squareup.moshi.internal.Util.missingProperty("resultCode", "code", reader),
            message = message_0 ?: throw com.squareup.moshi.internal.Util.missingProperty("message", "message", reader),
            data = data_0
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.midazo.kunkhmer.remote.NewsDetailResponse?): kotlin.Unit {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.resultCode)
        writer.name("message")
        responseMessageAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableNewsDetailDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

}
