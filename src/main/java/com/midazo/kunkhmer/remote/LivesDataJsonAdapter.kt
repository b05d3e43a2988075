/*
 * Reads and writes the LivesData wrapper, whose only field is the list under the key object. Each
 * list element is handed to the LivesInfo adapter that the same Moshi instance supplies. Keys
 * other than object are skipped, and an absent or null list fails with a JsonDataException.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LivesDataJsonAdapter(moshi: Moshi) : JsonAdapter<LivesData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("object")

    /**
     * Built from the parameterized type MutableList<LivesInfo> so that Moshi supplies a collection
     * adapter that reads a JSON array element by element.
     */
    private val mutableListOfLivesInfoAdapter: JsonAdapter<MutableList<LivesInfo>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            LivesInfo::class.java), emptySet(), "obj")


    override fun fromJson(reader: JsonReader): LivesData {
        reader.beginObject()
        var obj: MutableList<LivesInfo>? = null

        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    obj = mutableListOfLivesInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("obj", "object", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An empty array is accepted and gives an empty list; only an absent key throws here.
        return LivesData(obj = obj ?: throw Util.missingProperty("obj", "object", reader))
    }

    override fun toJson(writer: JsonWriter, value: LivesData?) {
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("object")
        mutableListOfLivesInfoAdapter.toJson(writer, value.obj)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(LivesData)"
    }
}
