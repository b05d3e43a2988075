/*
 * Declares an empty class that is final, since Kotlin classes are closed unless marked open.
 */
package com.midazo.kunkhmer.remote

class ReportBody
