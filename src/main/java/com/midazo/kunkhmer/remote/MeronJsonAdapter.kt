/*
 * Maps Meron to and from a JSON object with required string keys "payout" and "amount". One shared
 * String adapter reads and writes both values; unknown keys are skipped, and the object must close
 * before the required fields are checked.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeronJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meron>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payout", "amount")

  /**
   * The field name passed here is "payout", yet the same adapter also serves "amount".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payout")

  override fun fromJson(reader: JsonReader): Meron {
    var payout: String? = null
    var amount: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payout", "payout",
              reader)
        }
        1 -> {
          amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"payout":"1.9"} lacks amount and fails with a missing-property error for
    // "amount".
    return Meron(
        payout = payout ?: throw Util.missingProperty("payout", "payout", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Meron?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the fixed order payout then amount, whatever order they were read in.
    writer.beginObject()
    writer.name("payout")
    stringAdapter.toJson(writer, value.payout)
    writer.name("amount")
    stringAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Meron)"
}
