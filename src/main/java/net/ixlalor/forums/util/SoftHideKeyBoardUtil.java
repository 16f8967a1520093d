/*
 * Declares an empty utility class with no members.
 */
package net.ixlalor.forums.util;

public class SoftHideKeyBoardUtil {
}
