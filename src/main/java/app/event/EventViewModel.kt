package app.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.helper.PrefHelper
import com.midazo.kunkhmer.remote.EventInfo
import com.midazo.kunkhmer.remote.service.ApiService

class EventViewModel(
    val apiService: ApiService,
    prefHelper: PrefHelper
) : BaseViewModel() {

    /**
     * Seeded with defaults so the value starts non-null.
     */
    private val _state = MutableLiveData(EventViewState())
    val state: LiveData<EventViewState> = _state

    data class EventViewState(
        val initial: Boolean = false,
        val isProgress: Boolean = false,
        val isLoginSuccess: Boolean = false,
        val error: String? = null,
        val eventsData: List<EventInfo>? = null,
    )

    /**
     * The !! throws only if null was ever set in place of a state.
     */
    fun requireState(): EventViewState = _state.value!!
}
