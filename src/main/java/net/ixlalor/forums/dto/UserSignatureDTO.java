/*
 * A public default signature item, defaultTil, plus a list, tails, of UserSignatureItemDTO.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class UserSignatureDTO {
    public UserSignatureItemDTO defaultTil;
    public List<UserSignatureItemDTO> tails;
}
