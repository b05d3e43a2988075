package app.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.helper.PrefHelper
import com.midazo.kunkhmer.remote.LivesInfo
import com.midazo.kunkhmer.remote.service.ApiService

class LivesViewModel (
    val apiService: ApiService,
    prefHelper: PrefHelper
) : BaseViewModel() {

    /**
     * Seeded with defaults so the value starts non-null.
     */
    private val _state = MutableLiveData(LivesViewState())
    val state: LiveData<LivesViewState> = _state

    data class LivesViewState(
        val initial: Boolean = false,
        val isProgress: Boolean = false,
        val isLoginSuccess: Boolean = false,
        val error: String? = null,
        val livesData: List<LivesInfo>? = null,
    )

    /**
     * The !! throws only if null was ever set in place of a state.
     */
    fun requireState(): LivesViewState = _state.value!!
}
