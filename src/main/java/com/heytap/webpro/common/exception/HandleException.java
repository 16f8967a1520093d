/*
 * Checked exception that declares nothing, so only the no-argument constructor exists.
 */
package com.heytap.webpro.common.exception;

public class HandleException extends Exception {
}
