/*
 * Reads and writes CurrentUser as a flat JSON object of sixteen keys. The options list fixes an
 * index for each key, and fromJson's when branches send each index to a local variable. Each value
 * is read through a String, nullable String, Int or FileId adapter that Moshi supplies at
 * construction. The locals are checked and passed to the CurrentUser constructor only after the
 * closing brace, so keys may arrive in any order. toJson writes the keys back in options order.
 */
package com.midazo.kunkhmer.extension

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentUser>() {
  /**
   * Positions matter: each name's index here must equal its branch number in fromJson, so adding
   * or reordering a key means changing both; for example "__v" is index 14 and its value lands in
   * v.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "socket_id", "user_name",
      "fist_name", "last_name", "gender", "password", "register_by", "email_or_phone", "role",
      "firebase_token", "device_id", "createdAt", "updatedAt", "__v", "file_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * It is the same String type as stringAdapter but is used only for socket_id, where a JSON null
   * is kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "socket_id")

  /**
   * A JSON number that is not a whole Int, such as 1.5, is rejected by this adapter when reading
   * "__v".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "_v")

  private val fileIdAdapter: JsonAdapter<FileId> = moshi.adapter<FileId>(FileId::class.java,
      emptySet(), "file_id")

  /**
   * Each local starts null, so a key that never appears can be told apart from one that was read,
   * and a duplicate key simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): CurrentUser {
    var id: String? = null
    var socketId: String? = null
    var userName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var password: String? = null
    var registerBy: String? = null
    var emailOrPhone: String? = null
    var role: String? = null
    var firebaseToken: String? = null
    var deviceId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var v: Int? = null
    var fileId: FileId? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present but null throws right here, naming both the Kotlin
        // property and the JSON key; for example "_id": null fails with id and _id.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        // There is no null check, so a null socket_id and an absent one both leave socketId null.
        1 -> socketId = nullableStringAdapter.fromJson(reader)
        2 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_name",
            "user_name", reader)
        3 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fist_name",
            "fist_name", reader)
        4 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_name",
            "last_name", reader)
        5 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
            "gender", reader)
        6 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        7 -> registerBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("register_by",
            "register_by", reader)
        8 -> emailOrPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email_or_phone",
            "email_or_phone", reader)
        9 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
            reader)
        10 -> firebaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "firebase_token", "firebase_token", reader)
        11 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_id",
            "device_id", reader)
        12 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        13 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        14 -> v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_v", "__v", reader)
        15 -> fileId = fileIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_id",
            "file_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, including nested objects or
          // arrays, so extra fields do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are detected only here, after the whole object is consumed, and the
    // first missing one in argument order is the one reported.
    return CurrentUser(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        socket_id = socketId,
        user_name = userName ?: throw Util.missingProperty("user_name", "user_name", reader),
        fist_name = firstName ?: throw Util.missingProperty("fist_name", "fist_name", reader),
        last_name = lastName ?: throw Util.missingProperty("last_name", "last_name", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        register_by = registerBy ?: throw Util.missingProperty("register_by", "register_by", reader),
        email_or_phone = emailOrPhone ?: throw Util.missingProperty("email_or_phone", "email_or_phone",
            reader),
        role = role ?: throw Util.missingProperty("role", "role", reader),
        firebase_token = firebaseToken ?: throw Util.missingProperty("firebase_token",
            "firebase_token", reader),
        device_id = deviceId ?: throw Util.missingProperty("device_id", "device_id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        _v = v ?: throw Util.missingProperty("_v", "__v", reader),
        file_id = fileId ?: throw Util.missingProperty("file_id", "file_id", reader)
    )
  }

  /**
   * Writes every property, socket_id included, in the same order as options; a null value is
   * refused, and callers that need null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CurrentUser?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("socket_id")
    nullableStringAdapter.toJson(writer, value.socket_id)
    writer.name("user_name")
    stringAdapter.toJson(writer, value.user_name)
    writer.name("fist_name")
    stringAdapter.toJson(writer, value.fist_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.last_name)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("register_by")
    stringAdapter.toJson(writer, value.register_by)
    writer.name("email_or_phone")
    stringAdapter.toJson(writer, value.email_or_phone)
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.name("firebase_token")
    stringAdapter.toJson(writer, value.firebase_token)
    writer.name("device_id")
    stringAdapter.toJson(writer, value.device_id)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("__v")
    intAdapter.toJson(writer, value._v)
    writer.name("file_id")
    fileIdAdapter.toJson(writer, value.file_id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CurrentUser)"
}
