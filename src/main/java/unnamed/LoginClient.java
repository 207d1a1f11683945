/*
 * Signs a user in against the REST server and finishes a second-factor sign-in. login sends the
 * credentials; a reply with twoFactor set hands them back with the code's expiry, and the caller
 * later passes them, plus the code, to verifyOtp. Both requests pass through send, which records
 * the address in SessionStore and queues an ApiRequest on the session's Volley queue. On success
 * the reply's feature flags are saved through AppUtils before the callback runs, and errorMessage
 * turns failures into text, preferring the server's own error field.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a user in at the REST server (device/login). Where the account asks for a second factor,
 * the server mails a code instead, and verifyOtp (device/login/validate) completes the sign-in.
 */
public final class LoginClient {

    /**
     * onTwoFactorRequired carries everything verifyOtp needs, so the caller can keep it until the
     * user enters the code.
     */
    public interface LoginCallback {
        void onFailure(String errorResponse);

        void onSuccess(String username, String password, String addressResult);

        void onTwoFactorRequired(String proxyDomain, String username, String password, boolean isQrCode,
                                 String pushToken, String deviceName, Long expiryTime);
    }

    public interface VerificationCallback {
        void onFailure(String errorMsg);

        void onSuccess(String sipUsername, String sipPassword, String addressResult);

        void onWrongCode();
    }

    public static void login(Context context, String address, String username, String password, boolean isQrCode,
                             String pushToken, String deviceName, LoginCallback callback) {
        // A null or empty push token picks the plain Login request; any other token picks
        // Login_With_Gcm and is also sent as pushToken by params.
        ApiRequest.RequestType type = pushToken == null || pushToken.isEmpty()
                ? ApiRequest.RequestType.Login : ApiRequest.RequestType.Login_With_Gcm;
        send(context, address, type, params(username, password, isQrCode, pushToken), response -> {
            // optBoolean gives false when the field is absent, so a reply without twoFactor counts
            // as a finished sign-in.
            if (response.optBoolean("twoFactor")) {
                // the expiry is the code's lifetime in minutes
                callback.onTwoFactorRequired(address, username, password, isQrCode, pushToken, deviceName,
                        response.optLong("expiryTime"));
            } else {
                storeServerFeatures(context, response);
                // The reply's address wins when present; otherwise the address the user signed in
                // at is reported back.
                callback.onSuccess(username, password, response.optString("address", address));
            }
        }, error -> callback.onFailure(errorMessage(error)));
    }

    public static void verifyOtp(Context context, String address, String username, String password, boolean isQrCode,
                                 String pushToken, String deviceName, String registrationId, String code,
                                 VerificationCallback callback) {
        Map<String, String> params = params(username, password, isQrCode, pushToken);
        params.put("code", code);
        if (registrationId != null) {
            params.put("registrationId", registrationId);
        }
        send(context, address, ApiRequest.RequestType.ValidateTwoFaOtp, params, response -> {
            storeServerFeatures(context, response);
            callback.onSuccess(response.optString("sipUsername"), response.optString("sipPassword"),
                    response.optString("address", address));
        }, error -> {
            // Only an error reply whose JSON has wrongCode true means a mistyped code; empty or
            // non-JSON replies go to onFailure.
            if (errorReply(error).optBoolean("wrongCode")) {
                callback.onWrongCode();
            } else {
                callback.onFailure(errorMessage(error));
            }
        });
    }

    private static Map<String, String> params(String username, String password, boolean isQrCode, String pushToken) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("isQrCode", String.valueOf(isQrCode));
        if (pushToken != null && !pushToken.isEmpty()) {
            params.put("pushToken", pushToken);
        }
        return params;
    }

    /** Requests go to the address the user signs in at. */
    private static void send(Context context, String address, ApiRequest.RequestType type, Map<String, String> params,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null or empty address is not written to SessionStore.
        if (address != null && !address.isEmpty()) {
            SessionStore.setHttpsAddress(context, address);
        }
        SessionStore session = SessionStore.getInstance(context);
        session.getRequestQueue().add(new ApiRequest(session, type, params, null, listener, errorListener));
    }

    /** What the server's sign-in reply says the account may use. */
    private static void storeServerFeatures(Context context, JSONObject response) {
        // Each flag missing from the reply is stored as false, and a missing version as an empty
        // string, the opt getters' defaults.
        AppUtils.setLastLoginServerVersion(context, response.optString("serverVersion"));
        AppUtils.setActiveChangePassword(context, response.optBoolean("changePassword"));
        AppUtils.setMessagingEnabled(context, response.optBoolean("messaging"));
        AppUtils.setHttpNumberingPlan(context, response.optBoolean("httpNumberingPlan"));
        AppUtils.setHttpNumberingPlanEnabled(context, response.optBoolean("httpNumberingPlanEnabled"));
        AppUtils.setPttLicense(context, response.optBoolean("pttLicense"));
        AppUtils.setEchoCalibration(context, response.optBoolean("echoCalibration"));
    }

    /** The server's JSON reply to a failed request; empty when it sent none. */
    private static JSONObject errorReply(VolleyError error) {
        // Volley gives no networkResponse for failures such as timeouts; then, or when the body is
        // not JSON, an empty object lets callers' opt lookups fall back to defaults.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                return new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
            } catch (JSONException e) {
                Logger.log("no JSON in the error reply: %s", e.getMessage());
            }
        }
        return new JSONObject();
    }

    /** The server's own message for a failed request, else Volley's. */
    public static String errorMessage(VolleyError error) {
        // Example: a body {"error":"Locked"} gives Locked; with no error field, the exception's
        // message is used, or its toString when that is null.
        String message = errorReply(error).optString("error");
        if (message.isEmpty()) {
            message = error.getMessage() != null ? error.getMessage() : error.toString();
        }
        return message;
    }
}
