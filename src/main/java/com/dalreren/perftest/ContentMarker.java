/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.dalreren.perftest;

public interface ContentMarker {
}
