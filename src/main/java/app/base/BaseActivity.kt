package app.base

import androidx.appcompat.app.AppCompatActivity

/** The app's activity base: AppCompat, with the lifecycle that every screen shares. */
abstract class BaseActivity : AppCompatActivity()
