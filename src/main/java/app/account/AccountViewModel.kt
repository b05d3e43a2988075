/*
 * Keeps the account screen's state as one immutable value inside a LiveData. Callers read it
 * through state or requireState and replace the whole value to update it, and the companion copy
 * lets Java code build that new value field by field.
 */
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
     * Starts with a default state, so the value is non-null from construction on, which is what
     * requireState relies on.
     */
    @JvmField val mutableState = MutableLiveData(AccountViewState())
    val state: LiveData<AccountViewState> = mutableState

    /**
     * Throws NullPointerException if someone has set the value to null.
     */
    fun requireState(): AccountViewState = mutableState.value!!

    /**
     * With every parameter defaulted, AccountViewState() has all flags false and error and
     * currentUser null.
     */
    data class AccountViewState(
        val initial: Boolean = false,
        val isProgress: Boolean = false,
        val isLoginSuccess: Boolean = false,
        val error: String? = null,
        val currentUser: CurrentUser? = null,
    ) {
        /**
         * For example, mask 24 (8 + 16) keeps error and currentUser from state and takes the three
         * flags from the arguments, while mask 0 takes every field from the arguments.
         */
        companion object {
            /** Java callers' copy: each set bit of mask keeps that field (bit 0 initial ... bit 4 currentUser) from state. */
            @JvmStatic
            fun copy(state: AccountViewState, initial: Boolean, isProgress: Boolean, isLoginSuccess: Boolean, error: String?, currentUser: CurrentUser?, mask: Int) =
                AccountViewState(
                    if (mask and 1 != 0) state.initial else initial,
                    if (mask and 2 != 0) state.isProgress else isProgress,
                    if (mask and 4 != 0) state.isLoginSuccess else isLoginSuccess,
                    if (mask and 8 != 0) state.error else error,
                    if (mask and 16 != 0) state.currentUser else currentUser,
                )
        }
    }
    
}
