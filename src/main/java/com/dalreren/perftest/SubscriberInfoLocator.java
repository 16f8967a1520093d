package com.dalreren.perftest;

/**
 * Finds the subscriber info for a class.
 */
public interface SubscriberInfoLocator {

    /**
     * Returns the subscriber info for the given class.
     *
     * @param subscriberClass The class whose subscriber info is requested
     * @return The subscriber info for the given class
     */
    SubscriberDescriptor getSubscriberInfo(Class<?> subscriberClass);
}
