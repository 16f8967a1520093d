/*
 * One signature entry: an id, an int is_default flag, and phone_model and tail_info strings.
 */
package net.ixlalor.forums.dto;

public class UserSignatureItemDTO {
    public int id;
    public int is_default;
    public String phone_model;
    public String tail_info;
}
