/*
 * Named group whose extension list is filled at construction from each registered provider that
 * returns an enum entry extension; toString yields the name.
 */
package com.dalreren.perftest

class ExtensionGroup(
    var name: String
) {
    val extensions: MutableList<TypedItem2>
    val items: MutableList<AnnotationDecl>

    init {
        items = mutableListOf()
        extensions = mutableListOf()
        //注册扩展
        for (extension in ExtensionProvider.getInstances()) {
            extension.createEnumEntryExtension()?.let { extensions.add(it) }
        }
    }

    override fun toString(): String {
        return name
    }
}
