/*
 * When invoked, gives a view a brief fade-in: its alpha drops to 0 and animates to 1 over 30 ms,
 * inside a Completable that completes from the animation's end action.
 */
package com.midazo.kunkhmer.screen.main.cflive.currentbets

import android.view.View
import app.sollario.constants.ResultConstants
import app.data.remote.model.BetItem
import io.reactivex.Completable
import kotlin.jvm.internal.Ref

internal class CurrentBetsListViewHolderBindViewLambda(
    private val outer: ResultConstants,
    private val item: BetItem,
    private val type: Ref.ObjectRef<*>
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        Completable.create { emitter ->
            // Fade the clicked view back in, then complete
            view.alpha = 0.0f
            // The emitter completes only after the 30 ms fade has run to its end.
            view.animate().alpha(1.0f).setDuration(30L).withEndAction { emitter.onComplete() }
        }.subscribe {
            // The completion handler always fails
            throw NullPointerException()
        }
    }
}
