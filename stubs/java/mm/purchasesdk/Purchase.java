/* Stand-in for the billing SDK: there is no billing service here, so every order is answered unpaid,
   later on the main thread as a payment screen would answer. */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Purchase {
    private static final String TAG = "Purchase";
    private static final String INIT_DONE = "100";
    private static final String NOT_PAID = "101";
    private static Purchase instance = null;

    public static Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
        Log.i(TAG, "app " + appId);
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_DONE);
    }

    public void order(Context context, String paycode, final OnPurchaseListener listener) {
        Log.i(TAG, "order " + paycode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingFinish(NOT_PAID, null);
            }
        });
    }

    public static String getReason(String code) {
        return NOT_PAID.equals(code) ? "no billing service here, not paid" : "unknown code " + code;
    }
}
