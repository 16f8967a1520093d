/*
 * Four private fields without accessors, so only reflection or deserialization can fill or read
 * them.
 */
package net.ixlalor.forums.dto;

import java.io.Serializable;

public class RccInfo implements Serializable {
    private int channel;
    private String memberNo;
    private String openId;
    private int userId;
}
