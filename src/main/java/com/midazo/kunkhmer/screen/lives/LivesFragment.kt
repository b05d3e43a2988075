/*
 * Shows the list of lives in a RecyclerView and opens a detail screen for the tapped item. Each
 * view creation builds a LivesViewModel and starts a load on it. The state observer then replaces
 * the adapter's list and keeps the same list in livesList, which is what position lookups rely on.
 * A click goes through onItemClick to openLiveDetail, which hands four string fields to
 * LiveDetailFragment and swaps it into the main nav host.
 */
package com.midazo.kunkhmer.screen.lives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cards.LivesAdapter
import app.live.LiveDetailFragment
import app.live.LivesLoadConsumer
import app.live.LivesLoadErrorConsumer
import app.live.LivesViewModel

import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.LivesInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LivesFragment : Fragment(), LivesAdapter.OnLiveClickListener {

    private var _rootView: View? = null
    /**
     * Holds the list last given to the adapter, so a clicked position can be mapped to its item.
     * It stays null until a load succeeds.
     */
    private var livesList: List<LivesInfo>? = null

     val rootView get() = _rootView!!
    private lateinit var livesAdapter: LivesAdapter
    private lateinit var livesViewModel: LivesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _rootView = inflater.inflate(R.layout.fragment_lives, container, false)

        // Starts empty; rows appear only after the first successful load.
        livesAdapter = LivesAdapter(arrayListOf(), this)
        // A new view model and a new load are created every time the view is created, including on
        // return from the back stack. The !! requires mutableState to already hold a value.
        livesViewModel = LivesViewModel(
                App.apiService,
                App.prefHelper
        ).also {
            // Load the lives unless a request is already running
            if (!it.mutableState.value!!.isProgress) {
                // The progress flag is raised before subscribing so the guard sees the request as
                // running.
                it.mutableState.value = it.requireState().copy(isProgress = true)
                it.compositeDisposable.add(
                        it.apiService.getLives()
                                .timeout(10L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LivesLoadConsumer(it), LivesLoadErrorConsumer(it))
                )
            }
        }
        livesViewModel.state.observe(viewLifecycleOwner) {
            if (it.isLoginSuccess) {
                // A success with null livesData leaves the current rows as they are.
                it.livesData?.let { data ->
                    livesAdapter.lives = data
                    livesList = livesAdapter.lives
                    // The whole list is replaced, so every row is redrawn.
                    livesAdapter.notifyDataSetChanged()
                }
            }
        }

        rootView.findViewById<RecyclerView>(R.id.recyclerViewLives).apply {
            layoutManager = LinearLayoutManager(this@LivesFragment.context)
            adapter = livesAdapter
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(position: Int) {
        // Needs a successful load first; otherwise livesList is null and the !! throws. The
        // position must also be within the list.
        val live = livesList?.get(position)!!
        openLiveDetail(live)
    }

    private fun openLiveDetail(live: LivesInfo) {
        val fragment = LiveDetailFragment()
        val bundle = Bundle().apply {
            // Passes the item's image filename, name, description and URL as string arguments
            // under these keys.
            putString("image_url", live.filename)
            putString("title", live.name)
            putString("description", live.desc)
            putString("url", live.url)
        }
        // The arguments are set before the transaction so the fragment has them when it is
        // created. Adding to the back stack makes Back return here, which recreates this view and
        // loads again.
        fragment.arguments = bundle

        // Navigate to the detail fragment
        parentFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_activity_main, fragment)
                .addToBackStack(null)
                .commit()
    }
}
