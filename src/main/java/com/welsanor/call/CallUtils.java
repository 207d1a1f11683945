package com.welsanor.call;

import com.welsanor.call.service.FrsipCallService;
import com.welsanor.frsiplibrary.applications.FrsipApplication;

import org.linphone.core.Address;
import org.linphone.core.Call;

/**
 * Names for calls and addresses, and the app's call service.
 */
public class CallUtils {
    private static final CallUtils instance = new CallUtils();

    public static CallUtils getInstance() {
        return instance;
    }

    public Class<? extends FrsipCallService> getCallServiceClass() {
        return FrsipCallService.class;
    }

    /** The address's display name, else the name the application gives its user part. */
    public static String getAddressDisplayName(FrsipApplication app, Address address) {
        String displayName = address.getDisplayName();
        return displayName != null && !displayName.isEmpty() ? displayName : app.getDisplayName(address.getUsername());
    }

    public static String getCallDisplayName(FrsipApplication app, Call call) {
        return getAddressDisplayName(app, call.getRemoteAddress());
    }
}
