/*
 * Adapts ActionRouter.route to a Kotlin one-argument function. The feature name and value fixed at
 * construction go along with each argument, which must be an EventModel.Upload.UploadInfo.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class BoundInvoker implements Function1 {
    private final String featureName;
    private final String featureValue;

    public BoundInvoker(String featureName, String featureValue) {
        this.featureName = featureName;
        this.featureValue = featureValue;
    }

    @Override
    public Object invoke(Object t) {
        return ActionRouter.route(featureName, featureValue, (EventModel.Upload.UploadInfo)t);
    }
}
