/* Stand-in for the billing SDK's listener: the callbacks that the game's IAPListener implements. */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onAfterApply();

    void onAfterDownload();

    void onBeforeApply();

    void onBeforeDownload();

    void onBillingFinish(String code, HashMap arg1);

    void onInitFinish(String code);

    void onQueryFinish(String code, HashMap arg1);

    void onUnsubscribeFinish(String arg0);
}
