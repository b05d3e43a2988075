package app.fighter.listeners

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.core.common.prefs.PrefHelper
import app.core.common.util.errorMessage
import com.midazo.kunkhmer.remote.service.ApiService
import j.c0
import j.y
import j.z
import java.io.File
import java.util.concurrent.TimeUnit

class FighterViewModel(
    private val apiService: ApiService,
    prefHelper: PrefHelper
) : BaseViewModel() {

    /**
     * The state starts as a default FighterViewState and only copies are ever assigned, so the !!
     * reads of _state.value hold.
     */
    private val _state = MutableLiveData(FighterViewState())
    val liveState: LiveData<FighterViewState> = _state

    fun submitFighter(name: String, desc: String, weight: String, height: String, nationality: String, upload: String) {
        // Ignores the call while a request is in flight, so repeated taps do not submit the same
        // fighter twice.
        if (_state.value!!.isProgress) {
            return
        }

        val nameRequestBody = c0.a_4.b(name, y.a.b("text/plain"))
        val descRequestBody = c0.a_4.b(desc, y.a.b("text/plain"))
        val weightRequestBody = c0.a_4.b(weight, y.a.b("text/plain"))
        val heightRequestBody = c0.a_4.b(height, y.a.b("text/plain"))
        val nationalityRequestBody = c0.a_4.b(nationality, y.a.b("text/plain"))

        // With an upload path, the file goes as an extra part named "upload". An empty path sends
        // only the five text fields.
        compositeDisposable.c(if (upload.isNotEmpty()) {
            val file = File(upload)
            // The file is always labelled image/jpg, whatever its actual format.
            val fileRequestBody = c0.a_4.a(file, y.a.b("image/jpg"))
            val filePart = z.c.b("upload", file.name, fileRequestBody)

            _state.value = getState().copy(isProgress = true)
            apiService.createFighter(nameRequestBody, descRequestBody, weightRequestBody, heightRequestBody, nationalityRequestBody, filePart)
                .f(60L ,TimeUnit.SECONDS)
                .e(g.a.b0.a.b_3)
                .b(g.a.u.a.a.a())
                .c({
                    Log.d("login", it.toString())
                    // Only resultCode 1 counts as success. Any other code clears progress and
                    // shows the server's message in brackets.
                    if (it.resultCode == 1) {
                        _state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                    } else {
                        _state.value = getState().copy(isProgress = false, error = "[${it.message.text}]")
                    }
                }, {
                    // Failures keep the fixed Khmer prefix and then the throwable's error message.
                    val errorMessage = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                    _state.value = getState().copy(isProgress = false, error = errorMessage)
                })
        } else {
            apiService.createFighter(nameRequestBody, descRequestBody, weightRequestBody, heightRequestBody, nationalityRequestBody)
                .f(60L ,TimeUnit.SECONDS)
                .e(g.a.b0.a.b_3)
                .b(g.a.u.a.a.a())
                .c({
                    Log.d("login", it.toString())
                    if (it.resultCode == 1) {
                        _state.value = getState().copy(isProgress = false, isLoginSuccess = true)
                    } else {
                        _state.value = getState().copy(isProgress = false, error = "[${it.message.text}]")
                    }
                }, {
                    val errorMessage = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                    _state.value = getState().copy(isProgress = false, error = errorMessage)
                })
        })
    }

    private fun getState(): FighterViewState {
        return _state.value!!
    }

    fun loadMatches() {
        // Same in-flight guard as submitFighter, so a second load is dropped while one is running.
        if (_state.value!!.isProgress) {
            return
        }

        _state.value = getState().copy(isProgress = true)
        compositeDisposable.c(apiService.getMatches()
            .f(10 ,TimeUnit.SECONDS)
            .e(g.a.b0.a.b_3)
            .b(g.a.u.a.a.a())
            .c({
                if (it.resultCode == 1) {
                    _state.value =
                        getState().copy(isProgress = false, isLoginSuccess = true, matchesData = it.data!!)
                } else {
                    _state.value = getState().copy(isProgress = false, error = "[${it.message.text}]")
                }
            }, {
                val errorMessage = "ប្រតិបត្តិការមិនជោគជ័យ ${it.errorMessage()}"
                _state.value = getState().copy(isProgress = false, error = errorMessage)
            }))
    }
}
