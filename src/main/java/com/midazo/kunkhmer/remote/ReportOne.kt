/*
 * Declares a class with no data, whose instances compare equal only to themselves.
 */
package com.midazo.kunkhmer.remote

class ReportOne
