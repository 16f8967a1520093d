/*
 * Wraps a list of AnnouncementDetailDTO under the data field, with a plain getter and setter.
 */
package net.ixlalor.forums.dto;

import java.util.List;

public class AnnouncementListDTO {

    private List<AnnouncementDetailDTO> data;

    public List<AnnouncementDetailDTO> getData() {
        return data;
    }

    public void setData(List<AnnouncementDetailDTO> data) {
        this.data = data;
    }

}
