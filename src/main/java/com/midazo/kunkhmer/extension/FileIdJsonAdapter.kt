/*
 * Reads and writes FileId as a JSON object through Moshi's streaming API. Three adapters fetched
 * once at construction cover all thirteen fields: one for required strings, one for the nullable
 * metadata, and one for the two Int fields. fromJson gathers each recognised key into a local
 * variable and skips unknown keys. It then checks that every required field arrived before calling
 * the constructor. toJson writes the same thirteen keys in declaration order, so output order need
 * not match input order.
 */
package com.midazo.kunkhmer.extension

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileIdJsonAdapter(moshi: Moshi) : JsonAdapter<FileId>() {
    /**
     * The when in fromJson switches on positions in this table, so inserting or reordering a name
     * means renumbering those branches; for example, chunkSize is 8 and size is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldname",
            "originalname", "encoding", "mimetype", "id", "filename",
            "metadata", "bucketName", "chunkSize", "size", "md5", "uploadDate",
            "contentType")

    /**
     * Shared by the ten required string fields; the name passed here only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "fieldname")

    /**
     * Used only for metadata, whose branch has no null check, so a JSON null there becomes a null
     * field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "metadata")

    /**
     * Reads chunkSize and size; their values must fit in an Int (at most 2147483647), or reading
     * fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "chunkSize")

    override fun fromJson(reader: JsonReader): FileId {
        reader.beginObject()

        // The locals start as null, so after the loop a null means the key never appeared, or for
        // metadata that it was null.
        var fieldName: String? = null
        var originalName: String? = null
        var encoding: String? = null
        var mimeType: String? = null
        var id: String? = null
        var fileName: String? = null
        var metadata: String? = null
        var bucketName: String? = null
        var chunkSize: Int? = null
        var size: Int? = null
        var md5: String? = null
        var uploadDate: String? = null
        var contentType: String? = null
        while (reader.hasNext()) {
            // -1 marks an unrecognised key, and skipping both name and value leaves the reader at
            // the next key. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null in a required field throws immediately, naming both the
                // property and the JSON key.
                0 -> fieldName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fieldname", "fieldname", reader)

                1 -> originalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originalname", "originalname", reader)

                2 -> encoding = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "encoding", "encoding", reader)

                3 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mimetype", "mimetype", reader)

                4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                5 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filename", "filename", reader)

                // Absence and JSON null both leave metadata null.
                6 -> metadata = nullableStringAdapter.fromJson(reader)
                7 -> bucketName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bucketName", "bucketName", reader)

                8 -> chunkSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chunkSize", "chunkSize", reader)

                9 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                        reader)

                10 -> md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5",
                        reader)

                11 -> uploadDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uploadDate", "uploadDate", reader)

                12 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentType", "contentType", reader)
            }
        }
        // Consumes the closing brace, so any enclosing structure can go on reading after this
        // object.
        reader.endObject()
        // Each absent required field throws a missing-property error here; for example, an
        // otherwise complete object lacking md5 fails at this step, not in the loop.
        return FileId(
                fieldname = fieldName ?: throw Util.missingProperty("fieldname",
                        "fieldname", reader),
                originalname = originalName ?: throw Util.missingProperty("originalname",
                        "originalname", reader),
                encoding = encoding ?: throw Util.missingProperty("encoding", "encoding",
                        reader),
                mimetype = mimeType ?: throw Util.missingProperty("mimetype", "mimetype", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                filename = fileName ?: throw Util.missingProperty("filename", "filename",
                        reader),
                metadata = metadata,
                bucketName = bucketName ?: throw Util.missingProperty("bucketName",
                        "bucketName", reader),
                chunkSize = chunkSize ?: throw Util.missingProperty("chunkSize",
                        "chunkSize", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader),
                uploadDate = uploadDate ?: throw Util.missingProperty("uploadDate",
                        "uploadDate", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType",
                        "contentType", reader)
        )
    }

    /**
     * Null is refused; a nullable FileId has to be written through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FileId?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fieldname")
        stringAdapter.toJson(writer, value.fieldname)
        writer.name("originalname")
        stringAdapter.toJson(writer, value.originalname)
        writer.name("encoding")
        stringAdapter.toJson(writer, value.encoding)
        writer.name("mimetype")
        stringAdapter.toJson(writer, value.mimetype)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("metadata")
        // A null metadata is written via nullValue, so the writer's serializeNulls setting decides
        // whether the key appears.
        nullableStringAdapter.toJson(writer, value.metadata)
        writer.name("bucketName")
        stringAdapter.toJson(writer, value.bucketName)
        writer.name("chunkSize")
        intAdapter.toJson(writer, value.chunkSize)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.name("uploadDate")
        stringAdapter.toJson(writer, value.uploadDate)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    /**
     * 32 is only the builder's starting capacity; the text is GeneratedJsonAdapter(FileId).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FileId").append(')') }
}
