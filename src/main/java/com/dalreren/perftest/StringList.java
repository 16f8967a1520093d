package com.dalreren.perftest;

import java.util.List;

/**
 * A list of strings.
 */
public interface StringList extends List<String> {
}
