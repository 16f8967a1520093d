package com.dalreren.perftest;

import org.jsoup.nodes.Node;

public class NodeTraversor {

    /**
     * Depth-first walk from root at depth 0, calling head on entry and tail on exit. head may
     * detach the current node.
     */
    public static void traverse(TreeVisitor visitor, Node root) {
        ArgumentChecks.notNull(visitor);
        ArgumentChecks.notNull(root);
        Node node = root;
        int depth = 0;

        while (node != null) {
            Node parent = node.parentNode();
            // Parent size and next sibling are captured before head, so a detach can be detected
            // and the walk resumed.
            int origSize = parent != null ? parent.childNodeSize() : 0;
            Node next = node.nextSibling();
            visitor.head(node, depth);
            if (parent != null && !node.hasParent()) { // node was detached during head()
                // An unchanged count means node was replaced in place, so the replacement at the
                // same index is visited next.
                if (origSize == parent.childNodeSize()) { // if size hasn't changed, get next from the same index
                    node = parent.childNode(node.siblingIndex());
                } else if (next != null) {
                    node = next; // else continue with the sibling read before head()
                } else {
                    // no next sibling: close ancestors until one has a next sibling
                    while (true) {
                        depth--;
                        visitor.tail(parent, depth);
                        if (parent != root) {
                            if (parent.nextSibling() != null) {
                                node = parent.nextSibling();
                                break;
                            }
                            parent = parent.parentNode();
                            if (parent != null) {
                                continue;
                            }
                        }
                        node = parent;
                        break;
                    }
                    // The climb reached root or ran out of ancestors, so the walk ends.
                    if (node == root || node == null) {
                        return;
                    }
                }
            } else if (node.childNodeSize() > 0) { // descend
                node = node.childNode(0);
                ++depth;
            } else {
                // when no more children, step out to find next sibling
                while (node.nextSibling() == null && depth > 0) {
                    visitor.tail(node, depth);
                    node = node.parentNode();
                    --depth;
                }
                visitor.tail(node, depth);
                // Root's tail ends the walk, so root's siblings are never visited.
                if (node == root) {
                    break;
                }
                node = node.nextSibling();
            }
        }
    }
}
