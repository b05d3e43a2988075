package app.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.helper.PrefHelper
import app.base.BaseViewModel
import com.midazo.kunkhmer.remote.service.ApiService

class NewsStateViewModel(private val apiService: ApiService, prefHelper: PrefHelper) : BaseViewModel() {

    private val state = MutableLiveData(NewsDetailViewState())

    val stateLiveData: LiveData<NewsDetailViewState> = state

    /**
     * Never null: state starts with a default NewsDetailViewState and nothing here replaces it.
     */
    fun getState(): NewsDetailViewState {
        return state.value!!
    }
}
