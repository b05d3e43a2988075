/*
 * Runs the admin screen that creates a live entry for a chosen match. It fills a spinner with
 * match ids from a FighterViewModel, and the spinner listener passes the chosen match back through
 * selectedId. On submit, it reads a yes/no status from a radio group and a URL from a text field,
 * then sends a create request through a LivesViewModel. That model's state drives a success toast
 * and clears the URL field. The click handler raises the progress flag before each request, and
 * the consumers receive the result on the main thread.
 */
package com.midazo.kunkhmer.screen.lives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment

import app.fighter.listeners.FighterViewModel
import app.live.LivesCreateConsumer
import app.live.LivesCreateErrorConsumer
import app.live.LivesSpinnerListener
import app.live.LivesViewModel

import com.midazo.kunkhmer.R
import com.midazo.kunkhmer.app.App
import com.midazo.kunkhmer.remote.CreateLivesRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class LivesAdminFragment : Fragment() {

    private var _rootView: View? = null
    /**
     * Non-null view of _rootView. It throws if read before onCreateView assigns it.
     */
    private val rootView get() = _rootView!!
    private lateinit var livesViewModel: LivesViewModel
    private lateinit var matchViewModel: FighterViewModel
    /**
     * A plain public field with no getter or setter, so the spinner listener can write it
     * directly.
     */
    @JvmField var selectedId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _rootView = inflater.inflate(R.layout.fragment_lives_admin, container, false)
        livesViewModel = LivesViewModel(
                App.apiService,
                App.prefHelper
                )
        matchViewModel = FighterViewModel(
                App.apiService,
                App.prefHelper
        )

        // Observing with viewLifecycleOwner removes this observer when the view is destroyed. The
        // create result is read from isLoginSuccess.
        livesViewModel.state.observe(viewLifecycleOwner) {
            if (it.isLoginSuccess) {
                Toast.makeText(context, "Create Success...", Toast.LENGTH_LONG).show()
                rootView.findViewById<AppCompatEditText>(R.id.et_url).setText("")
            }
        }

        // Each match contributes its matchInfo.id as one spinner row, in list order. The same list
        // goes to the listener, so for ids "a", "b", "c" position 1 maps to the second match.
        matchViewModel.liveState.observe(viewLifecycleOwner) {
            if (it.isLoginSuccess) {
                // Update the UI with the new data
                val matchesItems = it.matchesData!!.obj?.map { item ->
                    item.matchInfo.id
                }
                val adapter = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_item,
                    matchesItems)

                // Set up the spinner
                val spinner: Spinner = rootView.findViewById(R.id.spinner_match)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter

                spinner.onItemSelectedListener = LivesSpinnerListener(this, it.matchesData!!.obj)
            }
        }
        // Starts the match load whose result fills the spinner above.
        matchViewModel.loadMatches()

        // The URL field starts prefilled, and a successful create clears it.
        rootView.findViewById<AppCompatEditText>(R.id.et_url).setText("https://youtu.be/xZtadif15WU")
        rootView.findViewById<Button>(R.id.submitButton).setOnClickListener {
            val radioGroup = rootView.findViewById<RadioGroup>(R.id.radio_group_status)
            // checkedRadioButtonId is -1 when no button is checked, and the status then stays
            // false. Only a checked button whose text is exactly "True" gives true.
            val checkedId = radioGroup.checkedRadioButtonId
            var selectedStatus = false
            if (checkedId != -1) {
                val radioButton: RadioButton = rootView.findViewById(checkedId)
                if (radioButton.text.toString() == "True") {
                    selectedStatus = true
                }
            }

            // The spinner's listener sets selectedId. Submitting before a match is selected sends
            // it empty.
            val liveRequest = CreateLivesRequest(
                    selectedId,
                    selectedStatus,
                    rootView.findViewById<AppCompatEditText>(R.id.et_url).text.toString()
            )
            // Ignore the click while a request is still running
            if (!livesViewModel.mutableState.value!!.isProgress) {
                // Copies the state with progress on and the old success and error cleared. This
                // blocks repeat clicks and lets the next success notify the observer again.
                livesViewModel.mutableState.value = livesViewModel.requireState().copy(isProgress = true, isLoginSuccess = false, error = null)
                // If no response comes within 10 seconds, the timeout sends an error to
                // LivesCreateErrorConsumer. The call runs on the io scheduler, and both consumers
                // run on the main thread.
                livesViewModel.compositeDisposable.add(
                        livesViewModel.apiService.createLives(
                                CreateLivesRequest(liveRequest.matchFighterId, liveRequest.status, liveRequest.url)
                        )
                                .timeout(10L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(LivesCreateConsumer(livesViewModel), LivesCreateErrorConsumer(livesViewModel))
                )
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
