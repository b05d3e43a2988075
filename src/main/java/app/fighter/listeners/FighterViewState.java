/*
 * Holds the fighter screen's five flags, an error text, match data and a fighter list as one value
 * that is compared field by field. The plain constructor takes every field as given. The masked
 * constructor and the no-argument form build a blank state. copy builds a new state that mixes
 * argument values with values kept from an existing state, choosing each field by its own bit in
 * the mask.
 */
package app.fighter.listeners;

import com.midazo.kunkhmer.remote.FightersInfo;
import com.midazo.kunkhmer.remote.MatchesData;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringHelper;

import java.util.List;

/**
 * Immutable snapshot of the fighter screen. Every field is final, so a change means building a new
 * instance, usually through copy.
 */
public final class FighterViewState {
    /**
     * The flags use bit 1 for initial, then 2, 4, 8 and 16 in declaration order, in both masks.
     */
    public final boolean initial;
    public final boolean isProgress;
    public final boolean isLoginSuccess;
    public final boolean isCreatedMatch;
    public final boolean isGetFighters;
    /**
     * In copy, bits 32, 64 and 128 select error, matchesData and fightersData; the masked
     * constructor ignores these bits because it sets all three to null.
     */
    public final String error;
    public final MatchesData matchesData;
    public final List<FightersInfo> fightersData;

    /**
     * Passing 255 sets all five flag bits, so every flag is false, and the masked constructor
     * leaves error and both data fields null, giving a fully blank state.
     */
    public FighterViewState() {
        this(false, false, false, false, false, null, null, null, 255);
    }

    public FighterViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, boolean isCreatedMatch, boolean isGetFighters, String error, MatchesData matchesData, List<FightersInfo> fightersData) {
        this.initial = initial;
        this.isProgress = isProgress;
        this.isLoginSuccess = isLoginSuccess;
        this.isCreatedMatch = isCreatedMatch;
        this.isGetFighters = isGetFighters;
        this.error = error;
        this.matchesData = matchesData;
        this.fightersData = fightersData;
    }

    // A set bit in mask keeps the value of the given state instead of the passed argument
    public static FighterViewState copy(FighterViewState state, boolean initial, boolean isProgress, boolean isLoginSuccess, boolean isCreatedMatch, boolean isGetFighters, String error, MatchesData matchesData, List<FightersInfo> fightersData, int mask) {
        // Example: mask 224 is 32 + 64 + 128, so error and both data fields come from state while
        // all five flags come from the arguments; mask 0 takes every field from the arguments.
        return new FighterViewState((mask & 1) != 0 ? state.initial : initial, (mask & 2) != 0 ? state.isProgress : isProgress, (mask & 4) != 0 ? state.isLoginSuccess : isLoginSuccess, (mask & 8) != 0 ? state.isCreatedMatch : isCreatedMatch, (mask & 16) != 0 ? state.isGetFighters : isGetFighters, (mask & 32) != 0 ? state.error : error, (mask & 64) != 0 ? state.matchesData : matchesData, (mask & 128) != 0 ? state.fightersData : fightersData);
    }

    /**
     * Flags are compared with ==, and Intrinsics.areEqual treats two nulls as equal and otherwise
     * calls equals, so states with equal contents but different instances still match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FighterViewState) {
                FighterViewState fighterViewState = (FighterViewState) obj;
                if (this.initial == fighterViewState.initial && this.isProgress == fighterViewState.isProgress && this.isLoginSuccess == fighterViewState.isLoginSuccess && this.isCreatedMatch == fighterViewState.isCreatedMatch && this.isGetFighters == fighterViewState.isGetFighters && Intrinsics.areEqual(this.error, fighterViewState.error) && Intrinsics.areEqual(this.matchesData, fighterViewState.matchesData) && Intrinsics.areEqual(this.fightersData, fighterViewState.fightersData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds each field in declaration order with multiplier 31, counting a flag as 1 or 0 and
        // a null object as 0, so equal states give equal hashes as equals requires.
        int result = this.initial ? 1 : 0;
        result = result * 31 + (this.isProgress ? 1 : 0);
        result = result * 31 + (this.isLoginSuccess ? 1 : 0);
        result = result * 31 + (this.isCreatedMatch ? 1 : 0);
        result = result * 31 + (this.isGetFighters ? 1 : 0);
        result = result * 31 + (this.error != null ? this.error.hashCode() : 0);
        result = result * 31 + (this.matchesData != null ? this.matchesData.hashCode() : 0);
        return result * 31 + (this.fightersData != null ? this.fightersData.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FighterViewState(initial=");
        sb.append(this.initial);
        sb.append(", isProgress=");
        sb.append(this.isProgress);
        sb.append(", isLoginSuccess=");
        sb.append(this.isLoginSuccess);
        sb.append(", isCreatedMatch=");
        sb.append(this.isCreatedMatch);
        sb.append(", isGetFighters=");
        sb.append(this.isGetFighters);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", matchesData=");
        sb.append(this.matchesData);
        sb.append(", fightersData=");
        // The last field and the closing text are passed to StringHelper, and its result is
        // returned.
        return StringHelper.appendListAndString(sb, this.fightersData, ")");
    }

    // A set bit in mask turns the matching flag to false; error and data always start as null
    public FighterViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, boolean isCreatedMatch, boolean isGetFighters, String error, MatchesData matchesData, List<FightersInfo> fightersData, int mask) {
        // Example: mask 3 forces initial and isProgress to false, while isLoginSuccess,
        // isCreatedMatch and isGetFighters keep their arguments.
        this.initial = (mask & 1) != 0 ? false : initial;
        this.isProgress = (mask & 2) != 0 ? false : isProgress;
        this.isLoginSuccess = (mask & 4) != 0 ? false : isLoginSuccess;
        this.isCreatedMatch = (mask & 8) != 0 ? false : isCreatedMatch;
        this.isGetFighters = (mask & 16) != 0 ? false : isGetFighters;
        this.error = null;
        this.matchesData = null;
        this.fightersData = null;
    }
}
