/*
 * Fades a view from fully transparent back to opaque over 30 ms, and wraps the animation in a
 * Completable that completes when the animation ends.
 */
package com.midazo.kunkhmer.screen.main

import android.view.View
import app.main.HomeConstants
import app.data.remote.model.BetItem
import io.reactivex.Completable

internal class MainListViewHolderBindViewLambda(
    private val outer: HomeConstants,
    private val ticketID: String,
    private val item: BetItem,
    private val betType: String,
    private val betCast: String,
    private val winLose: String
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        Completable.create { emitter ->
            // Fade the clicked view back in, then complete
            view.alpha = 0.0f
            // withEndAction runs only if the animation finishes rather than being cancelled, so
            // the emitter completes only after the whole fade.
            view.animate().alpha(1.0f).setDuration(30L).withEndAction { emitter.onComplete() }
        }.subscribe {
            // The completion handler always fails
            throw NullPointerException()
        }
    }
}
