/*
 * Builds a tree of ul, ol and li groups from parsed paragraph nodes and renders it as HTML.
 * addChild first offers a node to the last child group through canAcceptNode. Otherwise it keeps
 * the node here at equal depth or wraps it in a new nested group. Each group's depth comes from
 * its list type.
 */
package com.dalreren.perftest

class HtmlListGroup(val richGroup: ListType) : HtmlNode {

    override val children = mutableListOf<HtmlNode>()

    /**
     * Wraps the node in a new list item. Ordered lists number it after their existing items,
     * unordered lists use 1, and other types get an item with no parent.
     */
    private fun createNestedGroup(node: ParsedNode): HtmlListGroup {
        return when (richGroup) {
            is ListType.OrderedList -> {
                val nextIndex = nextNumber(richGroup)
                HtmlListGroup(ListType.ListItem(richGroup, nextIndex)).apply { addChild(node) }
            }

            is ListType.UnorderedList -> HtmlListGroup(ListType.ListItem(richGroup, 1)).apply {
                addChild(
                    node
                )
            }

            else -> HtmlListGroup(ListType.ListItem(null, 1)).apply { addChild(node) }
        }
    }

    /**
     * Reuses the last child list item when the node does not begin an item and belongs to that
     * item. Otherwise a new group is built and passed to onNewGroup.
     */
    private fun findOrCreateGroup(node: ParsedNode, onNewGroup: (HtmlListGroup) -> Unit): HtmlListGroup {
        return (children.lastOrNull() as? HtmlListGroup)
            ?.takeIf { it.richGroup is ListType.ListItem }
            ?.let { lastGroup ->
                if (!beginsListItem(node) && listItemOf(node) == lastGroup.currentListItem()) {
                    lastGroup.addChild(node)
                    lastGroup
                } else {
                    createNestedGroup(node).also(onNewGroup)
                }
            } ?: createNestedGroup(node).also(onNewGroup)
    }

    fun canAcceptNode(node: ParsedNode): Boolean {
        // Deeper nodes are always accepted. At equal depth, a list accepts only its own ordered or
        // unordered kind when the last list item has a parent, and a list item accepts a node that
        // starts no new item.
        if (number < NodeDepths.styleDepth(node.paragraphStyle)) {
            return true
        } else if (number == NodeDepths.styleDepth(node.paragraphStyle)) {
            val isList = richGroup is ListType.ListKind
            val isPrevListItem = richGroup is ListType.ListItem
            val lastChild = node.paragraphStyle
                .listItems?.lastOrNull()
            if (isList && lastChild?.parent != null) {
                return if (richGroup is ListType.UnorderedList) {
                    !lastChild.isOrdered
                } else {
                    lastChild.isOrdered
                }
            }

            if (isPrevListItem && lastChild?.startsNewItem(node.paragraphStyle) == false) {
                return true
            }
        }
        return false
    }

    override fun addChild(node: ParsedNode) {
        val lastChild = children.lastOrNull() as? HtmlListGroup
        if (lastChild?.canAcceptNode(node) == true) {
            lastChild.addChild(node)
            return
        }

        when {
            // At equal depth, non-list nodes and anything inside a list item are kept directly,
            // while list nodes inside a list get a list item.
            NodeDepths.depthOf(node) == number -> {
                when {
                    !isListNode(node) || richGroup is ListType.ListItem -> {
                        children.add(node)
                    }

                    else -> {
                        findOrCreateGroup(node) { newGroup -> children.add(newGroup) }
                    }
                }
            }

            else -> {
                when {
                    isListNode(node) && richGroup !is ListType.ListItem -> {
                        val newGroup = createNestedGroup(node)
                        children.add(newGroup)
                    }

                    else -> {
                        val newGroup = createGroupNodeAnAdd(number + 1, node)
                        children.add(newGroup)
                    }
                }
            }
        }
    }

    /**
     * Nesting depth; group types other than the three list types count as 1.
     */
    private val number: Int
        get() = when (richGroup) {
            is ListType.OrderedList -> richGroup.level
            is ListType.UnorderedList -> richGroup.level
            is ListType.ListItem -> richGroup.level
            else -> 1
        }

    override fun toHtml(fillInLi: Boolean): String {
        return when (richGroup) {
            is ListType.UnorderedList -> "<ul>${getChildrenHtml(false)}</ul>"

            is ListType.OrderedList -> {
                "<ol start=\"${richGroup.start}\">${getChildrenHtml(false)}</ol>"
            }

            is ListType.ListItem -> {
                // True only when the item holds exactly one child.
                val fillInLiLabel = children.size == 1
                "<li>${getChildrenHtml(fillInLiLabel)}</li>"
            }

            else -> ""
        }
    }

    private fun nextNumber(listKind: ListType.OrderedList): Int {
        // For example, start 3 with two list items already present numbers the next item 5.
        return listKind.start +
                children.filterIsInstance<HtmlListGroup>()
                    .filter { it.richGroup is ListType.ListItem }
                    .size
    }
}
