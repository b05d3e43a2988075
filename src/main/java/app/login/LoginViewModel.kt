package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.helper.PrefHelper
import com.midazo.kunkhmer.remote.service.ApiService

// ViewModel responsible for handling login logic and exposing state

class LoginViewModel(
    // Service for making API calls (currently unused)
    val apiService: ApiService,

    // Handles local storage (e.g., saving login state)
    @JvmField val prefHelper: PrefHelper
) : BaseViewModel() {

    // Mutable state (internal)
    @JvmField val mutableState = MutableLiveData(LoginViewState())

    // Readonly state exposed to the UI
    val state: LiveData<LoginViewState> = mutableState

    // Convenience function to access current state
    fun requireState(): LoginViewState = mutableState.value!!


}
