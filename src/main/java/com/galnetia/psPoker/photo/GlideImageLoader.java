package com.galnetia.psPoker.photo;

import com.lzy.imagepicker.loader.ImageLoader;

// 图片选择器的图片加载器 (系统相册自己显示图片, 这里不用加载)
public class GlideImageLoader implements ImageLoader {
}
