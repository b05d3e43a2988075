/*
 * Shows a tabbed news screen backed by one list and opens a detail screen when an entry is tapped.
 * Each onCreateView builds new adapters and a new NewsViewModel, registers an observer on its
 * state and then calls loadNews. The request's consumers write results into the view model, and
 * the observer copies the news and highlight lists into the adapters. Taps replace the navigation
 * host's content with a detail fragment and push that change on the back stack, so Back returns
 * here. Pending requests sit in the view model's composite disposable, which onDestroyView clears.
 */
package com.midazo.kunkhmer.screen.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.HighlightAdapter
import app.cards.TopNewsAdapter
import app.live.LiveDetailFragment
import app.news.ui.NewsConsumer
import app.news.ui.NewsErrorConsumer
import app.news.ui.NewsTabSelectedListener
import app.news.ui.NewsViewModel
import app.news.ui.NewsViewState
import app.news.ui.copy
import com.google.android.material.tabs.TabLayout
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.Highlight
import com.midazo.kunkhmer.remote.News
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NewsFragment : Fragment(),
    TopNewsAdapter.OnNewsClickListener,
    HighlightAdapter.OnHighlightClickListener {

    companion object {
        /**
         * Index of the tab that starts selected: the tab loop compares the tab count before each
         * add with it, so only the first tab added is selected.
         */
        const val DEFAULT_POSITION = 0
    }
    // Public: NewsTabSelectedListener (Java) reads these fields.
    lateinit var rootView : View
    lateinit var newsViewModel : NewsViewModel
    lateinit var topNewsAdapter : TopNewsAdapter
    lateinit var highlightNewsAdapter : HighlightAdapter

    /**
     * Copy of the last highlight list delivered, kept so onItemClick(position) can look up the
     * tapped entry; it stays null until highlight data arrives.
     */
    private var highlights: List<Highlight>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_news, container, false)

        // Initialize adapters with listeners
        topNewsAdapter = TopNewsAdapter(ArrayList(), this)
        highlightNewsAdapter = HighlightAdapter(ArrayList(), this)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerViewNews)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = topNewsAdapter

        newsViewModel = NewsViewModel(App.apiService, App.prefHelper)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Nothing
        // changes unless isLoginSuccess is true, and each list is replaced whole, hence
        // notifyDataSetChanged rather than ranged updates.
        newsViewModel.stateLiveData.observe(viewLifecycleOwner, Observer<NewsViewState> {
            if (it.isLoginSuccess){
                if (it.newsData != null){
                    topNewsAdapter.newsList = it.newsData!!.obj!!
                    topNewsAdapter.notifyDataSetChanged()
                }
                if (it.highlightData != null){
                    highlightNewsAdapter.highlights = it.highlightData!!.obj!!
                    highlightNewsAdapter.notifyDataSetChanged()
                    this.highlights = it.highlightData!!.obj!!

                }
            }
        })

        listOf("TOP NEWS", "HIGHLIGHT").forEach { tabName ->
            rootView.findViewById<TabLayout>(R.id.tabLayout).newTab().apply {
                text = tabName
                // The second argument selects the tab: for TOP NEWS the count is 0, so it is
                // selected; for HIGHLIGHT the count is 1, so it is not.
                rootView.findViewById<TabLayout>(R.id.tabLayout).addTab(this, rootView.findViewById<TabLayout>(R.id.tabLayout).tabCount == DEFAULT_POSITION)
            }
        }

        rootView.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(NewsTabSelectedListener(this))

        // Runs after the observer is registered, so the state this request produces reaches the
        // adapters.
        loadNews()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is built with the view, so its requests end with it.
        newsViewModel.compositeDisposable.clear()
    }

    /**
     * Handles highlight taps: the position indexes the stored highlights list, and the chosen
     * entry's title and url go to LiveDetailFragment as string arguments.
     */
    override fun onItemClick(position: Int) {
        // Get the highlight item that was clicked
        val clickedHighlight = highlights!![position]

        // Create bundle to pass data
        val bundle = Bundle()
        bundle.putString("image_url", "")
        bundle.putString("title", clickedHighlight.title)
        bundle.putString("description", clickedHighlight.title)
        bundle.putString("url", clickedHighlight.url)

        // Create LiveDetailFragment instance
        val liveDetailFragment = LiveDetailFragment().apply {
            arguments = bundle
        }

        // Navigate to LiveDetailFragment using a fragment transaction
        parentFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment_activity_main, liveDetailFragment)
            .addToBackStack(null)
            .commit()

    }

    /**
     * Only the news id is passed; TopNewsDetailFragment requires the news_id argument and fetches
     * the rest itself.
     */
    override fun onItemClick(newsItem: News) {
        val topNewsDetailFragment = TopNewsDetailFragment().apply {
            arguments = Bundle().apply {
                putString("news_id", newsItem.id)
            }
        }

        // Using FragmentManager
        parentFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment_activity_main, topNewsDetailFragment)
            .addToBackStack("NewsFragment")
            .commit()
    }

    fun loadNews() {
        // The isProgress flag stops a second request from starting while one is pending. It is set
        // before subscribing, and it relies on the view model's state already holding a value.
        if (!newsViewModel._state.value!!.isProgress) {
            newsViewModel._state.value = newsViewModel.getState().copy(isProgress = true)
            // Adding the subscription to the view model's disposable lets onDestroyView cancel it.
            newsViewModel.compositeDisposable.add(
                newsViewModel.apiService.getNews()
                    .timeout(10L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NewsConsumer(newsViewModel), NewsErrorConsumer(newsViewModel))
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
