// Stand-in for Qiyu Unicorn SDK com.qiyukf.unicorn.api.ConsultSource: where a customer-service chat was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public ProductDetail productDetail;

    /**
     * The three arguments are dropped, while the SDK's class keeps them in its fields.
     */
    public ConsultSource(String uri, String title, String custom) {
    }
}
