package com.dalreren.perftest;

/**
 * One-argument function that casts its argument to UploadInfo and passes it, together with the
 * stored string, to TargetMethods.invokeTarget.
 */
class TargetInvoker implements OneArgFunction {

    public TargetInvoker(String str) {
        this.str = str;
    }

    @Override
    public Object invoke(Object obj) {
        return TargetMethods.invokeTarget(str, (UploadRegistry.Section.UploadInfo) obj);
    }

    private final String str;
}
