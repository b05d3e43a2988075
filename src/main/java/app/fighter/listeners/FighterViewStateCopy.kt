package app.fighter.listeners

import com.midazo.kunkhmer.remote.FightersInfo
import com.midazo.kunkhmer.remote.MatchesData

/** Kotlin callers copy the Java state by field name; a field not named keeps its value. */
fun FighterViewState.copy(
    initial: Boolean = this.initial,
    isProgress: Boolean = this.isProgress,
    isLoginSuccess: Boolean = this.isLoginSuccess,
    isCreatedMatch: Boolean = this.isCreatedMatch,
    isGetFighters: Boolean = this.isGetFighters,
    error: String? = this.error,
    matchesData: MatchesData? = this.matchesData,
    fightersData: List<FightersInfo>? = this.fightersData
) = FighterViewState(initial, isProgress, isLoginSuccess, isCreatedMatch, isGetFighters, error, matchesData, fightersData)
