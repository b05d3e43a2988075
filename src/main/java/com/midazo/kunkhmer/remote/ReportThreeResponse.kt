/*
 * Declares an empty final class whose toString shows only its class name and hash.
 */
package com.midazo.kunkhmer.remote

class ReportThreeResponse
