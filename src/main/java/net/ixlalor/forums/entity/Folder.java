package net.ixlalor.forums.entity;

import java.util.List;

/**
 * A folder of images on the device: its name, path, cover and images.
 */
public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
}
