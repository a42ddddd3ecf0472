/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, vendor download, not served): no Alipay app or server
 * can be reached here, so every payment ends as cancelled by the user (unpaid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Runs a payment for the signed order string (blocking; call it off the main thread) and returns the Alipay result
     * map: resultStatus "6001" (user cancelled), result and memo empty.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
