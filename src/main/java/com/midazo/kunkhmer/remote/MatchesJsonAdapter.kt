/*
 * Converts Matches to and from a JSON object whose "_id" value is parsed as a MatchInfo and whose
 * "fighters" array is parsed as a list of Fighters. Each value goes to a nested Moshi adapter, and
 * both keys must be present and non-null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MatchesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Matches>() {
  /**
   * Key order fixes the indexes used below: "_id" is 0 and "fighters" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "fighters")

  private val matchInfoAdapter: JsonAdapter<MatchInfo> = moshi.adapter(MatchInfo::class.java,
      emptySet(), "matchInfo")

  private val listOfFightersAdapter: JsonAdapter<List<Fighters>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Fighters::class.java), emptySet(),
      "fighters")

  override fun fromJson(reader: JsonReader): Matches {
    var matchInfo: MatchInfo? = null
    var fighters: List<Fighters>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order, and a repeated key keeps its last value because each match
      // overwrites the local.
      when (reader.selectName(options)) {
        0 -> {
          matchInfo = matchInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchInfo",
              "_id", reader)
        }
        1 -> {
          fighters = listOfFightersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fighters",
              "fighters", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked only after the object closes, so a missing key is reported by its
    // JSON name, for example "_id" for matchInfo.
    return Matches(
        matchInfo = matchInfo ?: throw Util.missingProperty("matchInfo", "_id", reader),
        fighters = fighters ?: throw Util.missingProperty("fighters", "fighters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Matches?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    matchInfoAdapter.toJson(writer, value.matchInfo)
    writer.name("fighters")
    listOfFightersAdapter.toJson(writer, value.fighters)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Matches)"
}
