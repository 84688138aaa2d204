/*
 * Interface constants set when the interface is initialized. billingInitCode is 0.
 * broadcastActionsRegistered runs registerBroadcastActions, which passes x54.a an array pairing
 * each of three broadcast action strings with an a66 constant, and is then true.
 */
package unnamed;

public interface PurchaseBroadcastActions {
    public static final int billingInitCode = computeBillingInitCode();

    static int computeBillingInitCode() {
        return 0;
    }

    public static final boolean broadcastActionsRegistered = registerBroadcastActions();

    public static boolean registerBroadcastActions() {
        x54.a(3, new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", a66.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", a66.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", a66.ALTERNATIVE_BILLING_ACTION}, null);
        return true;
    }
}
