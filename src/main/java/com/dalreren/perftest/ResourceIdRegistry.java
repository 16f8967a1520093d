/*
 * Keeps one shared table from local ids to Android string resource ids and builds display text
 * tagged with the local id in brackets.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

@SuppressLint("StaticFieldLeak")
public class ResourceIdRegistry implements ResourceIdMapper {
    private static ResourceIdRegistry instance;
    private final SparseIntArray resIds = new SparseIntArray();

    private ResourceIdRegistry() {}

    public static ResourceIdRegistry getInstance() {
        if(instance == null){
            instance = new ResourceIdRegistry();
        }
        return instance;
    }

    @Override
    public ResourceIdMapper addWord(int localId, int globalId) {
        // Adding a localId again replaces its earlier resource id; append is cheapest when keys
        // arrive in increasing order.
        resIds.append(localId, globalId);
        return this;
    }

    @Override
    public int getResId(int localId) {
        return resIds.get(localId, -1);
    }

    @Override
    public String getResString(Context context, int localId, String defValue) {
        // -1 marks an unregistered id. A mapped localId 7 gives its string plus "[7]", an unmapped
        // one with defValue "Hi" gives "Hi[7]", and a null or empty defValue gives "".
        int resId = resIds.get(localId, -1);
        if(resId != -1){
            return context.getString(resId) + "[" + localId + "]";
        }
        if(TextUtils.isEmpty(defValue)){
            return "";
        }
        return defValue + "[" + localId + "]";
    }
}
