package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.sollario.state.SollaRioViewState
import app.helper.PrefHelper
import com.midazo.kunkhmer.remote.service.ApiService

class HomeViewModel(
    // Service to communicate with the backend
    val apiService: ApiService,
    // Local storage for maintaining login state (e.g., tokens, user info)
    prefHelper: PrefHelper
) : BaseViewModel() {

    // ---------------------------
    // Observable States
    // ---------------------------

    @JvmField val mutableStateChannel = MutableLiveData(MainDataViewState())
    /**
     * Read-only view so only this ViewModel can change the channel state.
     */
    val stateChannel: LiveData<MainDataViewState> = mutableStateChannel

    @JvmField val mutableEvents = MutableLiveData(MainDataViewState())

    @JvmField val mutableState = MutableLiveData(SollaRioViewState())
    val state: LiveData<SollaRioViewState> = mutableState

    // ---------------------------
    // Convenience accessors (used as `requireState` and `requireStateChannel`)
    // ---------------------------
    /**
     * Both accessors throw if the LiveData ever holds null; the initial states given at
     * construction keep them non-null until something posts null.
     */
    fun requireState() = mutableState.value!!
    fun requireStateChannel() = mutableStateChannel.value!!



}
