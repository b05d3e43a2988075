/*
 * Device display metrics from system resources, fetched once on first use.
 */
package com.midazo.kunkhmer.util

import android.content.res.Resources
import android.util.DisplayMetrics

internal val displayMetrics: DisplayMetrics by lazy {
    Resources.getSystem().displayMetrics
}
