/*
 * Integer codes that pick image scaling: 1 for center crop, 2 for fit center.
 */
package com.games.ea.Glide.config;

/**
 * 类介绍：加载图片缩放类型的枚举
 */
public interface ScaleMode {

    int CENTER_CROP = 1;
    int FIT_CENTER = 2;
}
