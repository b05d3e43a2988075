/*
 * Small helpers that build message text by string templates or by appending to a StringBuilder,
 * exposed to Java as static methods of StringHelper through the JvmName annotation. Helpers that
 * take a builder append to it in place and return its full text, so the caller's builder keeps
 * what was added. The newBuilder helpers instead return a fresh builder for more appends. Several
 * helpers check for null with checkNotNull and throw IllegalStateException with "<message> must
 * not be null". The file also holds one linear mapping and one zone-aware date parse.
 */
@file:JvmName("StringHelper")

package app.util

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.chat.checkResult
import app.chat.describeError
import com.squareup.moshi.JsonReader
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

internal fun newBuilderWithChar(value: Char): StringBuilder {
    return StringBuilder().append(value)
}

/**
 * The builder is changed in place: a builder holding "n=" with 4 and ";" returns "n=4;" and keeps
 * that text.
 */
internal fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

internal fun concatWithInt(prefix: String, value: Int): String {
    return "$prefix$value"
}

/**
 * peek() reports the next token type without consuming it, and path gives the reader's current
 * JSON path, so the read position stays the same; peek can throw IOException on malformed input.
 */
internal fun appendTwoValues(first: JsonReader, builder: StringBuilder, separator: String): String {
    builder.append(first.peek())
    builder.append(separator)
    builder.append(first.path)
    return builder.toString()
}

/**
 * The prefix is appended before the check, but the builder is returned only when value is
 * non-null; otherwise IllegalStateException "<message> must not be null" is thrown.
 */
internal fun newBuilderChecked(prefix: String, value: Throwable?, message: String): StringBuilder {
    val builder = StringBuilder().append(prefix)
    checkNotNull(value) { "$message must not be null" }
    return builder
}

/**
 * Throws IllegalStateException with the given message when template.get(index) yields null instead of a
 * Boolean.
 */
internal fun getBooleanOrThrow(template: Flags.BooleanFlagField, index: Int, message: String): Boolean {
    return checkNotNull(template.get(index)) { "$message must not be null" }
}

internal fun concatStrings(left: String, right: String): String {
    return left + right
}

/**
 * Throws NullPointerException when the LiveData has no value yet, for example before its first
 * setValue or postValue.
 */
internal fun requireLiveDataValue(liveData: MutableLiveData<*>, message: String): Any {
    return liveData.value!!
}

internal fun concatIntBetween(prefix: String, value: Int, suffix: String): String {
    return "$prefix$value$suffix"
}

internal fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * range acts as a multiplier: labValue 5, min 2, range 3 and minOutput 10 give (5 - 2) * 3 + 10 =
 * 19.
 */
internal fun interpolate(
    labValue: Float,
    min: Float,
    range: Float,
    minOutput: Float
): Float {
    return (labValue - min) * range + minOutput
}

internal fun newBuilderWithString(value: String): StringBuilder {
    return StringBuilder().append(value)
}

/**
 * The zone is set on the caller's format object, so later uses of that same format keep this zone.
 * Unknown zone IDs fall back to GMT in TimeZone.getTimeZone. parse throws ParseException when the
 * start of value can't be parsed.
 */
internal fun parseDateInZone(zoneId: String, format: SimpleDateFormat, value: String): Date? {
    format.timeZone = TimeZone.getTimeZone(zoneId)
    return format.parse(value)
}

internal fun concatWithFragment(prefix: String, fragment: Fragment, suffix: String): String {
    return "$prefix$fragment$suffix"
}

internal fun newBuilderWithParts(prefix: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder().append(prefix).append(value).append(suffix)
}

internal fun newBuilderWithTwo(prefix: String, value: String): StringBuilder {
    return StringBuilder().append(prefix).append(value)
}

internal fun concatWithType(prefix: String, javaType: Type): String {
    return "$prefix$javaType"
}

internal fun newBuilderWithObject(prefix: String, value: KotlinTypeMarker, suffix: String): StringBuilder {
    return StringBuilder().append(prefix).append(value).append(suffix)
}

/**
 * For example, "size ", 3, "x", 4 gives "size 3x4".
 */
internal fun concatTwoInts(prefix: String, first: Int, separator: String, second: Int): String {
    return "$prefix$first$separator$second"
}

internal fun concatThree(first: String, second: String, third: String): String {
    return first + second + third
}

internal fun concatLong(prefix: String, value: Long): String {
    return "$prefix$value"
}

internal fun newBuilderWithValue(prefix: String, value: TypeConstructorMarker, suffix: String): StringBuilder {
    return StringBuilder().append(prefix).append(value).append(suffix)
}

internal fun appendErrorMessage(error: Throwable, builder: StringBuilder): String {
    builder.append(describeError(error))
    return builder.toString()
}

internal fun appendListAndString(builder: StringBuilder, value: List<*>, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Appends the KClass of the value's runtime class, not the value's own text.
 */
internal fun appendRuntimeClassName(value: KotlinTypeMarker, builder: StringBuilder): String {
    builder.append(value.javaClass.kotlin)
    return builder.toString()
}

internal fun appendRuntimeTypeName(value: TypeConstructorMarker, builder: StringBuilder): String {
    builder.append(value.javaClass.kotlin)
    return builder.toString()
}

/**
 * For example, String.class with "=" and "!" appends "String=String!".
 */
internal fun appendSimpleNameTwice(type: Class<*>, builder: StringBuilder, first: String, second: String): String {
    builder.append(type.simpleName)
    builder.append(first)
    builder.append(type.simpleName)
    builder.append(second)
    return builder.toString()
}

internal fun appendPositionDescription(
    extractor: XmlPullParser,
    builder: StringBuilder,
    suffix: String
): String {
    // positionDescription is the parser's own text for its current location, such as line and
    // column.
    builder.append(extractor.positionDescription)
    builder.append(suffix)
    return builder.toString()
}

internal fun concatWithClass(prefix: String, value: Class<*>): String {
    return "$prefix$value"
}

/**
 * Appends the view's toString result, not an adapter position.
 */
internal fun appendRecyclerPosition(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view)
    return builder.toString()
}

/**
 * checkResult runs first, so anything it throws stops the ref from being created; the new ref's
 * element starts at 0.
 */
internal fun newIntRef(ref: Any?): Ref.IntRef {
    checkResult(ref)
    return Ref.IntRef()
}

/**
 * Same order as newIntRef; the new ref's element starts as null.
 */
internal fun newObjectRef(ref: Any?): Ref.ObjectRef<Any?> {
    checkResult(ref)
    return Ref.ObjectRef<Any?>()
}

/**
 * A null input throws IllegalStateException "<message> must not be null"; otherwise the field's
 * current text is returned as a String.
 */
internal fun getEditTextString(input: AppCompatEditText?, message: String): String {
    checkNotNull(input) { "$message must not be null" }
    return input.text.toString()
}
