/*
 * Builds a runtime module context from a class loader. The factory wraps the loader in a
 * ModuleRoot and asks ModuleResolverFactory for a resolver that also gets the class loader of
 * RuntimeMarker. It then keeps that resolver's components, along with a Deserializer bound to the
 * same root. moduleData is read from the components on each access.
 */
package com.dalreren.perftest

class ModuleContext private constructor(
    val components: ModuleComponents,
    val deserializer: Deserializer,
) {

    val moduleData: ModuleDescriptor
        get() = components.moduleDescriptor()

    companion object Factory {

        fun create(classLoader: ClassLoader): ModuleContext {
            val moduleDescriptorImpl = ModuleRoot(classLoader)
            val sourceModule = ModuleResolverFactory.create(
                moduleDescriptorImpl,
                ModuleRoot(RuntimeMarker::class.java.classLoader),
                ClassLoaderSource(classLoader),
                "runtime module for $classLoader",
                LookupTracker,
                ErrorReporter,
            )
            return ModuleContext(
                sourceModule.componentsHolder().components(),
                Deserializer(sourceModule.descriptorResolver(), moduleDescriptorImpl),
            )
        }
    }
}
