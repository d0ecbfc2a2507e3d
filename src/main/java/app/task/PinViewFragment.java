/*
 * Shared, immutable BillingResult instances that the client hands out instead of building new
 * ones, plus create for one-off results such as a decode failure with code 6.
 */
package app.task;

/**
 * The billing results the client reports, with Play Billing's response codes.
 */
public final class PinViewFragment {
    public static final BillingResult OK = create(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = create(-1, "Service connection is disconnected.");
    public static final BillingResult TIMEOUT = create(-3, "Timeout communicating with service.");
    public static final BillingResult SERVICE_UNAVAILABLE = create(3, "Billing service unavailable on device.");
    /**
     * Five constants share code 5 and six share -2, so a caller that compares only responseCode
     * cannot tell them apart; only debugMessage differs.
     */
    public static final BillingResult CONNECTION_IN_PROGRESS = create(5, "Client is already in the process of connecting to the billing service.");
    public static final BillingResult LISTENER_MISSING = create(5, "No purchases listener is registered.");
    public static final BillingResult EMPTY_SKU_TYPE = create(5, "SKU type can't be empty.");
    public static final BillingResult INVALID_PRODUCT_TYPE = create(5, "Invalid product type.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = create(5, "Invalid purchase token.");
    /**
     * getFailureResult returns ERROR for any connection state other than 0 or 3.
     */
    public static final BillingResult ERROR = create(6, "An internal error occurred.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = create(-2, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = create(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = create(-2, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = create(-2, "Client does not support ProductDetails.");
    public static final BillingResult OFFER_TOKENS_UNSUPPORTED = create(-2, "Client does not support offer_id_token.");
    public static final BillingResult ACKNOWLEDGE_UNSUPPORTED = create(-2, "Client does not support acknowledging purchases.");

    private PinViewFragment() {
    }

    /**
     * Each call builds a new object, so two calls with the same arguments give distinct instances.
     */
    public static BillingResult create(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
