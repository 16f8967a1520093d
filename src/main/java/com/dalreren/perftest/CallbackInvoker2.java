/*
 * Adapts a CallbackHost and a fixed CallbackContext to the one-argument function interface,
 * passing each call to CallbackHost.handleInput.
 */
package com.dalreren.perftest;

class CallbackInvoker2 implements SingleArgFunction {
    private final CallbackHost owner;
    private final CallbackContext argument;

    public CallbackInvoker2(CallbackHost owner, CallbackContext argument) {
        this.owner = owner;
        this.argument = argument;
    }
    @Override
    public Object invoke(Object arg) {
        // An argument that is not a CallbackHost.Input fails this cast with ClassCastException.
        return CallbackHost.handleInput(owner, argument, (CallbackHost.Input) arg);
    }
}
