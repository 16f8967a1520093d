/*
 * Exposes a list of Medal through a getter only; no method here assigns it.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class MedalListDTO {
    private List<Medal> list;

    public List<Medal> getList() {
        return list;
    }
}
