/*
 * Adds a best-answer ID, kept as a long and 0 until set, to whatever ThreadReadingLocationEntity
 * already holds.
 */
package net.ixlalor.forums.entity;

import java.io.Serializable;

public class ThreadStateRestoreEntity extends ThreadReadingLocationEntity implements Serializable {
    
    private long bestAnswerId;

    public long getBestAnswerId() {
        return bestAnswerId;
    }

    public void setBestAnswerId(long bestAnswerId) {
        this.bestAnswerId = bestAnswerId;
    }
}
