/*
 * Holds the news screen's three flags, an error text, a news list payload, highlight data and
 * created-news data as a value that is compared field by field. The masked constructor builds
 * blank states. copy$default, which the news and highlight consumers use, builds a new state in
 * which each field comes from either the existing state or the arguments, by one mask bit per
 * field.
 */
package app.news.ui;

import com.midazo.kunkhmer.remote.CreatedNews;
import com.midazo.kunkhmer.remote.HighlightData;
import com.midazo.kunkhmer.remote.NewsData;

import kotlin.jvm.internal.Intrinsics;

public final class NewsViewState {
    public final boolean initial;
    public final boolean isProgress;
    public final boolean isLoginSuccess;
    /**
     * In copy$default, bits 8, 16, 32 and 64 select error, newsData, highlightData and
     * createdNewsData, and the flags use 1, 2 and 4.
     */
    public final String error;
    public final NewsData newsData;
    public final HighlightData highlightData;
    public final CreatedNews createdNewsData;

    public NewsViewState() {
        // Mask 127 sets every bit, so all flags are false, and all other fields are null because
        // the masked constructor always sets them so.
        this(false, false, false, null, null, null, null, 127);
    }

    public NewsViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, String error, NewsData newsData, HighlightData highlightData, CreatedNews createdNewsData) {
        this.initial = initial;
        this.isProgress = isProgress;
        this.isLoginSuccess = isLoginSuccess;
        this.error = error;
        this.newsData = newsData;
        this.highlightData = highlightData;
        this.createdNewsData = createdNewsData;
    }

    // A set bit in mask turns the matching flag to false; error and data always start as null
    public NewsViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, String error, NewsData newsData, HighlightData highlightData, CreatedNews createdNews, int mask) {
        // Only bits 1, 2 and 4 matter here; for example, mask 2 forces isProgress to false and
        // keeps the other two flags.
        this.initial = (mask & 1) != 0 ? false : initial;
        this.isProgress = (mask & 2) != 0 ? false : isProgress;
        this.isLoginSuccess = (mask & 4) != 0 ? false : isLoginSuccess;
        this.error = null;
        this.newsData = null;
        this.highlightData = null;
        this.createdNewsData = null;
    }

    // A set bit in mask keeps the value of the given state instead of the passed argument
    public static NewsViewState copy$default(NewsViewState newsViewState, boolean initial, boolean isProgress, boolean isLoginSuccess, String error, NewsData newsData, HighlightData highlightData, CreatedNews createdNews, int mask) {
        // Example with mask 117 (1 + 4 + 16 + 32 + 64): isProgress and error come from the
        // arguments and the other five fields from newsViewState, which is how the error consumers
        // record a failure.
        return new NewsViewState((mask & 1) != 0 ? newsViewState.initial : initial, (mask & 2) != 0 ? newsViewState.isProgress : isProgress, (mask & 4) != 0 ? newsViewState.isLoginSuccess : isLoginSuccess, (mask & 8) != 0 ? newsViewState.error : error, (mask & 16) != 0 ? newsViewState.newsData : newsData, (mask & 32) != 0 ? newsViewState.highlightData : highlightData, (mask & 64) != 0 ? newsViewState.createdNewsData : createdNews);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the data
     * objects compare by their own equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NewsViewState) {
                NewsViewState newsViewState = (NewsViewState) obj;
                if (this.initial == newsViewState.initial && this.isProgress == newsViewState.isProgress && this.isLoginSuccess == newsViewState.isLoginSuccess && Intrinsics.areEqual(this.error, newsViewState.error) && Intrinsics.areEqual(this.newsData, newsViewState.newsData) && Intrinsics.areEqual(this.highlightData, newsViewState.highlightData) && Intrinsics.areEqual(this.createdNewsData, newsViewState.createdNewsData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A fold in declaration order with multiplier 31, counting flags as 1 or 0 and null fields
        // as 0, consistent with equals.
        int result = this.initial ? 1 : 0;
        result = result * 31 + (this.isProgress ? 1 : 0);
        result = result * 31 + (this.isLoginSuccess ? 1 : 0);
        result = result * 31 + (this.error != null ? this.error.hashCode() : 0);
        result = result * 31 + (this.newsData != null ? this.newsData.hashCode() : 0);
        result = result * 31 + (this.highlightData != null ? this.highlightData.hashCode() : 0);
        return result * 31 + (this.createdNewsData != null ? this.createdNewsData.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewsViewState(initial=");
        sb.append(this.initial);
        sb.append(", isProgress=");
        sb.append(this.isProgress);
        sb.append(", isLoginSuccess=");
        sb.append(this.isLoginSuccess);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", newsData=");
        sb.append(this.newsData);
        sb.append(", highlightData=");
        sb.append(this.highlightData);
        sb.append(", createdNewsData=");
        sb.append(this.createdNewsData);
        sb.append(")");
        return sb.toString();
    }
}
