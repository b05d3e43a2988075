/*
 * A stateless singleton function over seven strings that reads none of them, so any caller handed
 * this callback gets a no-op.
 */
package com.midazo.kunkhmer.screen.main.cflive.currentbets

internal object CurrentBetsFragmentOnViewCreatedLambda : Function7<String, String, String, String, String, String, String, Unit> {
    override operator fun invoke(
        fightNo: String,
        betDate: String,
        betType: String,
        amount: String,
        payout: String,
        payoutPrint: String,
        id: String
    ) {
        // Intentionally does nothing
    }
}
