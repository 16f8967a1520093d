/*
 * Holds no constants or methods; the class body is empty.
 */
package net.ixlalor.forums.module.base;

public class APIConstants {
}
