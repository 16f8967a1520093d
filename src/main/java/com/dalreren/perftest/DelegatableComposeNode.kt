/*
 * Marker type for Compose modifier nodes that are also delegatable nodes.
 */
package com.dalreren.perftest

import androidx.compose.ui.node.DelegatableNode

interface DelegatableComposeNode : DelegatableNode
