package com.dalreren.perftest

/** 构造现有 FqName 的子名称 */
fun KtFqName.appendName(name: String): KtFqName = appendIdentifier(name)

/** 从 KtFqNameUnsafe 构造子名称 */
fun KtFqNameUnsafe.appendNameFromClass(name: String): KtFqName = appendIdentifierFromClass(name)

/** 追加标识符到 FqName */
private fun KtFqName.appendIdentifier(name: String) = child(KtNameIdentifier.identifier(name))

/** 从 FqNameUnsafe 追加标识符 */
private fun KtFqNameUnsafe.appendIdentifierFromClass(name: String): KtFqName {
    // toSafe converts the child, so callers always get a KtFqName.
    return child(KtNameIdentifier.identifier(name)).toSafe()
}
