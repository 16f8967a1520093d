/*
 * AutoValue-annotated abstract value class that declares no properties at all.
 */
package com.dalreren.perftest;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoValueEntity {
}
