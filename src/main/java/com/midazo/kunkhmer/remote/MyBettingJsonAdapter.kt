/*
 * Reads and writes MyBetting, mapping "_id" to id and "tem_id" to a list of ListItem. Unlike the
 * other adapters here, it has no null or presence checks, so every input object, even {}, produces
 * a MyBetting, with absent or null keys left as null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MyBettingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyBetting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "tem_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfListItemAdapter: JsonAdapter<List<ListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ListItem::class.java), emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): MyBetting {
    var id: String? = null
    var data: List<ListItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // The list adapter decides how each element is parsed; a null array gives data = null
          // rather than an empty list.
          data = nullableListOfListItemAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyBetting(
        id = id,
        data = data
    )
  }

  /**
   * A null MyBetting itself is rejected with a NullPointerException; only its fields may be null.
   */
  override fun toJson(writer: JsonWriter, value: MyBetting?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("tem_id")
    nullableListOfListItemAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MyBetting)"
}
