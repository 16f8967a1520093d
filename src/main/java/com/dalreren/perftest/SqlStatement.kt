/*
 * Pairs SQL text with a bind callback that passes the caller's callback a NamedScopeWrapper around
 * each scope.
 */
package com.dalreren.perftest

class SqlStatement(
    val sql: String,
    onBindStatement: (NamedScope) -> Unit
) {
    val onBindStatement: (NamedScope) -> Unit = { bindStatement(onBindStatement, it) }

    companion object {
        private fun bindStatement(action: (NamedScope) -> Unit, scope: NamedScope) =
            action.invoke(NamedScopeWrapper(scope))
    }
}
