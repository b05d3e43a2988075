/*
 * Declares Channel as an empty class with no properties.
 */
package com.midazo.kunkhmer.remote

class Channel
