/*
 * Displays the detail of one news item, whose id arrives in the news_id argument. onCreateView
 * builds the adapter around an empty NewsDetail and creates a new NewsStateViewModel. It then
 * starts getNewsDetail unless a request is already flagged in progress, and registers an observer
 * that hands the loaded detail to the adapter. The back icon pops the parent fragment manager's
 * back stack.
 */
package com.midazo.kunkhmer.screen.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.NewsDetailAdapter
import app.news.ui.NewsDetailConsumer
import app.news.ui.NewsDetailErrorConsumer
import app.news.ui.NewsDetailViewState
import app.news.ui.NewsStateViewModel
import app.news.ui.copy
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.NewsDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TopNewsDetailFragment : Fragment() {
    private lateinit var rootView : View
    private lateinit var newsDetailViewModel : NewsStateViewModel
    private lateinit var topNewsDetailAdapter : NewsDetailAdapter

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_top_news_detail, container, false)
        // This is null when the fragment is created without arguments, and the !! below then
        // throws, so callers must set news_id the way NewsFragment.onItemClick does.
        val newsId: String? =  arguments?.getString("news_id")
        // An empty NewsDetail lets the list render before the response arrives.
        topNewsDetailAdapter = NewsDetailAdapter(NewsDetail())
        val recyclerView: RecyclerView  = rootView.findViewById(R.id.recyclerViewTopNewDetail)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = topNewsDetailAdapter

        newsDetailViewModel = NewsStateViewModel(App.apiService, App.prefHelper)

         val id: String = newsId!!
         // The progress flag is set before subscribing so that a repeat call cannot start a
         // duplicate request. The request starts before the observer below is added, but LiveData
         // gives a newly active observer its current value, so no result is missed.
         if (!newsDetailViewModel._state.value!!.isProgress) {
             newsDetailViewModel._state.value = newsDetailViewModel._state.value!!.copy(isProgress = true)
             newsDetailViewModel.compositeDisposable.add(
                 newsDetailViewModel.apiService.getNewsDetail(id)
                     .timeout(10L, TimeUnit.SECONDS)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(NewsDetailConsumer(newsDetailViewModel), NewsDetailErrorConsumer(newsDetailViewModel))
             )
        }

        newsDetailViewModel.stateLiveData.observe(viewLifecycleOwner, Observer<NewsDetailViewState> {
            // Only a successful state that carries detail data updates the adapter; any other
            // state leaves the current content on screen.
            if (it.isLoginSuccess){
                if (it.newsDetailData != null){
                    topNewsDetailAdapter.newsDetail = it.newsDetailData!!
                    topNewsDetailAdapter.notifyDataSetChanged()
                }
            }
        })

        rootView.findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            val navController = NavHostFragment.findNavController(this)
            navController.navigateUp()
        }

        // Back pops the back stack of the fragment manager that holds this screen (the one
        // NewsFragment's transaction went to, inside the navigation host), which reverses the
        // transaction NewsFragment added with addToBackStack.
        rootView.findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            val fragmentManager = parentFragmentManager
            fragmentManager.popBackStack()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


}
