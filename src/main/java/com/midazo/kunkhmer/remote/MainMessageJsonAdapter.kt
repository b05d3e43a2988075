/*
 * Converts MainMessage to and from JSON, using one String adapter for both fields. fromJson
 * matches each object key against a fixed option table and stores the value in a local nullable
 * slot. It builds the message only after the closing brace, so key order in the input does not
 * matter. toJson writes "code" and then "descriptions".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "RedundantVisibilityModifier")
public class MainMessageJsonAdapter(moshi: Moshi) : JsonAdapter<MainMessage>() {
  /**
   * selectName returns the position in this list. Index 0 must stay "code" and index 1
   * "descriptions" to match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "descriptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): MainMessage {
    var code: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejects an explicit JSON null here. A key that never appears is caught separately after
        // the loop.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "descriptions", reader)
        -1 -> {
          // Unknown keys are skipped along with their whole value, so extra server fields do not
          // make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins because the slot is simply overwritten.
    return MainMessage(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "descriptions",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MainMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("descriptions")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MainMessage").append(')') }
}
