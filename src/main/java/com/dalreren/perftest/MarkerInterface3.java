package com.dalreren.perftest;

// Marker interface.
public interface MarkerInterface3 { }
