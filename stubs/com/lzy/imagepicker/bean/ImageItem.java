package com.lzy.imagepicker.bean;

//TODO(issue 5)
public class ImageItem {
    public String path;
}
