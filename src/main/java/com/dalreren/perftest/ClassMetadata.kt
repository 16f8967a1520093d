/*
 * Mutable holder for a declaration's flags, name, annotations, supertypes and functions, whose
 * lists start empty for callers to fill.
 */
package com.dalreren.perftest

class ClassMetadata(
    var flags: Int,
    var name: String
) {
    val annotations: MutableList<AnnotationDecl> = ArrayList(0)
    val supertypes: MutableList<VersionRequirementDecl> = ArrayList(0)
    val functions: MutableList<FunctionDecl> = ArrayList(0)
    /**
     * Reading either lateinit reference before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var underlyingType: TypeRef
    lateinit var expandedType: TypeRef
    /**
     * Built once per instance from the provider instances, skipping those that return null.
     */
    val extensions: List<ExtensionDecl> = ExtensionProvider.instances().mapNotNull {
        it.createTypeAliasExtension()
    }
}
