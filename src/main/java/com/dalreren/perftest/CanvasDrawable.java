/*
 * Declares a DrawableBase subclass that adds no members or behavior of its own.
 */
package com.dalreren.perftest;

public class CanvasDrawable extends DrawableBase {
}
