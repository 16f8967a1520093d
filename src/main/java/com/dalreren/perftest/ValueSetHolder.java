package com.dalreren.perftest;

import java.util.Set;

/**
 * Mutable holder for one public Set field, null until assigned.
 */
public final class ValueSetHolder {
    public Set values;
}
