/*
 * Holds the state of a results screen: three status flags, an error message, a list of results and
 * a summary. equals and hashCode compare all six fields. copy$default builds a new state from an
 * old one, using a bit mask to choose which fields keep their old value. resultList and
 * resultSummary are not final and can be reassigned after construction.
 */
package app.sollario.state;

import com.midazo.kunkhmer.remote.ResultSummary;
import com.midazo.kunkhmer.remote.Results;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringHelper;

import java.util.List;

public final class SollaRioViewState {
    public final boolean isInitial;
    public final boolean isSuccess;
    public final boolean isProgress;
    public final String error;
    public List<Results> resultList;
    public ResultSummary resultSummary;

    /**
     * A set bit in defaultMask forces the matching flag to false: 1 for isInitial, 2 for isSuccess
     * and 4 for isProgress. With mask 0 the three boolean arguments are kept.
     */
    public SollaRioViewState(boolean isInitial,
                    boolean isSuccess,
                    boolean isProgress,
                    String error,
                    List<Results> resultList,
                    ResultSummary resultSummary,
                    int defaultMask) {
        // Only the three flags honour their arguments; error, list and summary always start out null.
        this.isInitial = (defaultMask & 1) != 0 ? false : isInitial;
        this.isSuccess = (defaultMask & 2) != 0 ? false : isSuccess;
        this.isProgress = (defaultMask & 4) != 0 ? false : isProgress;
        this.error = null;
        this.resultList = null;
        this.resultSummary = null;
    }

    /**
     * Passes 0x3f, so all three flags become false and the other fields are null. The higher mask
     * bits have no effect in that constructor.
     */
    public SollaRioViewState() {
        this(false, false, false, null, null, null, 0x3f);
    }

    public SollaRioViewState(boolean isInitial,
                    boolean isSuccess,
                    boolean isProgress,
                    String error,
                    List<Results> resultList,
                    ResultSummary resultSummary) {
        // Every argument is stored as given, and the list and summary are shared with the caller
        // by reference.
        this.isInitial = isInitial;
        this.isSuccess = isSuccess;
        this.isProgress = isProgress;
        this.error = error;
        this.resultList = resultList;
        this.resultSummary = resultSummary;
    }

    /**
     * A set bit in mask takes that field from state instead of the argument: 1, 2, 4 for the
     * flags, 8 error, 0x10 list, 0x20 summary. For example, 0x3e copies everything except
     * isInitial.
     */
    public static SollaRioViewState copy$default(
            SollaRioViewState state,
            boolean isInitial,
            boolean isSuccess,
            boolean isProgress,
            String error,
            List<Results> resultList,
            ResultSummary resultSummary,
            int mask
    ) {

        if ((mask & 1) != 0) {
            isInitial = state.isInitial;
        }

        if ((mask & 2) != 0) {
            isSuccess = state.isSuccess;
        }

        if ((mask & 4) != 0) {
            isProgress = state.isProgress;
        }

        if ((mask & 8) != 0) {
            error = state.error;
        }

        if ((mask & 0x10) != 0) {
            resultList = state.resultList;
        }

        if ((mask & 0x20) != 0) {
            resultSummary = state.resultSummary;
        }

        // The result is always a new object and state is left untouched. Fields taken from state,
        // such as the list, are shared rather than duplicated.
        return new SollaRioViewState(isInitial, isSuccess, isProgress, error, resultList, resultSummary);
    }

    public boolean equals(Object other) {
        // Any state equals itself. Otherwise it equals only another SollaRioViewState whose six
        // fields all match, with nulls treated as equal to each other.
        if (this != other) {
            if (other instanceof SollaRioViewState) {
                SollaRioViewState that = (SollaRioViewState) other;
                return isInitial == that.isInitial &&
                        isSuccess == that.isSuccess &&
                        isProgress == that.isProgress &&
                        Intrinsics.areEqual(error, that.error) &&
                        Intrinsics.areEqual(resultList, that.resultList) &&
                        Intrinsics.areEqual(resultSummary, that.resultSummary);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        int initialHash = isInitial ? 1 : 0;
        int successHash = isSuccess ? 1 : 0;
        int progressHash = isProgress ? 1 : 0;
        // Each flag counts as 1 or 0, and each field is added and multiplied by 31 in turn. With
        // all three flags true and the other fields null, this gives 954273, then 29582463 after
        // the list step, which is also the final value. Equal states hash alike because the same
        // fields feed both methods.
        int result = (((initialHash * 31 + successHash) * 31 + progressHash) * 31 + (error != null ? error.hashCode() : 0)) * 31;
        result = (result + (resultList != null ? resultList.hashCode() : 0)) * 31;
        return result + (resultSummary != null ? resultSummary.hashCode() : 0);
    }

    public String toString() {
        // The first label reads "initial=", not "isInitial=", unlike the field name.
        return StringHelper.newBuilderWithString("SollaRioViewState(initial=").append(isInitial).append(", isSuccess=").append(isSuccess).append(", isProgress=").append(isProgress).append(", error=").append(error).append(", resultList=").append(resultList).append(", resultSummary=").append(resultSummary).append(")").toString();
    }
}
