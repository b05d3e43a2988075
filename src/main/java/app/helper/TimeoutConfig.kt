package app.helper

/** The inactivity time, in ms, after which the session ends; set by BaseTimeoutActivity. */
object TimeoutConfig {
    var logoutTime: Int = 0
}
