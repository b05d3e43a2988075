/*
 * Reads and writes CreateBetData as a JSON object, mapping account_balances, chanel and print to
 * accountBalances, channel and print. Every field goes through a nullable adapter, so no key is
 * required and none rejects null. An empty object yields an instance with all three fields null.
 * Unknown keys are skipped.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateBetDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateBetData>() {
    /**
     * Index order here must match the when branches in fromJson: 0 balance, 1 channel, 2 print.
     * The key is matched exactly as chanel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_balances", "chanel", "print")

    /**
     * The boxed Double type lets the adapter return null for a JSON null instead of failing, as a
     * primitive double adapter would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "accountBalances")

    private val nullableChannelAdapter: JsonAdapter<Channel?> =
        moshi.adapter(Channel::class.java, emptySet(), "channel")

    private val nullablePrintAdapter: JsonAdapter<Print?> =
        moshi.adapter(Print::class.java, emptySet(), "print")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CreateBetData").append(')') }

    override fun fromJson(reader: JsonReader): CreateBetData {
        var accountBalances: Double? = null
        var channel: Channel? = null
        var print: Print? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountBalances = nullableDoubleAdapter.fromJson(reader)
                1 -> channel = nullableChannelAdapter.fromJson(reader)
                2 -> print = nullablePrintAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateBetData(
            accountBalances = accountBalances,
            channel = channel,
            print = print
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateBetData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_balances")
        nullableDoubleAdapter.toJson(writer, value.accountBalances)
        writer.name("chanel")
        nullableChannelAdapter.toJson(writer, value.channel)
        writer.name("print")
        nullablePrintAdapter.toJson(writer, value.print)
        writer.endObject()
    }
}
