package net.ixlalor.forums.event;

/**
 * Marker event with no payload; receivers react only to its type being posted.
 */
public class FeedbackResetEvent {
}
