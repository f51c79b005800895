package com.lzy.imagepicker.bean;

// Stand-in for the image picker library's picked image: its file's path
public class ImageItem {
    /**
     * Only path; the library's item has more fields.
     */
    public String path;
}
