/*
 * Each constant carries its gateway base address, which is read through ApiConfig.getBaseUrl.
 */
package com.velvivan.imepaysdk;

/**
 * IME Pay environment: the test (staging) or the live gateway.
 */
public enum a_2 {
    TEST("https://stg.imepay.example/api/"),
    LIVE("https://payment.imepay.example/api/");

    final String baseUrl;

    a_2(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
