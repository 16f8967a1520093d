/*
 * A CommonBean whose only difference is reporting type 1010 instead of 1006.
 */
package com.oplus.statistics.data;

public class CommonBatchBean extends CommonBean {

    @Override
    public int getType() {
        return 1010;
    }

}
