/*
 * An empty class with no fields or methods, so it holds no state.
 */
package net.ixlalor.forums.storage.database;

public class FeedbackLogManager {
}
