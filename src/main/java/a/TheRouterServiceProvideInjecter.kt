@file:JvmName("TheRouterServiceProvideInjecter")

package a

import android.content.Context
import com.therouter.TheRouter
import com.therouter.flow.Digraph

/*
 * Written by hand in the form that TheRouter's Gradle plugin gives this class when it builds the
 * app: the library ships it with empty bodies and asm = false, and the plugin fills the bodies
 * with calls to the app's route tables (RouterMap__TheRouter__*) and service providers
 * (ServiceProvider__TheRouter__*) and sets asm = true, so that TheRouter does not look for them by
 * scanning the dex files.
 */

@JvmField
var asm = true

/**
 * Adds each service provider of the app to TheRouter's injector.
 */
fun trojan() {
    TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1390961722())
    TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1429993410())
    TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__1817413598())
    TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__284701620())
    TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__747150304())
    TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__946667332())
}

/**
 * The app has no @Autowired fields, so there is nothing to inject.
 */
fun autowiredInject(obj: Any?) {
}

/**
 * Runs the flow-task registration of each service provider.
 */
fun addFlowTask(context: Context, digraph: Digraph) {
    ServiceProvider__TheRouter__1390961722.addFlowTask(context, digraph)
    ServiceProvider__TheRouter__1429993410.addFlowTask(context, digraph)
    ServiceProvider__TheRouter__1817413598.addFlowTask(context, digraph)
    ServiceProvider__TheRouter__284701620.addFlowTask(context, digraph)
    ServiceProvider__TheRouter__747150304.addFlowTask(context, digraph)
    ServiceProvider__TheRouter__946667332.addFlowTask(context, digraph)
}

/**
 * Registers the routes of each route table.
 */
fun initDefaultRouteMap() {
    RouterMap__TheRouter__1031003535.addRoute()
    RouterMap__TheRouter__1077838007.addRoute()
    RouterMap__TheRouter__1163508745.addRoute()
    RouterMap__TheRouter__1307132159.addRoute()
    RouterMap__TheRouter__1502337184.addRoute()
    RouterMap__TheRouter__1604635204.addRoute()
    RouterMap__TheRouter__1790101072.addRoute()
    RouterMap__TheRouter__1945211062.addRoute()
    RouterMap__TheRouter__610713328.addRoute()
    RouterMap__TheRouter__702316141.addRoute()
    RouterMap__TheRouter__875255541.addRoute()
    RouterMap__TheRouter__989390492.addRoute()
    RouterMap__TheRouter__99461913.addRoute()
}
