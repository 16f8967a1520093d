/*
 * Gson model for an error's message and its typed errorData JSON fields.
 */
package com.dalreren.perftest;

import com.google.gson.annotations.SerializedName;

public class ErrorBody<E> {
    @SerializedName("message")
    public String message;
    @SerializedName("errorData")
    public E errorData;
    
}
