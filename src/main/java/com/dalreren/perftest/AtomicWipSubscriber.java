/*
 * Adds nothing to BaseSubscriber and only gives that behaviour a package-private subtype.
 */
package com.dalreren.perftest;

class AtomicWipSubscriber extends BaseSubscriber {}
