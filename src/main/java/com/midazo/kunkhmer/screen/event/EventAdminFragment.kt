/*
 * Admin form that creates an event tied to a match. On view creation it builds an EventViewModel
 * for the create call and a FighterViewModel whose loadMatches result fills a spinner with match
 * titles. The spinner's EventSpinnerListener is given this fragment and the match list, and
 * selectedId, a plain field, is what Submit sends as the match id. Submit reads title and
 * description and, unless a create is already in progress, resets the state and posts a
 * CreateEventRequest; the consumers report the outcome on the main thread. A successful create
 * shows a toast and empties both fields.
 */
package com.midazo.kunkhmer.screen.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import app.event.EventCreateConsumer
import app.event.EventCreateErrorConsumer
import app.event.EventSpinnerListener
import app.event.EventViewModel
import app.fighter.listeners.FighterViewModel
import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.CreateEventRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EventAdminFragment : Fragment() {
    lateinit var rootView: View
    lateinit var eventViewModel: EventViewModel
    lateinit var matchViewModel: FighterViewModel
    /**
     * This is read when Submit is pressed, and is sent empty if no match has been selected yet.
     */
    @JvmField var selectedId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_event_admin, container, false)
        eventViewModel = EventViewModel(App.apiService, App.prefHelper)
        // Only the success flag is checked here, so a failed create leaves the form as typed and
        // shows nothing.
        eventViewModel.state.observe(viewLifecycleOwner) { state ->
            // Perform the action when the state changes
            if (state.isLoginSuccess) {
                Toast.makeText(context, "Create Success...", Toast.LENGTH_LONG).show()
                rootView.findViewById<AppCompatEditText>(R.id.et_title).setText("")
                rootView.findViewById<AppCompatEditText>(R.id.et_desc).setText("")
            }
        }

        matchViewModel = FighterViewModel(App.apiService, App.prefHelper)
        matchViewModel.liveState.observe(viewLifecycleOwner) { state ->
            if (state.isLoginSuccess) {
                // The !! requires every success state to carry matchesData; obj itself may be
                // null, and then matchTitles is null too.
                val matchesData = state.matchesData!!
                val matches =  matchesData.obj
                // Titles keep the order of matches, so spinner position 2 corresponds to
                // matches[2], the same list handed to the listener.
                val matchTitles = matches?.map { it.matchInfo.title }
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, matchTitles)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                rootView.findViewById<Spinner>(R.id.spinner_match).adapter = adapter
                // A new adapter and listener replace the old ones each time the match state
                // reports success.
                rootView.findViewById<Spinner>(R.id.spinner_match).onItemSelectedListener = EventSpinnerListener(this, matches)
            }
        }
        matchViewModel.loadMatches()
        // The fields start prefilled, and a successful create clears them.
        rootView.findViewById<AppCompatEditText>(R.id.et_title).setText("Prum Samnang VS Thoeun Theara")
        rootView.findViewById<AppCompatEditText>(R.id.et_desc).setText("Prum Samnang VS Thoeun Theara")

        rootView.findViewById<Button>(R.id.submitButton).setOnClickListener {
            val title = rootView.findViewById<AppCompatEditText>(R.id.et_title).text.toString()
            val desc = rootView.findViewById<AppCompatEditText>(R.id.et_desc).text.toString()
            val matchId = selectedId
            if (eventViewModel.mutableState.value!!.isProgress.not()) {
                // Resetting isLoginSuccess and error before the call means the observer's success
                // branch fires only for this request's result, not for a previous success still
                // held in the state.
                eventViewModel.mutableState.value = eventViewModel.requireState().copy(isProgress = true, isLoginSuccess = false, error = null)

                val createEventRequest = CreateEventRequest(title, desc, matchId)

                // The disposable is kept in the view model's composite so it can be cleared with
                // the rest of its requests.
                eventViewModel.compositeDisposable.add(
                    eventViewModel.apiService.createEvent(createEventRequest)
                        .timeout(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            EventCreateConsumer(eventViewModel),
                            EventCreateErrorConsumer(eventViewModel)
                        )
                )
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
