/*
 * Integer codes for image shape, numbered from 0 for a plain rectangle up to 3 for a square.
 */
package com.games.ea.Glide.config;

/**
 * 类介绍：图片形状枚举集合
 */
public interface ShapeMode {

    int RECT = 0;
    int RECT_ROUND = 1;
    int OVAL = 2;
    int SQUARE = 3;

}
