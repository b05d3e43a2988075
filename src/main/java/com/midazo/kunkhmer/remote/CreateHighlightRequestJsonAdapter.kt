/*
 * Maps CreateHighlightRequest to and from a JSON object with three required string keys: title,
 * date and url. One String adapter from Moshi serves all three fields, because they share a type
 * and carry no qualifier annotations. Parsing fills nullable locals as keys arrive in any order,
 * then builds the object after the closing brace and throws if any key was absent or null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateHighlightRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateHighlightRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "date", "url")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): CreateHighlightRequest {
    reader.beginObject()
    var title: String? = null
    var date: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)

        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value must be skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateHighlightRequest(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateHighlightRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is fixed as title, date, url.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateHighlightRequest").append(')') }
}
