/*
 * Holds the shared string used as the tag for log output.
 */
package com.games.ea.Utils;

public class Constants {
    /** 日志的TAG */
    public static final String TAG = "tag";



}
