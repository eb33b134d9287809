// Stand-in for Google Play Billing's Purchase (the library is not served by the registry).
// The billing stand-in never makes one; only a test builds a purchase with the constructor.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;
    private final List<String> products;

    /**
     * Takes its fields directly; the real Purchase is built from the purchase JSON and its
     * signature.
     */
    public Purchase(String orderId, String purchaseToken, int purchaseState, List<String> products) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.products = products;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }
}
