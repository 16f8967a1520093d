/*
 * Reads and writes Android system properties by calling the hidden SystemProperties class through
 * reflection. Each method caches its Method in a volatile field with double-checked locking, so
 * concurrent callers share a single lookup. Failures are printed and swallowed: get falls back to
 * the supplied default, and set leaves the property unchanged.
 */
package com.heytap.store.base.core.util

import java.lang.reflect.Method

object SystemPropertyUtils {
    // android.os.SystemProperties is hidden; its methods are looked up once via reflection
    @Volatile
    private var get:Method? = null
    @Volatile
    private var set:Method? = null

    fun get(prop:String? , defaultvalue:String?):String? {
        try {
            if (get == null) {
                synchronized(SystemPropertyUtils::class.java) {
                    if (get == null) {
                        var clz = Class.forName("android.os.SystemProperties")
                        get = clz?.getDeclaredMethod("get", String::class.java,String::class.java)
                    }
                }
            }
            // The reflected method is static, so the receiver is null; a null result makes the
            // String cast throw, which the catch turns into defaultvalue.
            return get!!.invoke(null,prop,defaultvalue) as String
        } catch (t:Throwable) {
            t.printStackTrace()
        }
        return defaultvalue
    }

    fun set(prop:String , value:String){
        try {
            if (set == null) {
                synchronized(SystemPropertyUtils::class.java) {
                    if (set == null) {
                        var clz = Class.forName("android.os.SystemProperties")
                        set = clz?.getDeclaredMethod("set", String::class.java,String::class.java)
                    }
                }
            }
            // Any failure here is only logged, so callers get no signal that the property was not
            // written.
            set!!.invoke(null,prop,value)
        } catch (t:Throwable) {
            t.printStackTrace()
        }
    }}
