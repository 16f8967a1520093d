package globalsetting

import com.dalreren.perftest.GlobalSettingInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.oplus.community.common.entity.ExploreSortSwitchDTO
import com.oplus.community.datastore.DataStore

/**
 * Reads the global settings that the app caches under "global_setting_info" (as JSON) after each
 * fetch, and the switches packed inside them.
 */
object GlobalSettingHelper {
    private const val KEY_GLOBAL_SETTING_INFO = "global_setting_info"

    /** The cached settings, or null when none are cached or the cache does not parse. */
    fun getGlobalSettingInfo(): GlobalSettingInfo? {
        val json = DataStore.getPreference(KEY_GLOBAL_SETTING_INFO, "")
        if (json.isEmpty()) return null
        return try {
            Gson().fromJson(json, GlobalSettingInfo::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** The explore page's sort switches, held as a JSON string in the settings; null when absent or malformed. */
    fun getExploreSortSwitch(info: GlobalSettingInfo): ExploreSortSwitchDTO? {
        val json = info.exploreSortSwitch
        if (json.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(json, ExploreSortSwitchDTO::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
