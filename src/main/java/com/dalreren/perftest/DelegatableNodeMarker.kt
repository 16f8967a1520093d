/*
 * Marker interface adding nothing beyond Compose's DelegatableNode.
 */
package com.dalreren.perftest

import androidx.compose.ui.node.DelegatableNode

interface DelegatableNodeMarker : DelegatableNode
