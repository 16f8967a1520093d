/*
 * Mutable titled tree node with a level and an initially empty child list, sharing one ItemType.
 */
package com.dalreren.perftest

class TitledNode : TypedNode {

  companion object {
    val TYPE = ItemType(TitledNode::class)
  }

  override fun getType(): ItemType = TYPE

  var title: String? = null

  var subtitle: String? = null

  var level: Int = 0

  val children: MutableList<NodeChild> = ArrayList(0)
}
