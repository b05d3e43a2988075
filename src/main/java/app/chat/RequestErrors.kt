package app.chat

import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * What kind of failure a request met, shown between the fixed prefix and the throwable's message.
 */
fun errorLabel(th: Throwable): String = when (th) {
    is TimeoutException -> "(timeout) "
    is HttpException -> "(HTTP ${th.code()}) "
    is IOException -> "(network) "
    else -> ""
}

fun describeError(th: Throwable): String = errorLabel(th) + th.message

fun Throwable.errorMessage(): String = describeError(this)

/** A failure handed on as a value is thrown here; any other value passes. */
fun checkResult(value: Any?) {
    if (value is Throwable) throw value
}
