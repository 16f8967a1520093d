package net.ixlalor.forums.dto;

import java.util.List;

/**
 * Error body holding a list of messages.
 */
public class HttpErrDTO {
    private List<String> errors;

    /**
     * Gets the first message from the error list.
     */
    public String getFirstErrDesc(){
        // A null or empty list falls back to the fixed text below, so this never returns null.
        if(this.errors!=null && !this.errors.isEmpty()){
            return this.errors.get(0);
        }
        return "Unknown Error";
    }

}
