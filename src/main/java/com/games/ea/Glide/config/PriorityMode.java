/*
 * Integer codes for load priority, rising from low at 1 to immediate at 4.
 */
package com.games.ea.Glide.config;

/**
 * 类介绍：加载优先级 枚举集合
 */
public interface PriorityMode {

    int PRIORITY_LOW = 1;
    int PRIORITY_NORMAL = 2;
    int PRIORITY_HIGH = 3;
    int PRIORITY_IMMEDIATE = 4;
}
