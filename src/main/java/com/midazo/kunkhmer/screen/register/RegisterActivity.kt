/*
 * Sets up the registration screen: a gender spinner that opens on a prompt entry, an email or
 * phone field chosen by a radio group, and an agreement text rendered from HTML. Leaving by the
 * back key or the action bar's up arrow always opens the login screen and finishes this one,
 * because up is routed through onBackPressed.
 */
package com.midazo.kunkhmer.screen.register

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import app.register.ui.RegisterRadioListener
import com.google.android.material.textfield.TextInputLayout
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.screen.login.LoginActivity

class RegisterActivity : AppCompatActivity() {
    /**
     * After the default back handling, starts the login screen and finishes, so this activity is
     * closed rather than left behind.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Entry 0 is a prompt, not a gender, and it is the initial selection below, so position 0
        // means nothing chosen yet.
        val list = listOf("Select Gender", "Female", "Male", "Other")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner: AppCompatSpinner = findViewById(R.id.et_gender)
        spinner.adapter = adapter
        findViewById<AppCompatSpinner>(R.id.et_gender).setSelection(0)

        // Shows only the field for the radio button the layout checks at start; if neither is
        // checked, both fields keep their layout visibility.
        if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId
            == R.id.radioButtonEmail) {
            findViewById<TextInputLayout>(R.id.til_email).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.til_phone).visibility = View.GONE
        } else if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId
            == R.id.radioButtonPhone) {
            findViewById<TextInputLayout>(R.id.til_email).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.til_phone).visibility = View.VISIBLE
        }

        // Later changes of the radio choice go to RegisterRadioListener, which is handed this
        // activity.
        findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener(RegisterRadioListener(this))

        val agreement = findViewById<TextView>(R.id.tv_agreement)
        agreement.text = Html.fromHtml(getString(R.string.agreement_hint))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow shares the back path, so it also returns to the login screen.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
