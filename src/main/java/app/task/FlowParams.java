/*
 * A plain holder with public mutable fields and no checks, so unset references stay null, flags
 * stay false and prorationMode stays 0.
 */
package app.task;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a purchase flow.
 */
public class FlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String profileId;
    public UpdateParams updateParams;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean offerPersonalized;
    /**
     * This is a raw List, so the compiler does not check its element types.
     */
    public List productParamsList;

    /** What a purchase replaces, if anything. */
    public static class UpdateParams {
        public String oldPurchaseToken;
        public int prorationMode;
        public String externalTransactionId;

        public static class Builder {
            public boolean skipOldPurchaseCheck;
        }
    }

    /** One product of a ProductDetails purchase. */
    public static class ProductParams {
    }
}
