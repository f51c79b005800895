package com.lzy.imagepicker.loader;

// Stand-in for the image picker library's image loader (the system's picker shows the images here)
public interface ImageLoader {
}
