/*
 * Declares a class with no members beyond those it inherits from Any.
 */
package com.midazo.kunkhmer.remote

class ReportTwoResponse
