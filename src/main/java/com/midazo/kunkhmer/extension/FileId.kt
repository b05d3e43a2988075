/*
 * Describes one stored file as read from JSON: names, encoding, MIME types, bucket, chunk size,
 * byte size, md5, upload date as a raw string, and content type. Only metadata may be null; every
 * other field must be present.
 */
package com.midazo.kunkhmer.extension

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileId(
    @Json(name = "fieldname") val fieldname: String,
    @Json(name = "originalname") val originalname: String,
    @Json(name = "encoding") val encoding: String,
    @Json(name = "mimetype") val mimetype: String,
    @Json(name = "id") val id: String,
    @Json(name = "filename") val filename: String,
    @Json(name = "metadata") val metadata: String?,
    @Json(name = "bucketName") val bucketName: String,
    @Json(name = "chunkSize") val chunkSize: Int,
    @Json(name = "size") val size: Int,
    @Json(name = "md5") val md5: String,
    @Json(name = "uploadDate") val uploadDate: String,
    @Json(name = "contentType") val contentType: String
)
