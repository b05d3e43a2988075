/*
 * Holds the news detail screen's three flags, an error text and one detail object as a value that
 * is compared field by field. Besides the plain constructor, a masked constructor builds blank
 * states. copy$default builds a new state in which each field comes either from an existing state
 * or from the arguments, with one mask bit per field.
 */
package app.news.ui;

import com.midazo.kunkhmer.remote.NewsDetail;

import kotlin.jvm.internal.Intrinsics;

public final class NewsDetailViewState {
    /**
     * Bits 1, 2 and 4 select initial, isProgress and isLoginSuccess in both masks; bits 8 and 16
     * select error and newsDetailData in copy$default only.
     */
    public final boolean initial;
    public final boolean isProgress;
    public final boolean isLoginSuccess;
    public final String error;
    public final NewsDetail newsDetailData;

    public NewsDetailViewState() {
        // Mask 31 covers all five bits, so every flag is false, and error and detail are null
        // because the masked constructor always sets them so.
        this(false, false, false, null, null, 31);
    }

    public NewsDetailViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, String error, NewsDetail newsDetailData) {
        this.initial = initial;
        this.isProgress = isProgress;
        this.isLoginSuccess = isLoginSuccess;
        this.error = error;
        this.newsDetailData = newsDetailData;
    }

    // A set bit in mask turns the matching flag to false; error and detail always start as null
    public NewsDetailViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, String error, NewsDetail newsDetail, int mask) {
        // Example: mask 4 keeps initial and isProgress from the arguments and forces
        // isLoginSuccess to false.
        this.initial = (mask & 1) != 0 ? false : initial;
        this.isProgress = (mask & 2) != 0 ? false : isProgress;
        this.isLoginSuccess = (mask & 4) != 0 ? false : isLoginSuccess;
        this.error = null;
        this.newsDetailData = null;
    }

    // A set bit in mask keeps the value of the given state instead of the passed argument
    public static NewsDetailViewState copy$default(NewsDetailViewState newsDetailViewState, boolean initial, boolean isProgress, boolean isLoginSuccess, String error, NewsDetail newsDetail, int mask) {
        // Example: mask 9 takes initial and error from the given state, and isProgress,
        // isLoginSuccess and newsDetailData from the arguments.
        return new NewsDetailViewState((mask & 1) != 0 ? newsDetailViewState.initial : initial, (mask & 2) != 0 ? newsDetailViewState.isProgress : isProgress, (mask & 4) != 0 ? newsDetailViewState.isLoginSuccess : isLoginSuccess, (mask & 8) != 0 ? newsDetailViewState.error : error, (mask & 16) != 0 ? newsDetailViewState.newsDetailData : newsDetail);
    }

    /**
     * Intrinsics.areEqual makes null fields equal to each other and otherwise uses equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NewsDetailViewState) {
                NewsDetailViewState newsDetailViewState = (NewsDetailViewState) obj;
                if (this.initial == newsDetailViewState.initial && this.isProgress == newsDetailViewState.isProgress && this.isLoginSuccess == newsDetailViewState.isLoginSuccess && Intrinsics.areEqual(this.error, newsDetailViewState.error) && Intrinsics.areEqual(this.newsDetailData, newsDetailViewState.newsDetailData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A fold with multiplier 31 in declaration order, where a flag counts as 1 or 0 and a null
        // field as 0, matching equals.
        int result = this.initial ? 1 : 0;
        result = result * 31 + (this.isProgress ? 1 : 0);
        result = result * 31 + (this.isLoginSuccess ? 1 : 0);
        result = result * 31 + (this.error != null ? this.error.hashCode() : 0);
        return result * 31 + (this.newsDetailData != null ? this.newsDetailData.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewsDetailViewState(initial=");
        sb.append(this.initial);
        sb.append(", isProgress=");
        sb.append(this.isProgress);
        sb.append(", isLoginSuccess=");
        sb.append(this.isLoginSuccess);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", newsDetailData=");
        sb.append(this.newsDetailData);
        sb.append(")");
        return sb.toString();
    }
}
