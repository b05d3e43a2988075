/*
 * Gson fills a bet record's five private nullable string fields from the JSON keys named in
 * @SerializedName. Equality, hashing and the string form are all built from those same five
 * fields.
 */
package com.midazo.kunkhmer.remote

import com.google.gson.annotations.SerializedName

class CurrentBet {
    @field:SerializedName("_id")
    private var id: String? = null
    @field:SerializedName("t_meron")
    private var fight: String? = null
    @field:SerializedName("r_wala")
    private var time: String? = null
    @field:SerializedName("t_meron_total")
    private var type: String? = null
    @field:SerializedName("r_wala_total")
    private var amount: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CurrentBet) {
            return false
        }
        return id == other.id && fight == other.fight && time == other.time && type == other.type && amount == other.amount
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String? returns 0, so null fields need no check here.
        var result = id.hashCode()
        result = 31 * result + fight.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString() = "CurrentBet(id=$id, fight=$fight, time=$time, type=$type, amount=$amount)"
}
