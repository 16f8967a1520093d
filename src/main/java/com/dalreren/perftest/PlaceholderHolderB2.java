package com.dalreren.perftest;

public final class PlaceholderHolderB2 {
}
