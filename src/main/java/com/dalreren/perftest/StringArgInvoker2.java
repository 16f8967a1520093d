package com.dalreren.perftest;

class StringArgInvoker2 implements Invoker {

    private final String name;

    public StringArgInvoker2(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object input) {
        // name is fixed at construction. Input that is not an UploadInfo makes the cast throw.
        return ActionRouter.route(this.name, (EventModel.Data.UploadInfo) input);
    }
}
