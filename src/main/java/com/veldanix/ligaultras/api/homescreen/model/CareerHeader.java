/*
 * Career list entry holding a single header string, set once in the constructor.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public class CareerHeader extends CareerItem {
    private String header;

    public CareerHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }
}
