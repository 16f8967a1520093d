package com.dalreren.perftest;

class StringArgInvoker3 implements Invoker {
    private final TypeSubstitutorOwner owner;

    public StringArgInvoker3(TypeSubstitutorOwner owner) {
        this.owner =owner;
    }

    /**
     * arg must be a String, or the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object arg) {
        return TypeSubstitutorOwner.resolveByName(owner, (String) arg);
    }
}
