/*
 * Single-method contract that derives a CallContext from a FunctionValue.
 */
package com.dalreren.perftest;

interface ResultConverter {
    CallContext convert(FunctionValue function);
}
