// Stand-in for Play Billing's AcknowledgePurchaseResponseListener. Not the library.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
