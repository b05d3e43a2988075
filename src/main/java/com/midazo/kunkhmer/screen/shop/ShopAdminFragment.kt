/*
 * Lets a user build a product from a name, price, description and picked image, then sends it
 * through ProductViewModel.createProduct. The picker result stores the chosen URI and previews it.
 * On submit, that URI is turned into a file path through the content resolver. The fragment
 * watches the view model's state, and when it reports success it shows a toast and clears the
 * fields, the preview and the stored URI, so the next product starts empty.
 */
package com.midazo.kunkhmer.screen.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.product.callback.ProductViewModel
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.CreateProductRequest

class ShopAdminFragment : Fragment() {
    private lateinit var shopViewModel: ProductViewModel
    private var selectedImageUri: Uri? = null
    private var rootView: View? = null
    /**
     * Registered as a field so the launcher exists before the fragment is created, as activity
     * result launchers require. Its callback writes into rootView, so it relies on onCreateView
     * having run.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                selectedImageUri = data.data
                selectedImageUri?.let { uri ->
                    // Show the selected image
                    rootView!!.findViewById<ImageView>(R.id.uploadedImageView)
                        .setImageURI(uri)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_shop_admin, container, false)

        // The form starts with fixed sample values, which stay until the user edits them or a
        // successful create clears them.
        rootView!!.findViewById<AppCompatEditText>(R.id.et_name).setText("Bubu")
        rootView!!.findViewById<AppCompatEditText>(R.id.et_price).setText("10")
        rootView!!.findViewById<AppCompatEditText>(R.id.et_desc).setText("Bubu and Dudu")

        // A new view model is built each time the view is created, from the app-wide API service
        // and preferences helper.
        shopViewModel = ProductViewModel(App.apiService, App.prefHelper)
        shopViewModel.stateLiveData.observe(viewLifecycleOwner, Observer { state ->
            if (state.isLoginSuccess) {
                Toast.makeText(requireContext(), "Create Success...", Toast.LENGTH_LONG).show()
                rootView!!.findViewById<AppCompatEditText>(R.id.et_name).setText("")
                rootView!!.findViewById<AppCompatEditText>(R.id.et_price).setText("")
                rootView!!.findViewById<AppCompatEditText>(R.id.et_desc).setText("")
                rootView!!.findViewById<ImageView>(R.id.uploadedImageView).setImageDrawable(null)
                selectedImageUri = null
            }
        })

        rootView!!.findViewById<Button>(R.id.uploadButton).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // Limits the picker to content of any image type.
            intent.type = "image/*"
            imagePickerLauncher.launch(intent, null)
        }

        rootView!!.findViewById<Button>(R.id.submitButton).setOnClickListener {
            var selectedImagePath: String? = null

            // With no picked image, the path stays null.
            selectedImageUri?.let { uri ->
                val cursor = requireContext().contentResolver
                    .query(uri, null, null, null, null)
                // The cursor is closed once the file path has been read
                selectedImagePath = cursor?.use {
                    // The file path is read from the MediaStore DATA column of the first row
                    // returned for the picked URI; with no row or no such column it stays null.
                    val columnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                }
            }

            val name = rootView!!.findViewById<AppCompatEditText>(R.id.et_name).text.toString()
            val desc = rootView!!.findViewById<AppCompatEditText>(R.id.et_desc).text.toString()
            val price = rootView!!.findViewById<AppCompatEditText>(R.id.et_price).text.toString()

            val createProductRequest = CreateProductRequest(
                name = name,
                desc = desc,
                price = price,
                upload = selectedImagePath ?: ""
            )

            // The fields are copied into a CreateProductRequest and read back out as separate
            // arguments. The outcome arrives later through the stateLiveData observer above.
            shopViewModel.createProduct(createProductRequest.name,
                createProductRequest.desc,
                createProductRequest.price,
                createProductRequest.upload
            )
        }

        return rootView!!
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
