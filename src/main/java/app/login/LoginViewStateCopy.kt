package app.login

/** Kotlin callers copy the Java state by field name; a field not named keeps its value. */
fun LoginViewState.copy(
    initial: Boolean = this.initial,
    isProgress: Boolean = this.isProgress,
    isLoginSuccess: Boolean = this.isLoginSuccess,
    error: String? = this.error,
    userName: String? = this.userName
) = LoginViewState(initial, isProgress, isLoginSuccess, error, userName)
