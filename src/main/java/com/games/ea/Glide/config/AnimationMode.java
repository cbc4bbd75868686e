package com.games.ea.Glide.config;

/**
 * 类介绍：加载动画枚举集合
 */
public interface AnimationMode {

    /**
     * Plain int codes, not a Java enum, so any int compiles where a mode is expected.
     */
    int ANIMATIONID = 1;//动画ID
    int ANIMATION = 2;//动画
    int ANIMATOR = 3;//属性动画


}
