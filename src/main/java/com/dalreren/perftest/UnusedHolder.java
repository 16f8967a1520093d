package com.dalreren.perftest;

public final class UnusedHolder {
}
