/*
 * Sends a fighter's details as a multipart form and fetches a match list, publishing progress,
 * success and errors through one LiveData of FighterViewState. Both requests follow the same path.
 * They return early while isProgress is set, then set it, run the call on the io scheduler and
 * handle the result on the main thread. There a new state copy clears progress and records either
 * success or an error text. Subscriptions go into compositeDisposable from BaseViewModel, and
 * state is written with setValue, so both public methods must be called on the main thread.
 */
package app.fighter.listeners

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.helper.PrefHelper
import app.chat.errorMessage
import com.midazo.kunkhmer.remote.service.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

class FighterViewModel(
    val apiService: ApiService,
    prefHelper: PrefHelper
) : BaseViewModel() {

    /**
     * The state starts as a default FighterViewState and only copies are ever assigned, so the !!
     * reads of state.value hold.
     */
    @JvmField val state = MutableLiveData(FighterViewState())
    /**
     * The same object as state, typed read-only so observers cannot assign to it.
     */
    val liveState: LiveData<FighterViewState> = state

    /**
     * The five text fields are sent as text/plain parts. upload is a file path, and an empty path
     * sends the request without a photo part.
     */
    fun submitFighter(name: String, desc: String, weight: String, height: String, nationality: String, upload: String) {
        // isProgress is shared with loadMatches, so a call made while either request is running is
        // dropped without any state change.
        if (state.value!!.isProgress) {
            return
        }

        val nameRequestBody = name.toRequestBody("text/plain".toMediaTypeOrNull())
        val descRequestBody = desc.toRequestBody("text/plain".toMediaTypeOrNull())
        val weightRequestBody = weight.toRequestBody("text/plain".toMediaTypeOrNull())
        val heightRequestBody = height.toRequestBody("text/plain".toMediaTypeOrNull())
        val nationalityRequestBody = nationality.toRequestBody("text/plain".toMediaTypeOrNull())

        compositeDisposable.add(if (upload.isNotEmpty()) {
            val file = File(upload)
            // OkHttp reads the file's contents only when the body is written, on the io thread,
            // and it always labels them image/jpg.
            val fileRequestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
            // The form field is named "upload" and carries the file's own name, so "/x/a.jpg" is
            // sent as filename "a.jpg".
            val filePart = MultipartBody.Part.createFormData("upload", file.name, fileRequestBody)

            // Clearing error and isLoginSuccess before the call keeps observers from showing the
            // previous attempt's result while this one runs.
            state.value = getState().copy(isProgress = true, isLoginSuccess = false, error = null)
            // A call that runs past 60 seconds fails with a TimeoutException and goes to the error
            // handler below.
            apiService.createFighter(nameRequestBody, descRequestBody, weightRequestBody, heightRequestBody, nationalityRequestBody, filePart)
                .timeout(60L ,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("login", it.toString())
                    // resultCode 1 counts as success. Any other code shows the server's message
                    // text in brackets, so "Invalid" becomes "[Invalid]".
                    if (it.resultCode == 1) {
                        state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                    } else {
                        state.value = getState().copy(isProgress = false, error = "[${it.message.text}]")
                    }
                }, {
                    // Transport, timeout and parsing failures get a fixed prefix followed by the
                    // text from errorMessage().
                    val errorMessage = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                    state.value = getState().copy(isProgress = false, error = errorMessage)
                })
        } else {
            state.value = getState().copy(isProgress = true, isLoginSuccess = false, error = null)
            // The handling is identical to the upload branch; only the missing file part differs.
            apiService.createFighter(nameRequestBody, descRequestBody, weightRequestBody, heightRequestBody, nationalityRequestBody)
                .timeout(60L ,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("login", it.toString())
                    if (it.resultCode == 1) {
                        state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                    } else {
                        state.value = getState().copy(isProgress = false, error = "[${it.message.text}]")
                    }
                }, {
                    val errorMessage = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                    state.value = getState().copy(isProgress = false, error = errorMessage)
                })
        })
    }

    /**
     * The !! holds because state is created non-null and is only ever assigned copies.
     */
    fun getState(): FighterViewState {
        return state.value!!
    }

    /**
     * A 10-second timeout applies here, shorter than the 60 seconds used for the upload.
     */
    fun loadMatches() {
        if (state.value!!.isProgress) {
            return
        }

        // Only isProgress changes here, so any error or success flag from an earlier call stays in
        // the state until the response arrives.
        state.value = getState().copy(isProgress = true)
        compositeDisposable.add(apiService.getMatches()
            .timeout(10 ,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.resultCode == 1) {
                    // On success the loaded list replaces matchesData.
                    state.value =
                        getState().copy(isProgress = false, isLoginSuccess = true, matchesData = it.data!!)
                } else {
                    state.value = getState().copy(isProgress = false, error = "[${it.message.text}]")
                }
            }, {
                val errorMessage = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                state.value = getState().copy(isProgress = false, error = errorMessage)
            }))
    }
}
