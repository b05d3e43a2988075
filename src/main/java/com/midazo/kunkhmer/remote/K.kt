/*
 * Groups string constants in a companion object so code can refer to them as K.Name. Because they
 * are const vals, they are compile-time constants copied into each use site.
 */
package com.midazo.kunkhmer.remote

class K {
    companion object {
        /**
         * The values mix snake_case names, hyphenated names and capitalised words, so each must be
         * matched exactly as written.
         */
        const val Column = "column"
        const val Fight_No= "fight_no"
        const val Fix_Column = "fix_column"
        const val Red = "red"
        const val Blue = "blue"
        const val CirGreen = "cir-green"
        const val CirRed = "cir-red"
        const val CirBlue = "cir-blue"
        const val CirCancel = "cir-cancel"
        /**
         * Holds the same _id string that Highlight maps to its id property.
         */
        const val ChannelId = "_id"
        const val Open = "Open"
        const val Close = "Close"
        const val Live = "Live"
        const val Cancel = "CANCEl"
        const val AmountRed = "amount_red"
        const val AmountBlue = "amount_blue"
        const val TypeOfPlay = "type_of_play"
        const val PayoutRed = "payout_red"
        const val PayoutBlue = "payout_blue"
        const val CastRed = "cast_red"
        const val CastBlue = "cast_blue"
        const val Meron = "MERON"
        const val Wala = "WALA"
        const val Tie = "TIE"
        const val date = "date"
        const val TemId="tem_id"
    }

}
