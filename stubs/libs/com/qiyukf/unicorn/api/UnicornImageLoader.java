// Stand-in for Qiyu Unicorn SDK com.qiyukf.unicorn.api.UnicornImageLoader: the image loader an app hands to the SDK
// (the chat stand-in shows no images, so it calls none of its methods).
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
