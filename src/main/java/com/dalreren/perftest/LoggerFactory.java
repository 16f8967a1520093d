package com.dalreren.perftest;

/**
 * Hands out NamedLogger instances looked up by name.
 */
public interface LoggerFactory {
    /**
     * Return a logger named according to the name parameter.
     *
     * @param name The name of the logger.
     * @return logger
     */
    NamedLogger getLogger(String name);
}
