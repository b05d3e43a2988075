/*
 * Sends a create-product post to ApiService and publishes its progress and outcome through one
 * LiveData of ProductViewState. createProduct marks progress and clears the last outcome first. It
 * then encodes name, desc and price as text/plain bodies and calls either the multipart variant
 * with an "upload" image part or the text-only one, both with a 10-second timeout. Results are
 * read on the main thread and folded into a copy of the current state. ProductViewState's
 * companion copy lets Java callers rebuild a state field by field with a bit mask.
 */
package app.product.callback

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.helper.PrefHelper
import app.base.BaseViewModel
import app.chat.errorMessage
import com.midazo.kunkhmer.remote.CreateProductResponse
import com.midazo.kunkhmer.remote.ProductInfo
import com.midazo.kunkhmer.remote.service.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

class ProductViewModel(val apiService: ApiService, prefHelper: PrefHelper) : BaseViewModel() {

    @JvmField val state = MutableLiveData(ProductViewState())

    val stateLiveData: LiveData<ProductViewState> = state

    /**
     * Non-null as long as nothing stores null into state, since it starts with a ProductViewState
     * and every write here is a copy.
     */
    fun getState(): ProductViewState {
        return state.value!!
    }
    fun createProduct(name: String, desc: String, price: String, upload: String) {
        // A call made while isProgress is true is dropped, so only one create request is pending
        // at a time.
        if (getState().isProgress) return
        // Progress is set and the previous success and error are cleared before any body is built,
        // so observers see only this request's outcome.
        state.value = getState().copy(isProgress = true, isLoginSuccess = false, error = null)

        // Each parameter is shadowed by its text/plain RequestBody; the strings are sent as given,
        // so price is not parsed or checked here.
        val name: RequestBody = name.toRequestBody("text/plain".toMediaTypeOrNull())
        val desc: RequestBody = desc.toRequestBody("text/plain".toMediaTypeOrNull())
        val price: RequestBody = price.toRequestBody("text/plain".toMediaTypeOrNull())

        // Only an empty string skips the upload; the path is not checked for existence before File
        // reads it.
        if(upload.isNotEmpty()) {
            val file = File(upload)
            val upload: MultipartBody.Part = MultipartBody.Part.createFormData(
                "upload",
                file.name,
                file.asRequestBody("image/jpg".toMediaTypeOrNull())
            )
            state.value = getState().copy(isProgress = true)
            compositeDisposable.add(
                apiService.createProduct(name, desc, price, upload).timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ createProductResponse: CreateProductResponse ->
                        Log.d("login", createProductResponse.toString())
                        // resultCode 1 is the only success value; any other code shows the
                        // server's message.text in brackets, for example "[Name taken]".
                        if (createProductResponse.resultCode == 1) {
                            state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                        } else {
                            state.value = getState().copy(
                                isProgress = false,
                                error = "[${createProductResponse.message.text}]"
                            )
                        }
                    }, {
                        // After the fixed prefix, this error text appends both errorMessage() and
                        // the throwable's own message.
                        state.value = getState().copy(
                            isProgress = false,
                            error = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}${it.message}"
                        )
                    })
            )
        } else {
            // The text-only call, used when no upload path is given, relies on the progress flag
            // set at the start of the method.
            compositeDisposable.add(
                apiService.createProduct(name, desc, price).timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({ createProductResponse: CreateProductResponse ->
                        Log.d("login", createProductResponse.toString())
                        if (createProductResponse.resultCode == 1) {
                            state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                        } else {
                            state.value = getState().copy(
                                isProgress = false,
                                error = "[${createProductResponse.message.text}]"
                            )
                        }
                    }, {
                        state.value = getState().copy(
                            isProgress = false,
                            error = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}${it.message}"
                        )
                    })
            )
        }
    }

    /**
     * Everything the product screen renders: initial, the busy flag, success, an error string and
     * an optional product list, all defaulting to false or null.
     */
    data class ProductViewState(
        val initial: Boolean = false,
        val isProgress: Boolean = false,
        val isLoginSuccess: Boolean = false,
        val error: String? = null,
        val productData: List<ProductInfo>? = null
    ) {
        /**
         * For example, mask 5 (bits 0 and 2) keeps state.initial and state.isLoginSuccess and
         * takes isProgress, error and productData from the arguments; mask 0 takes every argument,
         * and mask 31 returns a copy equal to state.
         */
        companion object {
            /** Java callers' copy: each set bit of mask keeps that field (bit 0 initial ... bit 4 productData) from state. */
            @JvmStatic
            fun copy(state: ProductViewState, initial: Boolean, isProgress: Boolean, isLoginSuccess: Boolean, error: String?, productData: List<ProductInfo>?, mask: Int) =
                ProductViewState(
                    if (mask and 1 != 0) state.initial else initial,
                    if (mask and 2 != 0) state.isProgress else isProgress,
                    if (mask and 4 != 0) state.isLoginSuccess else isLoginSuccess,
                    if (mask and 8 != 0) state.error else error,
                    if (mask and 16 != 0) state.productData else productData,
                )
        }
    }
}
