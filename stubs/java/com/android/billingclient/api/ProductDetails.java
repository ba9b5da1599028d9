// Stand-in for Play Billing's ProductDetails: the id asked for; the tree reads no field. Not the library.
package com.android.billingclient.api;

public class ProductDetails {
    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
