/*
 * Converts between the JSON news detail object in the doc comment and NewsDetail, in both
 * directions. fromJson reads each known key through a shared Moshi adapter and records in a bit
 * mask which keys appeared. It then builds the object through NewsDetail's Kotlin
 * default-arguments constructor, so absent keys take NewsDetail's declared defaults. That
 * constructor is found by reflection once and cached. toJson always writes all eight keys in a
 * fixed order.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

/**
 * ```json
 * {
 *   "viewer": 1,
 *   "_id": "id",
 *   "title": "title",
 *   "desc": "desc",
 *   "createdAt": "createdAt",
 *   "updatedAt": "string",
 *   "__v": 0,
 *   "file_id": {
 *     "originalname": "originalname",
 *     "mimetype": "mimetype",
 *     "id": "id",
 *     "filename": "filename"
 *   }
 * }
 *         ```
 */
class NewsDetailJsonAdapter public constructor(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.midazo.kunkhmer.remote.NewsDetail>() {

    /**
     * The index of each name here is what selectName returns, so the order must match the numbered
     * branches in fromJson. For example, "desc" gives 3 and unknown names give -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options = JsonReader.Options.of("viewer", "_id", "title", "desc", "createdAt", "updatedAt", "__v", "file_id")

    /**
     * A single Int adapter serves both "viewer" and "__v", and stringAdapter below serves all five
     * string keys.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> = moshi.adapter(Int::class.java, emptySet(), "viewer")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableNewsFileAdapter: com.squareup.moshi.JsonAdapter<com.midazo.kunkhmer.remote.NewsFile?> = moshi.adapter(NewsFile::class.java, emptySet(), "filename")

    @Volatile
    private var constructorRef: Constructor<com.midazo.kunkhmer.remote.NewsDetail>? = null

    override fun toString(): kotlin.String = buildString(46) { append("GeneratedJsonAdapter("); append("NewsDetail"); append(')') }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.midazo.kunkhmer.remote.NewsDetail {
        // Primitive constructor slots need a non-null value, so the two Ints start at 0. Where the
        // key is absent, the mask makes the constructor ignore the placeholder.
        var viewer_0: kotlin.Int? = 0
        var id_0: kotlin.String? = null
        var title_0: kotlin.String? = null
        var desc_0: kotlin.String? = null
        var createdAt_0: kotlin.String? = null
        var updatedAt_0: kotlin.String? = null
        var v_0: kotlin.Int? = 0
        var filename_0: com.midazo.kunkhmer.remote.NewsFile? = null
        // All bits start set, meaning "use the default". Each key read clears its own bit, from
        // bit 0 for viewer up to bit 7 for file_id. For example, with only "viewer" and "title"
        // present, -1 and 0xfffffffe and 0xfffffffb gives 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are consumed with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but explicit null throws here. Only a missing key falls back to a
                    // default. If a key repeats, the last value wins.
                    viewer_0 = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("viewer", "viewer", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    desc_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    createdAt_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    updatedAt_0 = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    v_0 = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("_v", "__v", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // "file_id" may be null, and it still clears bit 7, so an explicit null
                    // overrides any default.
                    filename_0 = nullableNewsFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the constructor: the eight properties, then the int mask and
        // Moshi's marker type.
        val localConstructorRef = this.constructorRef
                ?: NewsDetail::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, NewsFile::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the marker parameter. Bits still set in mask0 make the
        // constructor substitute defaults for those slots.
        return localConstructorRef.newInstance(viewer_0, id_0, title_0, desc_0, createdAt_0, updatedAt_0, v_0, filename_0, mask0, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.midazo.kunkhmer.remote.NewsDetail?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("viewer")
        intAdapter.toJson(writer, value_.viewer)
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("__v")
        intAdapter.toJson(writer, value_._v)
        writer.name("file_id")
        // The NewsFile goes out under the key "file_id" and may be null.
        nullableNewsFileAdapter.toJson(writer, value_.filename)
        writer.endObject()
    }
}
