/*
 * String pieces for building resource and asset URIs: the Android resource scheme, the raw folder
 * segment, a slash separator and the assets path prefix.
 */
package com.games.ea.Glide.config;

/**
 * 类介绍：加载常用常量
 */
public interface Contants {

    String RAW = "/raw/";//raw文件夹前缀
    String FOREWARD_SLASH = "/";//正斜杠
    String ANDROID_RESOURCE = "android.resource://";//安卓资源
    String ASSETS_PATH = "file:///android_asset/";//assets路径
}
