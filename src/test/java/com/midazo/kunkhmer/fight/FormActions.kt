package com.midazo.kunkhmer.fight

import android.app.Activity
import android.view.View
import android.widget.EditText

/** Form actions of the fighter and shop tests. */
fun Activity.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()
