/*
 * Builds a tree of list groups for rich text and renders it as nested ol, ul and li HTML. Elements
 * arrive in order through addChild. An element goes to the last child group if that group accepts
 * it; otherwise it is placed by comparing its depth with this group's level. Inline content
 * outside list items is wrapped in list-item groups.
 */
package com.oplus.prism.rich

import block.Block
import block.Block.BlockContainer
import block.Block.ListItemBlock
import block.Block.RichOrderedList
import block.Block.RichUnorderedList
import util.BlockUtils

/**
 * 富文本模式的分组节点
 */
class RichGroupNode(private val richGroup: Block) : RichNode {
    override val children: MutableList<RichNode> = mutableListOf()
    fun getRichGroup():Block{
        return richGroup
    }

    override fun addChild(node: RichElement) {
        // 获取最后一个子节点
        val lastNode = this.children.lastOrNull()
        // 如果最后一个子节点是可以接收该节点的分组，则交给它处理
        if (lastNode is RichGroupNode && lastNode.acceptsChild(node)) {
            lastNode.addChild(node)
        } else if (BlockUtils.depthOf(node) == number()) {
            // At the same depth, an inline element outside a list item goes into a matching or new
            // list-item wrapper. Any other element is appended as is.
            if (RichNodeUtils.isInline(node) && richGroup !is ListItemBlock) {
                findOrCreateGroup(node) {
                    this.children.add(it)
                }
            } else {
                this.children.add(node)
            }
        } else {
            // A deeper inline element outside a list item gets a fresh list-item wrapper.
            // Otherwise it goes into a group one level below this one.
            if (RichNodeUtils.isInline(node) && richGroup !is ListItemBlock) {
                val currentGroup = createWrapperGroup(node)
                this.children.add(currentGroup)
            } else {
                val node = createGroupNodeAnAdd(number() + 1, node)
                this.children.add(node)
            }
        }
    }

    private fun createWrapperGroup(element: RichElement): RichGroupNode {
        // In an ordered list the new item is numbered after the existing items, and in an
        // unordered list it uses 1. Any other group creates an item with no parent list.
        val currentGroup = when (richGroup) {
            is RichOrderedList -> RichGroupNode(ListItemBlock(richGroup, computeNextNumber(richGroup)))

            is RichUnorderedList -> RichGroupNode(ListItemBlock(richGroup, 1))

            else -> RichGroupNode(ListItemBlock(null, 1))
        }
        currentGroup.addChild(element)
        return currentGroup
    }

    /**
     * 寻找或创建元素
     */
    private fun findOrCreateGroup(element: RichElement, onCreate: (RichGroupNode) -> Unit): RichGroupNode {
        // 如果最后一个元素是一个列表项分组的 node，且 key 一致，则直接挂载到该元素上
        val preNode = this.children.lastOrNull() as? RichGroupNode
        val node = preNode?.takeIf { it.richGroup is ListItemBlock }
        // The last child is reused only if it is a list-item group, its group key matches the
        // element's key, and the element is not a separator. Otherwise a new wrapper is built,
        // which already holds the element.
        val currentGroup = node?.takeIf { !RichNodeUtils.isSeparator(element) && RichNodeUtils.keyOf(element) == RichNodeUtils.groupKeyOf(it) } ?: run {
            createWrapperGroup(element)
        }
        // A reused group takes the element here. Only a newly built wrapper is passed to onCreate.
        if (currentGroup == node) {
            currentGroup.addChild(element)
        } else {
            onCreate.invoke(currentGroup)
        }
        return currentGroup
    }

    /**
     * The level of this group. Groups that are neither lists nor list items count as level 1.
     */
    private fun number() = when (richGroup) {
        is RichOrderedList -> richGroup.level
        is RichUnorderedList -> richGroup.level
        is ListItemBlock -> richGroup.level
        else -> 1
    }

    /**
     * 计算新子元素的起始值
     */
    private fun computeNextNumber(orderedList: RichOrderedList): Int {
        val start = orderedList.startNumber
        // For example, startNumber 3 with two list-item children already present gives 5 for the
        // next item.
        return start + this.children.filterIsInstance<RichGroupNode>().filter {
            it.richGroup is ListItemBlock
        }.size
    }

    /**
     * 判断是否可以接收该子节点
     */
    fun acceptsChild(node: RichElement): Boolean {
        // 偏移量大啊，那么就直属于此分组
        if (number() < BlockUtils.blockDepthOf(node.getBlock())) {
            return true
        }
        // 不然就按照对应的子节点规则来
        if (number() == BlockUtils.blockDepthOf(node.getBlock())) {
            // At equal depth, a list decides by whether the block's last item starts a list:
            // unordered lists accept items that do not, and ordered lists accept items that do. A
            // list item accepts when that last item does not continue from the block.
            val isList = richGroup is BlockContainer
            val isListItem = richGroup is ListItemBlock
            val lastChild: ListItemBlock? = node.getBlock().items?.lastOrNull()

            if (isList && lastChild?.container != null) {
                val ableToAccept = if (richGroup is RichUnorderedList) !lastChild.startsList else lastChild.startsList
                return ableToAccept
            } else if (isListItem && lastChild != null && !lastChild.continuesFrom(node.getBlock())) {
                return true
            }
        }
        return false
    }

    /**
     * A list item asks its children to fill in li markup only when it has exactly one child. Lists
     * never ask, and other groups render nothing.
     */
    override fun toHtml(fillInLi: Boolean): String = when (richGroup) {
        is RichOrderedList -> {
            "<ol start=\"${richGroup.startNumber}\">${this.getChildrenHtml(fillInLi = false)}</ol>"
        }

        is RichUnorderedList -> {
            "<ul>${this.getChildrenHtml(fillInLi = false)}</ul>"
        }

        is ListItemBlock -> {
            "<li>${this.getChildrenHtml(fillInLi = this.children.size == 1)}</li>"
        }

        else -> ""
    }

}
