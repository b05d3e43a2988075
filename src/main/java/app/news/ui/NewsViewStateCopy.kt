package app.news.ui

import com.midazo.kunkhmer.remote.CreatedNews
import com.midazo.kunkhmer.remote.HighlightData
import com.midazo.kunkhmer.remote.NewsData
import com.midazo.kunkhmer.remote.NewsDetail

/** Kotlin callers copy the Java state by field name; a field not named keeps its value. */
fun NewsViewState.copy(
    initial: Boolean = this.initial,
    isProgress: Boolean = this.isProgress,
    isLoginSuccess: Boolean = this.isLoginSuccess,
    error: String? = this.error,
    newsData: NewsData? = this.newsData,
    highlightData: HighlightData? = this.highlightData,
    createdNewsData: CreatedNews? = this.createdNewsData
) = NewsViewState(initial, isProgress, isLoginSuccess, error, newsData, highlightData, createdNewsData)

/** Kotlin callers copy the Java state by field name; a field not named keeps its value. */
fun NewsDetailViewState.copy(
    initial: Boolean = this.initial,
    isProgress: Boolean = this.isProgress,
    isLoginSuccess: Boolean = this.isLoginSuccess,
    error: String? = this.error,
    newsDetailData: NewsDetail? = this.newsDetailData
) = NewsDetailViewState(initial, isProgress, isLoginSuccess, error, newsDetailData)
