/*
 * Lists events in a RecyclerView. Each view creation builds a new EventViewModel and, unless its
 * state already shows progress, fetches events on the IO scheduler with a 10-second timeout, with
 * the load consumers reporting back on the main thread. On a success state the observer hands the
 * events to the adapter and redraws the list.
 */
package com.midazo.kunkhmer.screen.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.EventCardAdapter
import app.event.EventLoadConsumer
import app.event.EventLoadErrorConsumer
import app.event.EventViewModel
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EventFragment : Fragment() {
    lateinit var rootView: View
    lateinit var eventViewModel: EventViewModel
    lateinit var eventAdapter: EventCardAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_event, container, false)

        eventViewModel = EventViewModel(App.apiService, App.prefHelper)
        // The !! requires an initial state value; marking progress first means the request is not
        // issued again while one is running.
        if (eventViewModel.mutableState.value!!.isProgress.not()) {
            eventViewModel.mutableState.value = eventViewModel.requireState().copy(isProgress = true)
            eventViewModel.compositeDisposable.add(
                eventViewModel.apiService.getEvents()
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        EventLoadConsumer(eventViewModel),
                        EventLoadErrorConsumer(eventViewModel)
                    )
            )
        }

        // eventAdapter is only assigned further down, which works because LiveData calls the
        // observer once the view lifecycle is started, after onCreateView has returned.
        eventViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.isLoginSuccess) {
                state.eventsData?.let {
                    // The list is replaced as a whole and notifyDataSetChanged redraws every row,
                    // since no difference is computed.
                    eventAdapter.events = it;
                    eventAdapter.notifyDataSetChanged();
                }
            }
        }

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerViewEvent)
        // The adapter starts empty and shows nothing until the first successful load.
        eventAdapter = EventCardAdapter(arrayListOf());
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = eventAdapter
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
