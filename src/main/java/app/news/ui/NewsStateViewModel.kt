package app.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.helper.PrefHelper
import app.base.BaseViewModel
import com.midazo.kunkhmer.remote.service.ApiService

class NewsStateViewModel(@JvmField val apiService: ApiService, prefHelper: PrefHelper) : BaseViewModel() {

    /** The detail screen's state; the Java consumers and the fragment write it. */
    @JvmField
    val state = MutableLiveData(NewsDetailViewState())

    /** The same LiveData as [state], under the name the Kotlin fragment uses. */
    val _state: MutableLiveData<NewsDetailViewState>
        get() = state

    val stateLiveData: LiveData<NewsDetailViewState> = state

    /**
     * Never null: state starts with a default NewsDetailViewState and nothing here replaces it.
     */
    fun getState(): NewsDetailViewState {
        return state.value!!
    }
}
