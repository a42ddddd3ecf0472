/*
 * The constructor copies three known keys from the map and ignores any others. It then scans the
 * result string for its result_code pair and strips surrounding quotes. A null map leaves every
 * field null.
 */
package app.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map Alipay's AuthTask returns: resultStatus "9000" with result_code "200" (taken from the
 * "&"-separated result string) means the authorisation went through.
 */
public final class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (result != null) {
            // For the result success="true"&result_code="200", the second pair gives "200" and
            // then 200. A later result_code pair overwrites an earlier one.
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code=")) {
                    resultCode = removeQuotes(pair.substring("result_code=".length()));
                }
            }
        }
    }

    private static String removeQuotes(String value) {
        // A lone " starts and ends with a quote but has length 1, so it is returned unchanged.
        if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultCode={" + resultCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
