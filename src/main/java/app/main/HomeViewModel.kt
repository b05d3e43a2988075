package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.sollario.state.SollaRioViewState
import app.helper.PrefHelper
import com.midazo.kunkhmer.remote.service.ApiService

class HomeViewModel(
    // Service to communicate with the backend
    private val apiService: ApiService,
    // Local storage for maintaining login state (e.g., tokens, user info)
    prefHelper: PrefHelper
) : BaseViewModel() {

    // ---------------------------
    // Observable States
    // ---------------------------

    private val _stateChannel = MutableLiveData(MainDataViewState())
    /**
     * Read-only view so only this ViewModel can change the channel state.
     */
    val stateChannel: LiveData<MainDataViewState> = _stateChannel

    private val _events = MutableLiveData(MainDataViewState())

    private val _state = MutableLiveData(SollaRioViewState())
    val state: LiveData<SollaRioViewState> = _state

    // ---------------------------
    // Convenience accessors (used as `requireState` and `requireStateChannel`)
    // ---------------------------
    companion object {
        /**
         * Both accessors throw if the LiveData ever holds null; the initial states given at
         * construction keep them non-null until something posts null.
         */
        private fun HomeViewModel.requireState() = _state.value!!
        private fun HomeViewModel.requireStateChannel() = _stateChannel.value!!
    }



}
