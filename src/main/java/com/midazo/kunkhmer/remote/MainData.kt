/*
 * Defines a class holding no fields; its one constructor takes nothing.
 */
package com.midazo.kunkhmer.remote

class MainData
