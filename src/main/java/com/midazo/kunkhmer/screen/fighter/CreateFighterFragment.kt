/*
 * Lets the user pick an image and fill a fighter form, then sends the form text and the image's
 * file path to FighterViewModel.submitFighter. onCreateView inflates the layout, builds the view
 * model from App.apiService and App.prefHelper, observes its liveState and wires two ClickListener
 * instances: index 0 opens the image picker and index 1 submits. The picker result comes back
 * through pickImageLauncher, which stores the URI in selectedImageUri and shows it in the preview.
 * The submit branch reads that URI later. rootView, fighterViewModel and loadingProgressBar are
 * shared with ClickListener, so onCreateView must have run before any click.
 */
package com.midazo.kunkhmer.screen.fighter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import app.fighter.listeners.FighterViewModel
import app.fighter.listeners.FighterViewState

class CreateFighterFragment : Fragment() {

    /**
     * Set by a successful pick and reset to null after a successful submit. While it is null,
     * submit sends an empty path.
     */
    private var selectedImageUri: Uri? = null
    /**
     * Kept so the launcher callback and ClickListener can look up views after onCreateView
     * returns. They dereference it with !!, so they depend on onCreateView having run first.
     */
    private var rootView: View? = null
    private lateinit var fighterViewModel: FighterViewModel
    private lateinit var loadingProgressBar: ProgressBar

    /**
     * Registered in a property initializer, so registration happens while the fragment is created,
     * before it starts, as the Activity Result API requires. A cancelled pick or a result with no
     * Intent leaves the previous selection unchanged.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                selectedImageUri = data.data
                // Handle the selected image, for example, display it in an ImageView
                selectedImageUri?.let { uri ->
                    val imageView = rootView!!.findViewById<ImageView>(R.id.uploadedImageView)
                    imageView.setImageURI(uri)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_create_fighter, container, false)
        val uploadButton = rootView!!.findViewById<Button>(R.id.uploadButton)
        loadingProgressBar = rootView!!.findViewById(R.id.loadingProgressBar)
        // A fresh instance is built each time the view is created, not taken from a
        // ViewModelProvider, so any state it holds does not outlive the view.
        fighterViewModel = FighterViewModel(
            App.apiService,
            App.prefHelper
        )
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed. The progress
        // bar is hidden once no request is running; on success every field, the preview and the
        // picked image are cleared.
        fighterViewModel.liveState.observe(viewLifecycleOwner) { state: FighterViewState ->
            if (!state.isProgress) {
                loadingProgressBar.visibility = View.GONE
            }
            if (state.isLoginSuccess) {
                Toast.makeText(context, "Create Success...", Toast.LENGTH_LONG).show()
                loadingProgressBar.visibility = View.GONE
                val edname = rootView!!.findViewById<AppCompatEditText>(R.id.et_name)
                edname.setText("")
                val eddesc = rootView!!.findViewById<AppCompatEditText>(R.id.et_desc)
                eddesc.setText("")
                val edweight= rootView!!.findViewById<AppCompatEditText>(R.id.et_weight)
                edweight.setText("")
                val edheight = rootView!!.findViewById<AppCompatEditText>(R.id.et_height)
                edheight.setText("")
                val edNationality = rootView!!.findViewById<AppCompatEditText>(R.id.et_nationality)
                edNationality.setText("")
                val imageView = rootView!!.findViewById<ImageView>(R.id.uploadedImageView)
                imageView.setImageDrawable(null)
                // After this, a second submit without a new pick finds no URI and sends an empty
                // path.
                selectedImageUri = null
            }
        }

        // Index 0 equals DEFAULT_INDEX and selects the picker branch. Index 1 selects the submit
        // branch.
        uploadButton.setOnClickListener(ClickListener(0, this))
        val submitButton = rootView!!.findViewById<Button>(R.id.submitButton)
        submitButton.setOnClickListener(ClickListener(1, this))
        // The form starts with fixed values. The success branch of the observer clears them.
        val edname = rootView!!.findViewById<AppCompatEditText>(R.id.et_name)
        edname.setText("John Cena")
        val eddesc = rootView!!.findViewById<AppCompatEditText>(R.id.et_desc)
        eddesc.setText("John Cena")
        val edweight= rootView!!.findViewById<AppCompatEditText>(R.id.et_weight)
        edweight.setText("66")
        val edheight = rootView!!.findViewById<AppCompatEditText>(R.id.et_height)
        edheight.setText("1,75")
        val ednationality = rootView!!.findViewById<AppCompatEditText>(R.id.et_nationality)
        ednationality.setText("US")

        return rootView!!
    }

    /**
     * Nested rather than inner, so it reaches the fragment's private members only through the
     * passed reference. The index decides which action a click runs.
     */
    class ClickListener(private val index: Int, private val fragment: CreateFighterFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                DEFAULT_INDEX -> {
                    
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    fragment.pickImageLauncher.launch(intent)
                }
                1 -> {
                    // Shown before the request. The observer hides it again once the request ends.
                    fragment.loadingProgressBar.visibility = View.VISIBLE
                    // Resolves the picked URI to a path through the MediaStore DATA column. The
                    // result is null when no image was picked, the query returns no cursor or row,
                    // or the provider has no DATA column.
                    val filePath = fragment.selectedImageUri?.let { uri ->
                        val cursor = fragment.requireContext().contentResolver.query(uri, null, null, null, null)
                        cursor?.use {
                            val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                            // Only the first row is read. For example, a provider without a DATA
                            // column makes getColumnIndex return -1, so this yields null and the
                            // else branch sends an empty path.
                            return@use if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                        }
                    }
                    // Both branches read the same five form fields as text. They differ only in
                    // the last argument, which is the resolved path or an empty string.
                    if (filePath != null ) {
                        fragment.fighterViewModel.submitFighter(
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_name).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_desc).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_weight).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_height).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_nationality).text.toString(),
                            filePath
                        )
                    } else {
                        fragment.fighterViewModel.submitFighter(
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_name).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_desc).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_weight).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_height).text.toString(),
                            fragment.rootView!!.findViewById<AppCompatEditText>(R.id.et_nationality).text.toString(),
                            "")
                    }

                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * ClickListener maps this index to the image picker branch.
         */
        const val DEFAULT_INDEX = 0
    }
}
