package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.welsanor.frsiplibrary.R;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON request whose method, URL, headers and form body all follow from its RequestType. The
 * session supplies the context, the server host and the app token.
 */
public class ApiRequest extends JsonRequest<JSONObject> {
    public static final String LOG_TAG = ApiRequest.class.getSimpleName();
    public SessionStore session;
    public Context context;
    public Map<String, String> extraParams;
    public RequestType requestType;

    /**
     * Raw-URL constructor: the caller gives the method, URL and body. The type is fixed as
     * DeviceRegister, so getHeaders() sends the token header and getParams() adds no device
     * fields. The middle DefaultRetryPolicy argument is a fixed 3 here, not the getMaxRetries value.
     */
    public ApiRequest(SessionStore session, int method, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);

        // 15*1000 = 15000. The first and last arguments match the typed constructor; only the
        // middle one can differ.
        DefaultRetryPolicy socketPolicy = new DefaultRetryPolicy(15*1000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        setRetryPolicy(socketPolicy);
        setShouldCache(false);

        this.context = session.getContext();
        this.session = session;
        this.requestType = RequestType.DeviceRegister;
    }

    /**
     * Typed constructor: the method and the full URL are derived from requestType. The super call
     * runs before any field is set, so everything it uses is static. Passing true there logs the
     * request banner once; the body argument is null because getBody() builds the body.
     */
    public ApiRequest(SessionStore session, RequestType requestType, Map<String, String> params, Map<String, String> extra, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(getRequestMethod(requestType, true),
                buildFullUrl(session.getContext(), requestType, params, extra),
                null,
                listener,
                errorListener);

        // Login and Login_With_Gcm get 0 here; every other type gets 3.
        DefaultRetryPolicy socketPolicy = new DefaultRetryPolicy(15*1000, getMaxRetries(requestType), DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        setRetryPolicy(socketPolicy);
        setShouldCache(false);

        // Only POST types keep params for the form body. For GET types, buildRequestPath has
        // already put them in the URL, and extraParams stays null. Passing false avoids a second
        // banner.
        if (getRequestMethod(requestType, false) == Request.Method.POST)
            this.extraParams = params;


        this.context = session.getContext();
        this.session = session;
        this.requestType = requestType;
    }

    // Returns Volley's Request.Method.POST or Request.Method.GET
    public static int getRequestMethod(RequestType requestType, boolean logRequest)
    {
        // Any type without a case below stays GET, which includes all Get* types. The result goes
        // straight into the super call as the method.
        // ChangeUserExtra, SetPresence, BlockListDelete, ChangePassword and UpdateSpeedDial also
        // get POST, so the verb at the start of their path does not pick the method.
        int useMethod = Request.Method.GET;
        switch (requestType)
        {
            case AppTokenRequest:
                useMethod = Request.Method.POST;
                break;
            case AppTokenExpire:
                useMethod = Request.Method.POST;
                break;
            case AppTokenRefresh:
                useMethod = Request.Method.POST;
                break;
            case DeviceRegister:
                useMethod = Request.Method.POST;
                break;
            case DeviceUnRegister:
                useMethod = Request.Method.POST;
                break;
            case LogoutDevice:
                useMethod = Request.Method.POST;
                break;
            case LogoutAllDevice:
                useMethod = Request.Method.POST;
                break;
            case Login_With_Gcm: // fall through
            case Login:
                useMethod = Request.Method.POST;
                break;
            case ValidateTwoFaOtp:
                useMethod = Request.Method.POST;
                break;
            case AcknowledgeBmsAlarm:
            case PrepareCall:
            case BlockListCreate:
            case BlockListDelete:
            case ChangeUserExtra:
            case SetPresence:
                useMethod = Request.Method.POST;
                break;
            case ChangePassword:
            case ForgotPassword:
            case UpdateSpeedDial:
                useMethod = Request.Method.POST;
                break;
        }

        // write Logger log
        if (logRequest) {
            // Callers pass false when they only need the method, so each request logs its banner
            // once.
            StringBuilder builder = new StringBuilder();
            builder.append("********** Request: ").append(getRequestName(requestType)).append(" ").append((useMethod == Request.Method.POST) ? "(POST)" : "(GET)").append(" **********");
            Logger.log(builder.toString());
        }

        return useMethod;
    }

    /**
     * Headers for every request. Content-Type is fixed because getBody() always form-encodes the body.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> params = new HashMap<>();

        // headers request
        params.put("Content-Type", "application/x-www-form-urlencoded");
        Logger.log("Header: Content-Type = application/x-www-form-urlencoded");

        final String userAgent = SessionStore.getUserAgent(context);
        params.put("User-Agent", userAgent);
        Logger.log("User-Agent: " + userAgent);

        // client timestamp header
        final String clientTimestamp = (AppUtils.getCurrentTimeMillis()/1000) + ""; // current time in seconds
        // Integer division truncates, so 12999 ms becomes "12".
        params.put("X-Client-Timestamp", clientTimestamp);
        Logger.log("Header: X-Client-Timestamp = " + clientTimestamp);

        // Authorization header
        if (requestType != RequestType.Login && requestType != RequestType.Login_With_Gcm && requestType != RequestType.AppTokenRequest && requestType != RequestType.ValidateTwoFaOtp) { // for logging in, there is no authentication header
            // The token goes out for every type except Login, Login_With_Gcm, AppTokenRequest and
            // ValidateTwoFaOtp, including requests from the raw-URL constructor. The token value
            // itself is never logged.
            final String token = session.getAppToken();
            params.put("X-frSIP-App-Token",token);
            Logger.log("Header: X-frSIP-Mobile = [hidden]");
        } else {
            Logger.log("Header: X-frSIP-Mobile = n/a");
        }

        return params;
    }

    /**
     * Builds the JSONObject from response.data. An unsupported encoding or malformed JSON comes back
     * as a ParseError and is never thrown. A valid JSON array also ends up here, because only an
     * object is accepted.
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));

            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    // Returns a map of parameters to be used for a POST request.
    @Override
    public Map<String, String> getParams() {
        // Form fields for the body. Caller params are copied first, so any caller value for uuid,
        // model, device and the like is overwritten below for the login and token types.
        final Map<String, String> params = new HashMap<>();

        // extraParams are the parameters passed in via constructor
        if (extraParams != null) {
            for (final String key : extraParams.keySet()) {
                params.put(key, extraParams.get(key));
            }
        }

        if (requestType == RequestType.Login || requestType == RequestType.Login_With_Gcm || requestType == RequestType.ValidateTwoFaOtp) {
            // Only Login, Login_With_Gcm and ValidateTwoFaOtp send the full device description.
            params.put("uuid", AppUtils.getDeviceIdentifier(context));

            final String model = Build.MODEL;
            // retrieve app version name
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // bundleId stays empty if the package lookup fails.
            String bundleId = "";
            if (pInfo != null) {
                bundleId = pInfo.packageName;
            }

            params.put("model", model);
            params.put("version", pInfo.versionName);
            params.put("bundleId", bundleId);
            params.put("osVersion", Build.VERSION.RELEASE + "");
            String deviceName = null;
            // The adapter name is read only when an adapter exists and, from Android 12 on, BLUETOOTH_CONNECT
            // is granted. Otherwise, or if the name is null, the model string is sent as deviceName.
            BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
            if (myDevice != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                deviceName = myDevice.getName();
            }
            params.put("deviceName", deviceName == null ? params.get("model") : deviceName);
            params.put("device","Android");

        } else if (requestType == RequestType.AppTokenRequest) { // for request app token
            // AppTokenRequest, AppTokenRefresh and AppTokenExpire add only the device uuid to the
            // caller params.
            params.put("uuid", AppUtils.getDeviceIdentifier(context));
        } else if (requestType == RequestType.AppTokenRefresh || requestType == RequestType.AppTokenExpire) { // for refresh app token
            params.put("uuid", AppUtils.getDeviceIdentifier(context));
        } else if (requestType == RequestType.PrepareCall) { // prepares the call
            params.put("uuid", AppUtils.getDeviceIdentifier(context));
            params.put("device", "Android");
        }

        return params;
    }

    /**
     * With no fields the body is the one given to the raw-URL constructor (null if none);
     * otherwise it is the form built by encodeParams.
     */
    @Override
    public byte[] getBody() {
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            return encodeParams(params, getParamsEncoding());
        }
        return super.getBody();
    }
    /**
     * Both key and value are URL-encoded. For example, {a="x y"} gives "a=x+y&". Pair order
     * follows HashMap iteration, not insertion order. Returns null if the charset name is not
     * supported.
     */
    private byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }
        return null;
    }

    /**
     * Each server call. A new constant also needs a case in getRequestMethod, or it is sent as GET,
     * and in getRequestName, or it logs as "n/a". It also needs a case in buildRequestPath and an
     * entry in allTypes.
     */
    public enum RequestType {
        AppTokenRequest,
        AppTokenExpire,
        AppTokenRefresh,
        DeviceRegister,
        DeviceUnRegister,
        LogoutDevice,
        LogoutAllDevice,
        Login,
        Login_With_Gcm,
        ValidateTwoFaOtp,
        ChangePassword,
        ForgotPassword,
        SearchCorporateContact,
        GetPickupNeighbour,
        GetPickupPrefix,
        GetBmsAlarm,
        AcknowledgeBmsAlarm,
        PrepareCall,
        BlockListCreate,
        BlockListDelete,
        ChangeUserExtra,
        GetExtras,
        GetPermissions,
        GetBroadcastList,
        GetBlockList,
        GetVoiceMailCount,
        GetPresence,
        SetPresence,

        //Speed Dial
        GetSpeedDial,
        UpdateSpeedDial;

        /**
         * Kept by hand in declaration order, separate from values().
         */
        static public RequestType[]  allTypes() {
            return new RequestType[] { AppTokenRequest,AppTokenExpire,AppTokenRefresh,DeviceRegister,DeviceUnRegister,LogoutDevice,LogoutAllDevice,Login,Login_With_Gcm,ValidateTwoFaOtp,ChangePassword,ForgotPassword,
                                       SearchCorporateContact,GetPickupNeighbour,GetPickupPrefix,GetBmsAlarm,AcknowledgeBmsAlarm,PrepareCall,BlockListCreate,BlockListDelete,ChangeUserExtra,
                                       GetExtras,GetPermissions,GetBroadcastList, GetBlockList, GetVoiceMailCount, GetPresence, SetPresence, GetSpeedDial, UpdateSpeedDial };
        }
    }

    /**
     * Success listener that holds its type only so logResponse can label the log line.
     */
    public static abstract class JsonResponseListener implements Response.Listener<JSONObject> {
        public RequestType requestType;

        public JsonResponseListener(RequestType requestType) {
            this.requestType = requestType;
        }

        public void logResponse(JSONObject jsonObject) {
            Logger.log("Response(" + getRequestName(requestType) + "): " + jsonObject.toString());
        }
    }

    /**
     * Error listener: only a 401 in error.networkResponse.statusCode has an effect; every other error is only logged.
     */
    public static class TokenErrorListener implements Response.ErrorListener {
        public SessionStore session;
        public String requestName;
        // To inform listener that token is invalid
        public TokenErrorListener.InvalidTokenListener invalidTokenListener;

        public interface InvalidTokenListener {
            void onInvalidToken();
        }

        public TokenErrorListener(SessionStore session, RequestType requestType, InvalidTokenListener invalidTokenListener) {
            this.session = session;
            this.requestName = ApiRequest.getRequestName(requestType);
            this.invalidTokenListener = invalidTokenListener;
        }

        public TokenErrorListener(SessionStore session, String requestName, InvalidTokenListener invalidTokenListener) {
            this.session = session;
            this.requestName = requestName;
            this.invalidTokenListener = invalidTokenListener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // error.networkResponse is checked for null before its field is read, both here and in the 401 test.
            Logger.log("Error(" + requestName +"): " + error.getMessage() + " " + error.toString() + " " + (error.networkResponse != null ? error.networkResponse.statusCode : "") );

            // Handle only invalid token related error
            if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                // Invalidate the login session
                session.invalidateSession();

                Logger.log("Invalid token." );

                // Inform listener that token has expired
                if (invalidTokenListener != null) {
                    // The session is already invalidated when this runs, and a null listener is
                    // simply skipped.
                    invalidTokenListener.onInvalidToken();
                }
            }
        }
    }

    /**
     * Label used only in logs. Types without a case get "n/a".
     */
    public static String getRequestName(RequestType requestType) {
        switch (requestType) {
            case AppTokenRequest:
                return "App Token Request";
            case AppTokenExpire:
                return "AppTokenExpire";
            case AppTokenRefresh:
                return "App Token Refresh";
            case DeviceRegister:
                return "DeviceRegister";
            case DeviceUnRegister:
                return "DeviceUnRegister";
            case LogoutDevice:
                return "LogoutDevice";
            case LogoutAllDevice:
                return "LogoutAllDevice";
            case Login:
                return "Login";
            case Login_With_Gcm:
                return "Login with registration ID";
            case ValidateTwoFaOtp:
                return "2FA OTP Validation";
            case ChangePassword:
                return "ChangePassword";
            case ForgotPassword:
                return "ForgotPassword";
            case SearchCorporateContact:
                return "SearchCorporateContact";
            case GetPickupNeighbour:
                return "GetPickupNeighbour";
            case GetPickupPrefix:
                return "GetPickupPrefix";
            case GetExtras:
                return "GetExtras";
            case GetPermissions:
                return "GetPermissions";
            case GetBroadcastList:
                return "GetBroadcastList";
            case GetBlockList:
                return "GetBlockList";
            case GetVoiceMailCount:
                return "GetVoiceMailCount";
            case GetBmsAlarm:
                return "GetBmsAlarm";
            case AcknowledgeBmsAlarm:
                return "AcknowledgeBmsAlarm";
            case BlockListCreate:
                return "BlockListCreate";
            case BlockListDelete:
                return "BlockListDelete";
            case PrepareCall:
                return "PrepareCall";
            case ChangeUserExtra:
                return "ChangeUserExtra";
            case GetPresence:
                return "GetPresence";
            case SetPresence:
                return "SetPresence";
            case GetSpeedDial:
                return "GetSpeedDial";
        }
        return "n/a";
    }

    /**
     * Base URL plus path; for GET types the query string is already part of the path.
     */
    public static String buildFullUrl(Context context, RequestType requestType, Map<String, String> params, Map<String, String> extra) {
        final String url = getBaseUrl(context) + buildRequestPath(context, requestType, params, extra);
        Logger.log("Url: " + url);
        return url;
    }

    public static String buildRequestPath(Context context, RequestType requestType, Map<String, String> params, Map<String, String> extra) {
        String requestPath = null;
        final String companyName = context.getString(R.string.appUrl);

        // companyName is inserted only into paths that contain it. GetBmsAlarm and GetPermissions
        // read extra "user", GetPickupNeighbour reads "extension", and GetPresence, GetSpeedDial
        // and UpdateSpeedDial read "username". For these types, extra must be non-null, and a
        // missing key puts "null" into the path.
        switch (requestType) {
            case AppTokenRequest:
                requestPath = "post/" + companyName + "/token/request";
                break;
            case AppTokenExpire:
                requestPath = "post/" + companyName + "/token/expire";
                break;
            case AppTokenRefresh:
                requestPath = "post/" + companyName + "/token/refresh";
                break;
            case DeviceRegister:
                requestPath = "post/" + companyName + "/device/register";
                break;
            case DeviceUnRegister:
                requestPath = "post/" + companyName + "/device/unregister";
                break;
            case LogoutDevice:
                requestPath = "post/" + companyName + "/device/logout";
                break;
            case LogoutAllDevice:
                requestPath = "post/" + companyName + "/device/logoutall";
                break;
            case AcknowledgeBmsAlarm:
                requestPath = "post/bms/alarm/acknowledge";
                break;
            case SetPresence:
                requestPath = "put/healthcare/presence";
                break;
            case ChangePassword:
                requestPath = "v1/put/personal/password";
                break;
            case ForgotPassword:
                // An empty path sends the request to the base URL itself.
                requestPath = "";
                break;
            case PrepareCall:
                requestPath = "post/" + companyName + "/call";
                break;
            case Login_With_Gcm:
            case Login:
                requestPath = "post/" + companyName + "/device/login";
                break;
            case ValidateTwoFaOtp:
                requestPath = "post/" + companyName + "/device/login/validate";
                break;
            case BlockListCreate:
                requestPath = "post/" + companyName + "/blocklist";
                break;
            case BlockListDelete:
                requestPath = "delete/" + companyName + "/blocklist";
                break;
            case ChangeUserExtra:
                requestPath = "put/" + companyName + "/extra/";
                break;
            case GetBmsAlarm:
                requestPath = "get/bms/alarm/view/list/user/" + extra.get("user");
                break;
            case GetExtras:
                requestPath = "get/" + companyName + "/extra/view/list";
                break;
            case GetPickupNeighbour:
                String pickupNeighbour = extra.get("extension");
                requestPath = "get/user/callpickupgroup/pickupneighbours/" + pickupNeighbour;
                break;
            case GetPickupPrefix:
                requestPath = "get/user/callpickupgroup/pickupprefix";
                break;
            case SearchCorporateContact:
                requestPath = "get/phonebook/corporatephonebook/view/list";
                break;
            case GetPermissions:
                requestPath = "get/" + companyName + "/permission/" + extra.get("user");
                break;
            case GetBroadcastList:
                requestPath = "get/" + companyName + "/broadcastlist/view/list";
                break;
            case GetBlockList:
                requestPath = "get/" + companyName + "/blocklist/view/list";
                break;
            case GetVoiceMailCount:
                requestPath = "get/" + companyName + "/mwi";
                break;
            case GetPresence:
                requestPath = "get/healthcare/presence/" + extra.get("username");
                break;
            case GetSpeedDial:
                requestPath = "get/phonebook/speeddial/" + extra.get("username");
                break;
            case UpdateSpeedDial:
                requestPath = "put/phonebook/speeddial/" + extra.get("username");
        }

        // for GET requests the params are appended as query params
        if (getRequestMethod(requestType, false) == Request.Method.GET && params != null) {
            // The first param gets '?' and the rest get '&', in map order, each value URL-encoded.
            // For example, {limit=10} turns "get/x/mwi" into "get/x/mwi?limit=10".
            boolean firstParam = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                // append '?' sign if it is the first param
                if (firstParam) {
                    requestPath = requestPath + "?";
                    firstParam = false;
                } else {
                    requestPath = requestPath + "&";
                }
                requestPath = requestPath + param.getKey() + "=" + Uri.encode(param.getValue());
            }
        }

        return requestPath;
    }

    public static String getBaseUrl(Context context) {
        return "https://" + SessionStore.getHttpsAddress(context) + "/RESTful/index.php/";
    }

    /**
     * Used only by the typed constructor; the raw-URL constructor passes a fixed 3.
     */
    public final int getMaxRetries(RequestType requestType) {
        if (requestType == RequestType.Login || requestType == RequestType.Login_With_Gcm) {
            return 0; // 0 means no retry for log in
        }

        return 3;
    }
}
