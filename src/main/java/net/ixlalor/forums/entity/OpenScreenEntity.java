/*
 * Plain holder for an open-screen item: an image string, a resolution string, an int type and a
 * string typeValue, each with an unchecked getter and setter. type starts at 0 and the strings at
 * null until their setters run.
 */
package net.ixlalor.forums.entity;

public class OpenScreenEntity {

    private int type;

    private String img;
    private String resolution;
    private String typeValue;

    public String getImg() {
        return img;
    }

    public String getResolution() {
        return resolution;
    }

    public int getType() {
        return type;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
