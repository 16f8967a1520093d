/*
 * Field-less event type; instances differ from each other in nothing.
 */
package net.ixlalor.forums.event;

public class RefreshFeedbackListEvent {
}
