/*
 * Builds a provider's name by joining the namespace and the subclass's component name with a dot.
 */
package com.oplus.epona;

public abstract class BaseDynamicProvider implements DynamicProvider {
    private String namespace;

    private String qualify(String str) {
        return this.namespace + "." + str;
    }

    protected abstract String getComponentName();

    @Override
    public String getName() {
        return qualify(getComponentName());
    }
}
