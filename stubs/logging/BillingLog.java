// Stand-in for Google Play Billing's internal logging helper (BillingHelper): log lines and the
// response code / debug message of a service response bundle.
package logging;

import android.os.Bundle;
import android.util.Log;

public final class BillingLog {
    private BillingLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    /** RESPONSE_CODE of the bundle: 6 (error) for no bundle or a non-int value, 0 if absent. */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object responseCode = bundle.get("RESPONSE_CODE");
        if (responseCode == null) {
            info(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (responseCode instanceof Integer) {
            return (Integer) responseCode;
        }
        logWarn(tag, "Unexpected type for bundle response code: " + responseCode.getClass().getName());
        return 6;
    }

    /** DEBUG_MESSAGE of the bundle, or "" when there is none. */
    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return "";
        }
        Object debugMessage = bundle.get("DEBUG_MESSAGE");
        if (debugMessage == null) {
            info(tag, "getDebugMessageFromBundle() got null response code, assuming OK");
            return "";
        }
        if (debugMessage instanceof String) {
            return (String) debugMessage;
        }
        logWarn(tag, "Unexpected type for debug message: " + debugMessage.getClass().getName());
        return "";
    }
}
