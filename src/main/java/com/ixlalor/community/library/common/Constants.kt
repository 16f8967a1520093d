/*
 * Holder classes whose private constructors block creating instances.
 */
package com.ixlalor.community.library.common

class Constants private constructor(){

    class Feedback private constructor()
}
