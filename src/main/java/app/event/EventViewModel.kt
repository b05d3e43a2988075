/*
 * Keeps the event list screen's state as one immutable EventViewState in a LiveData that is seeded
 * with defaults. Observers read the read-only state view, and writers replace the whole value,
 * from Java through the mask-based copy.
 */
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
     * Because it is seeded at construction, mutableState.value is non-null unless someone later
     * stores null.
     */
    @JvmField val mutableState = MutableLiveData(EventViewState())
    /**
     * This is the same object as mutableState, exposed through the read-only LiveData type.
     */
    val state: LiveData<EventViewState> = mutableState

    data class EventViewState(
        val initial: Boolean = false,
        val isProgress: Boolean = false,
        val isLoginSuccess: Boolean = false,
        val error: String? = null,
        val eventsData: List<EventInfo>? = null,
    ) {
        /**
         * For example, mask 31 returns a state equal to the given one, and mask 2 keeps only
         * isProgress while taking the rest from the arguments.
         */
        companion object {
            /** Java callers' copy: each set bit of mask keeps that field (bit 0 initial ... bit 4 eventsData) from state. */
            @JvmStatic
            fun copy(state: EventViewState, initial: Boolean, isProgress: Boolean, isLoginSuccess: Boolean, error: String?, eventsData: List<EventInfo>?, mask: Int) =
                EventViewState(
                    if (mask and 1 != 0) state.initial else initial,
                    if (mask and 2 != 0) state.isProgress else isProgress,
                    if (mask and 4 != 0) state.isLoginSuccess else isLoginSuccess,
                    if (mask and 8 != 0) state.error else error,
                    if (mask and 16 != 0) state.eventsData else eventsData,
                )
        }
    }

    /**
     * The !! fails with NullPointerException only if null was stored into mutableState.
     */
    fun requireState(): EventViewState = mutableState.value!!
}
