/*
 * Top of the rich-text tree. Top-level elements are collected into RichGroupNode lists, other
 * elements are kept directly, and rendering wraps everything in one div.
 */
package com.oplus.prism.rich

/**
 * 外层根节点
 */
class RichRootNode : RichNode {

    override val children: MutableList<RichNode> = mutableListOf()

    override fun addChild(node: RichElement) {
        if (node.isTopLevel) {
            findOrCreateGroup(node) {
                this.children.add(it)
            }
        } else {
            this.children.add(node)
        }
    }

    /**
     * 寻找或者创建元素
     */
    private fun findOrCreateGroup(element: RichElement, onCreate: (RichGroupNode) -> Unit): RichGroupNode {
        val lastChild = children.lastOrNull() as? RichGroupNode
        // A top-level element joins the last group when that group accepts it. Otherwise a new
        // group starts at level 1.
        if (lastChild != null && lastChild.acceptsChild(element)) {
            lastChild.addChild(element)
            return lastChild
        } else {
            val newGroup = createGroupNodeAnAdd(1, element) // 从第一层开始。
            onCreate.invoke(newGroup)
            return newGroup
        }
    }

    override fun toHtml(fillInLi: Boolean): String {
        // An empty tree renders as an empty string, without the div.
        if (this.children.isEmpty()) {
            return ""
        }
        return "<div>${getChildrenHtml(fillInLi)}</div>"
    }

}
