package com.lzy.imagepicker.loader;

//TODO(issue 5)
public interface ImageLoader {
}
