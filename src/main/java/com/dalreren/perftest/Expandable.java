/*
 * Reports and sets an expanded state; setExpanded also returns a boolean.
 */
package com.dalreren.perftest;

public interface Expandable {
    boolean isExpanded();

    boolean setExpanded(boolean expanded);
}
