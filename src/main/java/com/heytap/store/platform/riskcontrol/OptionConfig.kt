/*
 * Holds the endpoint URL, the timeout in milliseconds, and a cache time that keeps 0 unless it is
 * set within 30 to 120.
 */
package com.heytap.store.platform.riskcontrol

class OptionConfig(val url : String) {
    //超时时间默认 5000ms
    var timeOut: Int = 5 * 1000

    //缓存时间，范围为30s~120s，超出范围的值被忽略
    var cacheTime : Int = 0
        set(value) {
            if (value in 30..120){
               field = value
            }
        }

}
