/*
 * Declares a class with no properties, no methods and no constructor parameters.
 */
package com.midazo.kunkhmer.remote

class Print
