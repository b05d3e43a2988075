package app.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.helper.PrefHelper
import com.midazo.kunkhmer.extension.CurrentUser
import com.midazo.kunkhmer.remote.service.ApiService

class AccountViewModel(
    val apiService: ApiService,
    prefHelper: PrefHelper
) : BaseViewModel() {

    /**
     * Seeded with defaults so the value starts non-null.
     */
    private val _state = MutableLiveData(AccountViewState())
    val state: LiveData<AccountViewState> = _state

    /**
     * The !! throws only if null was ever set in place of a state.
     */
    fun requireState(): AccountViewState = _state.value!!

    data class AccountViewState(
        val initial: Boolean = false,
        val isProgress: Boolean = false,
        val isLoginSuccess: Boolean = false,
        val error: String? = null,
        val currentUser: CurrentUser? = null,
    )
    
}
