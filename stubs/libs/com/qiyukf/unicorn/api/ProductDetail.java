// Stand-in for Qiyu Unicorn SDK com.qiyukf.unicorn.api.ProductDetail (type only; the app passes null).
package com.qiyukf.unicorn.api;

public class ProductDetail {
}
