package com.dalreren.perftest;

class StringArgInvoker implements Invoker {

    private final String arg;

    public StringArgInvoker(String arg) {
        this.arg = arg;
    }

    @Override
    public Object invoke(Object o) {
        return ActionRouter.dispatch(arg, (EventModel.Payload.UploadInfo) o);
    }
}
