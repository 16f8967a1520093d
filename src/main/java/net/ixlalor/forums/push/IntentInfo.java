/*
 * Mutable holder for the parts of an Android intent: action, categories, target package and class,
 * data, MIME-like type, flags and keyed extras, plus a method name. It carries no behaviour beyond
 * getters and setters, so whatever reads it decides how the parts are combined. It can be filled
 * field by field or as an element of ExtraDTO's extra list.
 */
package net.ixlalor.forums.push;

import java.util.List;
import java.util.Map;

public class IntentInfo {
    private String action;
    private List<String> category;
    private String className;
    private String data;
    /**
     * Extras are keyed by name, and each value is an ExtraInfo rather than a raw object.
     */
    private Map<String, ExtraInfo> extras;
    /**
     * Starts at -1 rather than 0, so a value that was never set can be told apart from an explicit
     * zero flag.
     */
    private int flag = -1;
    private String methodName;
    private String packageName;
    private String type;

    public String getAction() {
        return action;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getClassName() {
        return className;
    }

    public String getData() {
        return data;
    }

    public Map<String, ExtraInfo> getExtras() {
        return extras;
    }

    public int getFlag() {
        return flag;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtras(Map<String, ExtraInfo> extras) {
        this.extras = extras;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
