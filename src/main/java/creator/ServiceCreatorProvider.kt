package creator

import com.dalreren.perftest.ServiceManager
import com.oplus.community.common.net.ServiceCreator

/**
 * Hands out the program's ServiceCreator, the one ServiceManager set up at start.
 */
object ServiceCreatorProvider {
    fun getServiceCreator(): ServiceCreator = ServiceManager.serviceCreator
}
