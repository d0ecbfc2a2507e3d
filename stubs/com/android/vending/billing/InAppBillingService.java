// Stand-in for the Play Store billing service (not served): answers unpaid; only a test's own call adds a product or a purchase.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    private static final Map<String, JSONObject> PRODUCTS = new LinkedHashMap<>();
    private static final Map<String, JSONObject> PURCHASES = new LinkedHashMap<>();
    private static final java.util.Set<String> BUYABLE = new HashSet<>();

    /** The store's own context, for its buy screen; without one nothing can be bought. */
    private final Context store;

    public InAppBillingService() {
        this(null);
    }

    public InAppBillingService(Context store) {
        this.store = store;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The service behind a binder, or null when the binder is not this stand-in. */
    public static InAppBillingService from(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof InAppBillingService ? (InAppBillingService) local : null;
    }

    /** For tests: offers a product with its price. */
    public static synchronized void addProduct(String sku, String type, String price) throws JSONException {
        PRODUCTS.put(sku, new JSONObject().put("productId", sku).put("type", type).put("price", price)
                .put("packageName", ""));
    }

    /** For tests: records a purchase of a product, as if the user had bought it. */
    public static synchronized void addPurchase(String sku, String type, int purchaseState, boolean acknowledged)
            throws JSONException {
        // Builds the token from the product id alone, so a second purchase of the same product
        // replaces the first in the map, whereas the Play Store gives every purchase its own
        // token.
        String token = "token-" + sku;
        PURCHASES.put(token, new JSONObject().put("productId", sku).put("type", type)
                .put("purchaseState", purchaseState).put("acknowledged", acknowledged)
                .put("purchaseToken", token).put("purchaseTime", System.currentTimeMillis()));
    }

    /** For tests: lets the user buy an offered product through the buy screen. */
    public static synchronized void allowPurchase(String sku) {
        BUYABLE.add(sku);
    }

    /** For tests: forgets every product, purchase and allowed purchase. */
    public static synchronized void clear() {
        PRODUCTS.clear();
        PURCHASES.clear();
        BUYABLE.clear();
    }

    /** The buy screen's purchase: recorded, unacknowledged, as bought; null unless a test allowed it. */
    static synchronized JSONObject buy(String sku, String type) throws JSONException {
        if (!BUYABLE.contains(sku)) {
            return null;
        }
        addPurchase(sku, type, 1, false);
        return PURCHASES.get("token-" + sku);
    }

    /** Billing API versions 3 to 9 are answered, for in-app products and subscriptions. */
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 9 && ("subs".equals(type) || "inapp".equals(type)) ? 0 : 3;
    }

    public synchronized Bundle getSkuDetails(String packageName, String type, ArrayList<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            JSONObject product = PRODUCTS.get(sku);
            if (product != null && type.equals(product.optString("type"))) {
                details.add(product.toString());
            }
        }
        Bundle bundle = response(0, "");
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    /** A buy screen only for an offered product a test allowed; every other buy request is refused. */
    public synchronized Bundle getBuyIntent(String packageName, String sku, String type, Bundle extraParams) {
        JSONObject product = PRODUCTS.get(sku);
        if (store == null || product == null || !type.equals(product.optString("type")) || !BUYABLE.contains(sku)) {
            return response(3, "Billing is not available here.");
        }
        Intent buy = new Intent(store, BuyActivity.class).putExtra("sku", sku).putExtra("type", type);
        Bundle bundle = response(0, "");
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(store, 0, buy,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    public synchronized Bundle getPurchases(String packageName, String type) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : PURCHASES.values()) {
            if (type.equals(purchase.optString("type"))) {
                data.add(purchase.toString());
                // Every signature is empty in this stub, while the Play Store returns a signature
                // for each purchase's JSON.
                signatures.add("");
            }
        }
        Bundle bundle = response(0, "");
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    public synchronized Bundle acknowledgePurchase(String packageName, String purchaseToken) {
        JSONObject purchase = PURCHASES.get(purchaseToken);
        if (purchase == null) {
            return response(8, "Item not owned.");
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            return response(6, e.getMessage());
        }
        return response(0, "");
    }

    private static Bundle response(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }
}
