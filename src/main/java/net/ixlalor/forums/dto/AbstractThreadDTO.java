/*
 * Holds one ThreadItemDTO, which stays null until setThread stores one, so callers of getThread
 * must check for null.
 */
package net.ixlalor.forums.dto;

import androidx.annotation.Nullable;

public class AbstractThreadDTO {
    private ThreadItemDTO thread;

    @Nullable
    public ThreadItemDTO getThread() {
        return thread;
    }

    public void setThread(ThreadItemDTO thread) {
        this.thread = thread;
    }
}
