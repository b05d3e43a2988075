/*
 * Sends a create-news post to ApiService and mirrors the call's progress and outcome into one
 * LiveData of NewsViewState. createNews turns the strings into text/plain request bodies. It then
 * picks the multipart call with an "upload" part when a path is given, or the text-only call
 * otherwise, and writes state before and after the call. Both paths run on the io scheduler and
 * write results on the main thread. While isProgress is true, further calls return at once until
 * the outcome lands. The three logging consumers hook only into the text-only call.
 */
package app.news.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.helper.PrefHelper
import app.base.BaseViewModel
import app.chat.errorMessage
import com.midazo.kunkhmer.remote.CreateNewsRequest
import com.midazo.kunkhmer.remote.CreateNewsResponse
import com.midazo.kunkhmer.remote.service.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

class NewsViewModel(@JvmField val apiService: ApiService, prefHelper: PrefHelper) : BaseViewModel() {

    /** The screen's state; the Java consumers and the fragments write it. */
    @JvmField
    val state = MutableLiveData(NewsViewState())

    /** The same LiveData as [state], under the name the Kotlin fragments use. */
    val _state: MutableLiveData<NewsViewState>
        get() = state

    /**
     * Read-only view of the same LiveData for observers; writes still go through state.
     */
    val stateLiveData: LiveData<NewsViewState> = state

    /**
     * Logging hooks attached by doOnSubscribe, doOnSuccess and doOnError in the text-only branch
     * of createNews; they only log and never touch state.
     */
    private val RequestStartConsumer = Consumer<Disposable> {
        // Called when the request starts
        Log.d("Network", "Request started")
    }

    private val RequestSuccessConsumer = Consumer<CreateNewsResponse> {
        // Called when the request succeeds
        Log.d("Network", "Request succeeded: $it")
    }

    private val RequestFailureConsumer = Consumer<Throwable> {
        // Called when the request fails
        Log.e("Network", "Request failed", it)
    }
    /**
     * state starts with a NewsViewState and every write here is a copy of the current value, so it
     * stays non-null; if another writer sets null, the !! throws.
     */
    fun getState(): NewsViewState {
        return state.value!!
    }

    fun createNews(title: String, desc: String, upload: String) {
        // isProgress stays true until a success or error handler runs, so repeated taps while a
        // request is pending send only one request.
        if (getState().isProgress) return
        val request = CreateNewsRequest(title, desc, upload)

        // These locals shadow the parameters of the same name; from here on, title and desc mean
        // the text/plain bodies built from the request fields.
        val title: RequestBody = request.title.toRequestBody("text/plain".
        toMediaTypeOrNull())
// Wrap the string value in RequestBody
        val desc: RequestBody = request.desc.toRequestBody("text/plain".
        toMediaTypeOrNull())


        // Any non-empty path, even one made only of spaces, takes the multipart branch; only an
        // empty string sends text alone.
        if(upload.isNotBlank() || upload.isNotEmpty()) {
            // The file's name becomes the part's filename, and its bytes are sent as image/jpg
            // whatever the file actually holds.
            val file = File(request.upload)
// Create a multipart request with RequestBody objects
            val upload: MultipartBody.Part = MultipartBody.Part.createFormData(
                "upload",
                file.name,
                file.asRequestBody("image/jpg".toMediaTypeOrNull())
            )
            // Set only after the request bodies are built, just before subscribing. A new request
            // clears the last one's outcome, so the screen reports only this one.
            state.value = getState().copy(isProgress = true, isLoginSuccess = false, error = null)
            compositeDisposable.add(
                apiService.createNews(title, desc, upload).timeout(60, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ createNewsResponse: CreateNewsResponse ->
                        Log.d("login", createNewsResponse.toString())
                        // Only resultCode 1 counts as success; any other code leaves
                        // isLoginSuccess false and shows the server's message.text in brackets, so
                        // "Bad title" becomes "[Bad title]".
                        if (createNewsResponse.resultCode == 1) {
                            state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                        } else {
                            state.value = getState().copy(
                                isProgress = false,
                                error = "[${createNewsResponse.message.text}]"
                            )
                        }
                    }, {
                        // Any error, including the 60-second timeout, ends progress and shows a
                        // fixed prefix followed by errorMessage() of the throwable.
                        state.value = getState().copy(
                            isProgress = false,
                            error = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                        )
                    })
            )
        } else {
            // The text-only call gets a 10-second timeout, against 60 seconds for the upload call,
            // and resets the last outcome the same way.
            state.value = getState().copy(isProgress = true, isLoginSuccess = false, error = null)
            compositeDisposable.add(
                apiService.createNews(title, desc).timeout(10, TimeUnit.SECONDS)
                    .doOnSubscribe(RequestStartConsumer)  // Set the callback for starting the request
                    .doOnSuccess(RequestSuccessConsumer)  // Set the callback for successful request
                    .doOnError(RequestFailureConsumer)    // Set the callback for failed request
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe({ createNewsResponse: CreateNewsResponse ->
                        Log.d("login", createNewsResponse.toString())
                        if (createNewsResponse.resultCode == 1) {
                            state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                        } else {
                            state.value = getState().copy(
                                isProgress = false,
                                error = "[${createNewsResponse.message.text}]"
                            )
                        }
                    }, {
                        state.value = getState().copy(
                            isProgress = false,
                            error = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                        )
                    })
            )
        }
    }
}
