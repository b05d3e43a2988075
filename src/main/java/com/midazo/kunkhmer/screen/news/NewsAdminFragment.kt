/*
 * Builds an admin form for creating a news item from a title, a description and an optional image,
 * and passes it to the news view model's createNews. The nested click listener picks its action
 * from an index: 0 launches an image picker, 1 resolves the picked image to a file path and
 * submits, and 2 navigates to the highlight creation screen. The picker's callback stores the
 * chosen URI in selectedImageUri and shows it in the preview, where the submit action later reads
 * it. When the LiveData observer sees a success, it clears the form and the stored URI. rootView
 * is set in onCreateView, and the callback and listener rely on it.
 */
package com.midazo.kunkhmer.screen.news

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.news.ui.NewsViewModel
import app.news.ui.NewsViewState
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.CreateNewsRequest

class NewsAdminFragment : Fragment() {
    /**
     * Assigned in onCreateView, and the submit action depends on it. Accessing it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var newsViewModel: NewsViewModel
    private var rootView: View? = null
    /**
     * Written by the picker callback and cleared after a successful create. While it is null,
     * submit sends no image path.
     */
    private var selectedImageUri: Uri? = null
    /**
     * Registered in a property initializer, which runs during construction and so before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    // If the returned intent carries no URI, selectedImageUri becomes null while
                    // the preview keeps its old image.
                    selectedImageUri = data.data
                    selectedImageUri?.let {
                        // Set the selected image to your ImageView
                        rootView!!.findViewById<ImageView>(R.id.uploadedImageView).setImageURI(it)
                    }
                }
            }
        }

    companion object {
        /**
         * Base listener index: INITIAL_CODE picks an image, INITIAL_CODE + 1 submits and
         * INITIAL_CODE + 2 navigates.
         */
        const val INITIAL_CODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_news_admin, container, false)

        // A new instance is built each time the view is created, rather than fetched from a
        // ViewModelProvider, so each new view starts with fresh state.
        newsViewModel = NewsViewModel(App.apiService, App.prefHelper)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callback never runs against a view that is gone.
        newsViewModel.stateLiveData.observe(viewLifecycleOwner, Observer {
            val newsViewState = it as NewsViewState
            // isLoginSuccess marks a finished create. The title, description, preview and picked
            // image are then cleared.
            if (newsViewState.isLoginSuccess) {

                Toast.makeText(context, "Create Success...", Toast.LENGTH_LONG).show()

                rootView!!.findViewById<AppCompatEditText>(R.id.et_title).setText("")
                rootView!!.findViewById<AppCompatEditText>(R.id.et_desc).setText("")
                rootView!!.findViewById<ImageView>(R.id.uploadedImageView).setImageDrawable(null)
                selectedImageUri = null

            }
        })

        // Handle upload button click
        rootView!!.findViewById<Button>(R.id.uploadButton).setOnClickListener(
            NewsClickListener(
                INITIAL_CODE,
                this@NewsAdminFragment
            )
        )

        rootView!!.findViewById<Button>(R.id.submitButton).setOnClickListener(
            NewsClickListener(
                INITIAL_CODE + 1,
                this@NewsAdminFragment
            )
        )

        // Prefills the title and description with fixed text, which the observer clears after a
        // successful create.
        rootView!!.findViewById<AppCompatEditText>(R.id.et_title)!!
            .setText("Vireak predicts elbow-driven victory, claims world Kun Khmer title")
        rootView!!.findViewById<AppCompatEditText>(R.id.et_desc)!!.setText("Top fighter")

        // The create_highlight text acts as a link to the highlight form through index 2.
        rootView!!.findViewById<TextView>(R.id.create_highlight).setOnClickListener(
            NewsClickListener(
                INITIAL_CODE + 2,
                this@NewsAdminFragment
            )
        )

        return rootView!!
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * index 0 picks an image, 1 submits and 2 opens the highlight screen. Other values throw.
     */
    class NewsClickListener(
        private val index: Int,
        private val fragment: NewsAdminFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    with(fragment) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        imagePicker.launch(intent)
                    }
                }

                1 -> {
                    with(fragment) {
                        // Stays null when no image has been picked.
                        var resPath: String? = null
                        selectedImageUri?.let {
                            // Convert the Uri to a file path
                            val cursor = requireContext().contentResolver.query(
                                it,
                                null,
                                null,
                                null,
                                null
                            )
                            // use closes the cursor. The path comes from the DATA column of the
                            // first row. getColumnIndex returns -1 when the provider has no such
                            // column, and resPath then stays null, as it does with no row.
                            cursor?.use {
                                val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                                if (it.moveToFirst() && columnIndex >= 0) resPath = it.getString(columnIndex)
                            }
                        }
                        val title =
                            rootView?.findViewById<AppCompatEditText>(R.id.et_title)!!.text.toString()
                        val desc =
                            rootView?.findViewById<AppCompatEditText>(R.id.et_desc)!!.text.toString()
                        // A missing path becomes an empty string, so the request never carries
                        // null for the upload.
                        val upload = resPath.orEmpty()
                        val request = CreateNewsRequest(title, desc, upload)
                        // No in-progress check guards this call, so each tap calls createNews
                        // again.
                        newsViewModel.createNews(request.title, request.desc, request.upload)
                    }
                }

                2 -> {
                    with(fragment) {
                        // Looks up the controller of the activity's nav host and navigates with no
                        // arguments or navigation options.
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_activity_main).navigate(
                            R.id.navigation_create_highlight,
                            null,
                            null
                        )
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }
}
