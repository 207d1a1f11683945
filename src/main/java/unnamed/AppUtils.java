/*
 * Static helpers for an Android calling and messaging client. Most members are thin getters and
 * setters over entries in the default shared preferences: feature switches, server licenses, the
 * last server version, the server time zone and per-account presence. Others format dates, times
 * and phone numbers, read device power, audio and Bluetooth state, and build a device id that is
 * kept across restarts. State shared across calls lives in three static fields: the cached server
 * time difference, the application key and the device UUID held by the nested holder class.
 * setServerTimezone must run before the time-difference and time-zone readers return server-based
 * values; until then they fall back to defaults.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsanor.frsiplibrary.R;
import com.welsanor.frsiplibrary.fcm.FcmUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Within this class it only prefixes the build manufacturer and model debug line written by
     * the device-model check.
     */
    public static final String TAG = "jq4";

    /**
     * Prefix that addSmsPrefix adds and stripSmsPrefix removes, so "1234" becomes "sms_1234" and
     * back.
     */
    public static final String STR_SMS_IDENTIFIER = "sms_";
    /**
     * Keys for the default shared preferences. Each key must be read with the same type it was
     * written with, because a getBoolean on a key stored as a string throws a ClassCastException.
     */
    public static final String PREF_LAST_LOGIN_SERVER_VERSION = "pref_last_login_server_version";
    public static final String PREF_CHECK_USER_PRESENCE_FOR_CALLS = "pref_check_user_presence_for_calls";
    /**
     * Stored as a string and parsed back to an int by getContactsOrder.
     */
    public static final String PREF_CONTACTS_ORDER_BY = "pref_contacts_order_by";
    /**
     * Holds the server's UTC offset in seconds as a long. The next key caches the time-zone ID
     * derived from it.
     */
    public static final String PREF_SERVER_TIMEZONE = "com.welsanor.key.server.timezone";
    public static final String PREF_SERVER_TIMEZONE_STR = "com.welsanor.key.server.timezone.str";
    /**
     * Used as a suffix: the extension is put in front, so each extension keeps its own count.
     */
    public static final String PREF_VOICEMAIL_COUNT = "com.welsanor.key.voicemail.count";
    public static final String PREF_FIRST_LAUNCH = "pref_first_launch";
    public static final String PREF_BMS_SERVER_LICENSE = "com.welsanor.key.bms.server.license";
    public static final String PREF_PTT_SERVER_LICENSE = "com.welsanor.key.ptt.server.license";
    public static final String PREF_SMS_SERVER_LICENSE = "com.welsanor.key.sms.server.license";
    public static final String PREF_USE_HTTP_IN_NUMBERING_PLAN = "com.welsanor.key.use.http.in.numbering.plan";
    public static final String PREF_USE_HTTP_IN_NUMBERING_PLAN_ENABLED = "com.welsanor.key.use.http.in.numbering.plan.enabled";
    public static final String PREF_MEETME_CONFERENCE_ENABLED = "com.welsanor.key.meetme.conference.enabled";
    public static final String PREF_SERVER_SIDE_CONFERENCE_ENABLED = "com.welsanor.key.server.side.conference.enabled";
    public static final String PREF_CALL_PULL = "com.welsanor.key.call.pull";
    public static final String PREF_HEALTHCARE_HOME_URL = "com.welsanor.key.healthcare.home.url";
    public static final String PREF_MESSAGING_ENABLED = "com.welsanor.key.messaging.enabled";
    public static final String PREF_SUPPORT_FAVORITE = "com.welsanor.key.support_favorite";
    public static final String PREF_SERVER_FOUR_POINT_ZERO = "com.welsanor.key.server.four_point_zero";
    /**
     * Unlike the other keys, this one is read and written through the androidx PreferenceManager
     * in isPushMode and setPushMode.
     */
    public static final String PREF_PUSH_MODE = "preference_push_mode";
    public static final String PREF_AUTO_START_WAS_ASKED = "com.welsanor.key.auto.start.was.asked_ver2";
    public static final String PREF_PUSH_TO_TALK_CONTROLLED_WITH_HEADSET = "preference_push_to_talk_controlled_with_headset";
    public static final String PREF_LOCAL_SERVER_DOWNLOAD_LOG = "com.welsanor.key.local.server.download.log";
    public static final String PREF_ACTIVE_CHANGE_PASSWORD = "ActiveChangePassword";
    public static final String PREF_CALL_PARKING = "CallParking";
    public static final String PREF_ECHO_CALIBRATION = "echoCalibration";
    public static final String PREF_SUPPORT_PHONEBOOK_GROUP_HIERARCHY = "com.welsanor.key.support_phonebook_group_hierarchy";
    /**
     * Name of a separate private preferences file that holds only the generated device UUID, apart
     * from the default preferences.
     */
    private static final String DEVICE_PREFERENCE_NAME = "device_id.xml";
    private static final String PREF_DEVICE_ID = "device_id";
    /**
     * The message permission is kept as a JSON string in its own preferences file, not in the
     * default one.
     */
    private static final String PREF_MESSAGE_INFO_PERMISSION = "com.welsanor.messaging.model.MessageInfo.PREF_MESSAGE_INFO_PERMISSION";
    /**
     * Once a migration flag is true, the matching folder migration returns without touching
     * storage.
     */
    private static final String ACUTE_FOLDER_MIGRATED_KEY = "com.welsanor.messaging.application.MessagingApplication.FRSIP_TO_WELSANOR_ACUTE_FOLDER";
    private static final String MOBILE_FOLDER_MIGRATED_KEY = "com.welsanor.messaging.application.MessagingApplication.FRSIP_TO_WELSANOR_MOBILE_FOLDER";
    /**
     * The presence state and status keys get the current user key put in front of them, so each
     * account keeps its own last presence.
     */
    private static final String LAST_SAVED_PRESENCE_INFO_STATE = "com.welsanor.messaging.presence.state";
    private static final String LAST_SAVED_PRESENCE_INFO_STATUS = "com.welsanor.messaging.presence.status";

    /**
     * Cached difference in seconds between the server offset and the device's raw offset. -1 means
     * it has not been computed yet, so getServerTimeDiff computes it on the next call.
     */
    public static long serverTimeDiff = -1L;

    /**
     * Returns an empty string when no status was saved for the current user key.
     */
    public static String getPresenceStatus(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getString(UserAccount.getUserKey(ctx) + LAST_SAVED_PRESENCE_INFO_STATUS, "");
    }

    /**
     * Falls back to the AVAILABLE state's value when nothing has been saved for this account.
     */
    public static int getPresenceState(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getInt(UserAccount.getUserKey(ctx) + LAST_SAVED_PRESENCE_INFO_STATE, PresenceState.AVAILABLE.getValue());
    }

    /**
     * Returns "" before any login has stored a version. isVersionAtLeast treats "" as lower than
     * any digit-led version, because padding turns it into ten spaces, and a space sorts before
     * any digit.
     */
    public static String getServerVersion(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getString(PREF_LAST_LOGIN_SERVER_VERSION, "");
    }

    /**
     * Returns a boxed Boolean. It is never null here, because the stored flag defaults to false.
     */
    public static Boolean isPresenceCheckForCalls(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getBoolean(PREF_CHECK_USER_PRESENCE_FOR_CALLS, false);
    }

    /**
     * Prefers the cached ID string. Without one, it derives an ID from the stored offset and
     * writes it back, so later calls skip the lookup. Example: a stored 3600 seconds becomes
     * 3,600,000 ms, and the first ID with that raw offset is returned. Returns null when no offset
     * was stored or no zone matches.
     */
    public static TimeZone getServerTimeZone(Context ctx) {
        String timeZoneStr = PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getString(PREF_SERVER_TIMEZONE_STR, null);

        Logger.info("get time zone:%s", timeZoneStr);

        if (timeZoneStr != null) {
            return TimeZone.getTimeZone(timeZoneStr);
        } else {
            long timeOffsetSeconds = PreferenceManager
                    .getDefaultSharedPreferences(ctx)
                    .getLong(PREF_SERVER_TIMEZONE, -1);

            // -1 is the "nothing stored" default used just above. The cast applies to the seconds
            // before the multiplication, so the product is an int; real offsets of up to 14 hours
            // (50,400,000 ms) fit in an int.
            String newTimeZone = timeOffsetSeconds == -1 ? null : timeZoneIdFromOffset((int) timeOffsetSeconds * 1000);

            // Writing null removes the cached key in SharedPreferences. So when no ID can be
            // derived, nothing is cached, and every call repeats the offset lookup.
            PreferenceManager
                    .getDefaultSharedPreferences(ctx)
                    .edit()
                    .putString(PREF_SERVER_TIMEZONE_STR, newTimeZone)
                    .apply();

            if (newTimeZone != null) {
                return TimeZone.getTimeZone(newTimeZone);
            }
        }

        return null;
    }

    /**
     * Expects milliseconds. Picks the first ID that TimeZone lists for that raw offset. Zones
     * sharing a raw offset can follow different daylight-saving rules, so the returned zone
     * matches the offset but not necessarily the server's exact zone. Returns null, and logs an
     * error, when no zone uses the offset.
     */
    public static String timeZoneIdFromOffset(int diff) {
        String[] timeZones = TimeZone.getAvailableIDs(diff);

        String timeZoneStr = timeZones != null && timeZones.length > 0 ? timeZones[0] : null;
        if (timeZoneStr == null) {
            Logger.error("unable to set time zone, diff:%d", diff);
        } else {
            Logger.info("set time zone:%s", timeZoneStr);
        }
        return timeZoneStr;
    }

    /**
     * Reads PREF_USE_HTTP_IN_NUMBERING_PLAN_ENABLED, which setHttpNumberingPlanEnabled writes.
     * isHttpNumberingPlanEnabled reads the other key, which setHttpNumberingPlan writes.
     */
    public static boolean isHttpNumberingPlanActive(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getBoolean(PREF_USE_HTTP_IN_NUMBERING_PLAN_ENABLED, false);
    }

    /**
     * Runs only on mobile builds. It renames a fixed old folder in external storage to a folder
     * named after the app_name string resource. The migrated flag is written only after a
     * successful rename, so a failed attempt is retried on the next call.
     */
    public static void migrateMobileFolder(Context context) {
        if (!DeviceFeatures.isMobileBuild(context)) {
            return;
        }
        Logger.debug("trying to migrate frsip mobile folder if it exists");
        Log.d("fearless", "trying to migrate frsip mobile folder if it exists");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean alreadyMigrated = sp.getBoolean(MOBILE_FOLDER_MIGRATED_KEY, false);
        File oldFolder;
        oldFolder = new File(Environment.getExternalStorageDirectory() + "/frSIP Mobile");
        // Nothing happens when the flag is already set or the old folder is absent. In the second
        // case the flag stays false, so the existence check repeats on every call.
        if (!alreadyMigrated && oldFolder.exists()) {
            File newFolder;
            newFolder = new File(Environment.getExternalStorageDirectory() + "/" + getAppName(context));
            // File.delete succeeds only for a plain file or an empty directory. If the target
            // holds content, it stays, and the rename below may then fail.
            if (newFolder.exists()) {
                Logger.debug("Acme Mobile already exists. will try to delete first so renaming will be successful.");
                Log.d("fearless", "Acme Mobile already exists. will try to delete first so renaming will be successful.");
                boolean isDeleted =newFolder.delete();
                if (isDeleted) {
                    Logger.debug("Acme Mobile deleted.");
                    Log.d("fearlees", "Acme Mobile deleted.");
                } else {
                    Logger.debug("Failed to delete new folder.. rename might fail...");
                    Log.e("fearless", "Failed to delete new folder.. rename might fail...");
                }
            }
            // renameTo reports failure by returning false rather than throwing, so the result
            // decides whether the migration counts as done.
            boolean success = oldFolder.renameTo(newFolder);
            if (success) {
                Logger.debug("Successful in renaming directory");
                Log.d("fearless", "Successful in renaming directory");
                sp.edit().putBoolean(MOBILE_FOLDER_MIGRATED_KEY, true).apply();
            } else {
                Logger.error("oldDirectory cannot be named to Acme Mobile");
                Log.e("fearless", "oldDirectory cannot be named to Acme Mobile");
            }
        }
    }

    /**
     * Same steps as the mobile migration, but gated on the acute build and using its own old
     * folder and flag. Both migrations target the same app_name folder.
     */
    public static void migrateAcuteFolder(Context context) {
        if (!DeviceFeatures.isAcuteBuild()) {
            return;
        }
        Logger.debug("trying to migrate frsip acute folder if it exists");
        Log.d("fearless", "trying to migrate frsip acute folder if it exists");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean alreadyMigrated = sp.getBoolean(ACUTE_FOLDER_MIGRATED_KEY, false);
        File oldFolder;
        oldFolder = new File(Environment.getExternalStorageDirectory() + "/frSIP Acute");
        if (!alreadyMigrated && oldFolder.exists()) {
            File newFolder;
            newFolder = new File(Environment.getExternalStorageDirectory() + "/" + getAppName(context));
            if (newFolder.exists()) {
                Logger.debug("Acme Acute already exists. will try to delete first so renaming will be successful.");
                Log.d("fearless", "Acme Acute already exists. will try to delete first so renaming will be successful.");
                boolean isDeleted =newFolder.delete();
                if (isDeleted) {
                    Logger.debug("Acme Acute deleted.");
                    Log.d("fearlees", "Acme Acute deleted.");
                } else {
                    Logger.debug("Failed to delete new folder.. rename might fail...");
                    Log.e("fearless", "Failed to delete new folder.. rename might fail...");
                }
            }
            boolean success = oldFolder.renameTo(newFolder);
            if (success) {
                Logger.debug("Successful in renaming directory");
                Log.d("fearless", "Successful in renaming directory");
                sp.edit().putBoolean(ACUTE_FOLDER_MIGRATED_KEY, true).apply();
            } else {
                Logger.error("oldDirectory cannot be named to Acme Acute");
                Log.e("fearless", "oldDirectory cannot be named to Acme Acute");
            }
        }
    }

    /**
     * A null context yields 0 without touching preferences. The stored value is a string, so any
     * non-numeric content makes parseInt throw a NumberFormatException.
     */
    public static int getContactsOrder(Context ctx) {
        return ctx != null ?
                Integer.parseInt(
                        PreferenceManager
                                .getDefaultSharedPreferences(ctx)
                                .getString(PREF_CONTACTS_ORDER_BY, "0")) : 0;
    }

    /**
     * Writes the order as a string, for example 2 becomes "2", so that getContactsOrder's
     * getString and parseInt can read it back.
     */
    public static void setContactsOrder(Context ctx, int order) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(PREF_CONTACTS_ORDER_BY, "" + order);
        editor.apply();
    }

    /**
     * The key text comes from the pref_autostart_key string resource, so this reader and
     * setAutoStart stay in step only while both use that resource.
     */
    public static boolean isAutoStartEnabled(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getBoolean(ctx.getString(R.string.pref_autostart_key), false);
    }

    public static boolean isAutoStartAsked(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getBoolean(PREF_AUTO_START_WAS_ASKED, false);
    }

    /**
     * The flag can only be set to true here. No method in this class clears it.
     */
    public static void setAutoStartAsked(Context ctx) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_AUTO_START_WAS_ASKED, true)
                .apply();
    }

    public static void setAutoStart(Context ctx, boolean value) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(ctx.getString(R.string.pref_autostart_key), value)
                .apply();
    }

    public static boolean isPushMode(Context ctx) {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(PREF_PUSH_MODE, false);
    }

    /**
     * Unlike most setters here, it uses commit(): the write happens synchronously and the result
     * tells whether it succeeded. The Boolean argument is unboxed, so null throws a
     * NullPointerException.
     */
    public static boolean setPushMode(Context ctx, Boolean isPushMode) {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(PREF_PUSH_MODE, isPushMode).commit();
    }

    public static void setFirstLaunch(Context ctx, boolean firstLaunch) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_FIRST_LAUNCH, firstLaunch)
                .apply();
    }

    /**
     * Defaults to true, so every launch counts as the first until setFirstLaunch(false) is stored.
     */
    public static boolean isFirstLaunch(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(PREF_FIRST_LAUNCH, true);
    }

    public static void setLastLoginServerVersion(Context ctx, String serverVersion) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putString(PREF_LAST_LOGIN_SERVER_VERSION, serverVersion)
                .apply();
    }

    /**
     * The timezone argument is the server's UTC offset in seconds. The raw offset and its derived
     * ID are stored in one edit. Passing true to getServerTimeDiff then replaces the cached
     * difference, so readers see the new server at once.
     */
    public static void setServerTimezone(Context ctx, long timezone) {
        Logger.verbose("setServerTimezone timezone, %d", timezone);

        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        ed.putLong(PREF_SERVER_TIMEZONE, timezone);
        ed.putString(PREF_SERVER_TIMEZONE_STR, timeZoneIdFromOffset((int) timezone * 1000));
        ed.apply();
        getServerTimeDiff(timezone, true);
    }

    /**
     * Defaults to 0 (UTC) when nothing is stored. getServerTimeZone instead uses -1 to mean "not
     * stored".
     */
    public static long getStoredServerTimezone(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong(PREF_SERVER_TIMEZONE, 0);
    }

    /**
     * Once serverTimeDiff is cached, the stored offset read here no longer changes the result,
     * because override is false.
     */
    public static long getStoredServerTimeDiff(Context ctx) {
        long serverTimezone = getStoredServerTimezone(ctx);
        return getServerTimeDiff(serverTimezone, false);
    }

    /**
     * Returns the server offset minus the device's raw offset, in seconds. The raw offset leaves
     * out daylight saving. Example: server 3600 and a device raw offset of -18,000,000 ms give
     * -18000, so the difference is 3600 - (-18000) = 21600. With override false and a cached
     * value, serverTimezone is ignored.
     */
    public static long getServerTimeDiff(long serverTimezone, boolean override) {

        // The difference is cached until it is forced to be recomputed
        if (serverTimeDiff == -1 || override) {
            TimeZone timeZone = TimeZone.getDefault();
            long timeZoneGMT = timeZone.getRawOffset() / 1000;
            serverTimeDiff = serverTimezone - timeZoneGMT;

            Logger.info("getServerTimeDiff, timeZoneGMT:%d serverTimeDiff:%d serverGMT:%d", timeZoneGMT, serverTimeDiff, serverTimezone);
        }
        return serverTimeDiff;
    }

    /**
     * The key is the extension followed by the voicemail suffix, so extension "201" and extension
     * "202" keep separate counts. getVoicemailCount reads them back with a default of 0.
     */
    public static void setVoicemailCount(Context ctx, String extension, int voicemailCount) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putInt(extension + PREF_VOICEMAIL_COUNT, voicemailCount)
                .apply();
    }

    /**
     * isBmsLicensed reads this flag back and reports false until it has been set.
     */
    public static void setBmsLicense(Context ctx, boolean value) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_BMS_SERVER_LICENSE, value)
                .apply();

        Logger.debug("Setting BMS access to " + value);
    }

    public static void setPttLicense(Context ctx, boolean licensed) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_PTT_SERVER_LICENSE, licensed)
                .apply();
        Logger.debug("Setting PTT access to : %s", licensed);
    }

    public static void setSmsLicense(Context ctx, boolean value) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_SMS_SERVER_LICENSE, value)
                .apply();

        Logger.debug("Setting SMS access to " + value);
    }

    public static void setCallPull(Context ctx, boolean callPull) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_CALL_PULL, callPull)
                .apply();
    }

    public static void setMeetMeConference(Context ctx, boolean enabled) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_MEETME_CONFERENCE_ENABLED, enabled)
                .apply();
    }

    /**
     * Both values are written under keys prefixed with the current user key. getPresenceState and
     * getPresenceStatus read them back for the same account only.
     */
    public static void savePresence(Context ctx, int state, String status){
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putInt(UserAccount.getUserKey(ctx) + LAST_SAVED_PRESENCE_INFO_STATE, state)
                .apply();
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putString(UserAccount.getUserKey(ctx) + LAST_SAVED_PRESENCE_INFO_STATUS, status)
                .apply();
    }

    public static void setServerSideConference(Context ctx, boolean enabled) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_SERVER_SIDE_CONFERENCE_ENABLED, enabled)
                .apply();
    }

    public static void setMessagingEnabled(Context ctx, boolean enabled) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_MESSAGING_ENABLED, enabled)
                .apply();
    }

    public static void setHealthcareHomeUrl(Context ctx, String healthcareHomeUrl) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putString(PREF_HEALTHCARE_HOME_URL, healthcareHomeUrl)
                .apply();
    }

    public static String getHealthcareHomeUrl(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getString(PREF_HEALTHCARE_HOME_URL, "");
    }

    public static void setSupportFavorite(Context ctx, boolean visible) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_SUPPORT_FAVORITE, visible)
                .apply();
    }

    public static void setFourPointZero(Context ctx, boolean fourPointZero) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_SERVER_FOUR_POINT_ZERO, fourPointZero)
                .apply();
    }

    public static void setLocalDownloadLog(Context ctx, boolean enabled) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_LOCAL_SERVER_DOWNLOAD_LOG, enabled)
                .apply();
    }

    public static void setActiveChangePassword(Context ctx, boolean enabled) {
        PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(PREF_ACTIVE_CHANGE_PASSWORD, enabled)
                .apply();
    }

    /**
     * Stores the permission's JSON text in the dedicated message-info preferences file that
     * getMessagePermission reads.
     */
    public static void saveMessagePermission(Context ctx, MessagePermission info) {
        SharedPreferences.Editor ed = ctx.getSharedPreferences("com.welsanor.messaging.model.MessageInfo", Context.MODE_PRIVATE)
                .edit();
        ed.putString(PREF_MESSAGE_INFO_PERMISSION, info.toJson().toString());
        ed.apply();
    }

    /**
     * When nothing is stored, the value is "", and new JSONObject("") throws a JSONException.
     * That, or malformed JSON, leads to the fallback. In the fallback all nine permissions get the
     * same value: granted unless DeviceFeatures reports that permissions are restricted.
     */
    public static MessagePermission getMessagePermission(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("com.welsanor.messaging.model.MessageInfo", Context.MODE_PRIVATE);

        String settings = pref.getString(PREF_MESSAGE_INFO_PERMISSION, "");

        try {
            return MessagePermission.fromJson(new JSONObject(settings));
        } catch (JSONException e) {
            Logger.debug("Permission feature is not yet available for frSIP apps.");
            return new MessagePermission(
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted(),
                    !DeviceFeatures.isPermissionRestricted()
                    );
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers in this process. Every extra goes in as a
     * String extra, and a null map sends the bare action.
     */
    public static void sendBroadcastWithExtras(Context context, String action, Map<String, String> extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            final Set<String> keys = extras.keySet();
            for (String key : keys) {
                intent.putExtra(key, extras.get(key));
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Frames are joined with no separator or line break. A null or empty array gives "".
     */
    public static String stackTraceToString(StackTraceElement[] elements) {
        StringBuilder builder = new StringBuilder();
        if (elements != null && elements.length > 0) {
            for (StackTraceElement element : elements) {
                builder.append(element.toString());
            }
        }
        return builder.toString();
    }

    /**
     * replace removes every occurrence, not only a leading one, so "sms_a_sms_b" becomes "a_b".
     * Null gives "".
     */
    public static String stripSmsPrefix(String strAccount) {
        if (strAccount == null) {
            return "";
        }
        return strAccount.replace(STR_SMS_IDENTIFIER, "");
    }

    /**
     * The prefix is added even if it is already there, so "sms_1" becomes "sms_sms_1". Null gives
     * "".
     */
    public static String addSmsPrefix(String strAccount) {
        if (strAccount == null) {
            return "";
        }
        return STR_SMS_IDENTIFIER + strAccount;
    }

    public static int getVoicemailCount(Context ctx, String extension) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getInt(extension + PREF_VOICEMAIL_COUNT, 0);
    }

    /**
     * A missing entry for its own package should not occur at runtime. If it does, the checked
     * exception is wrapped in a RuntimeException.
     */
    public static int getVersionCode(Context ctx) {
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Joins the package name and the persisted device UUID with a semicolon, for example
     * "<package>;<uuid>".
     */
    public static String getDeviceIdentifier(Context activity) {
        return activity.getPackageName() + ";" + DeviceIdHolder.getDeviceId(activity);
    }

    /**
     * mutate() gives this drawable its own state, so the filter does not spread to other drawables
     * loaded from the same resource. MULTIPLY turns white areas into the given color and keeps
     * black areas black.
     */
    public static Drawable tintDrawable(Drawable d, int color) {
        d.mutate();
        d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));

        return d;
    }

    public static String formatDateWithYear(int year, int monthOfYear, int dayOfMonth) {
        return formatDate(year, monthOfYear, dayOfMonth, true);
    }

    /**
     * monthOfYear is 1-based and shifted down for Calendar. Without the year, the year argument is
     * ignored and only month and day are shown. With it, the date is formatted in the locale's
     * MEDIUM date style.
     */
    public static String formatDate(int year, int monthOfYear, int dayOfMonth, boolean includeYear) {
        if (!includeYear) {
            return formatMonthDay(monthOfYear, dayOfMonth);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear - 1, dayOfMonth);
            return formatDateShort(cal.getTimeInMillis());
        }
    }

    /**
     * Builds "MM-dd" text, parses it, and formats it with the full month name. For example, (3, 5)
     * gives "03-05", which becomes "March 5" in an English locale. If parsing fails, the padded
     * "03-05" text is returned.
     */
    public static String formatMonthDay(int monthOfYear, int dayOfMonth) {
        String monthDay = padTwoDigits(monthOfYear) + "-" + padTwoDigits(dayOfMonth);
        try {
            Date date = new SimpleDateFormat("MM-dd", Locale.getDefault()).parse(monthDay);
            // Japanese and Chinese dates end with the day character
            String daySuffix = Locale.getDefault().getLanguage().equals(Locale.JAPAN.getLanguage())
                    || Locale.getDefault().getLanguage().equals(Locale.CHINA.getLanguage()) ? "\u65e5" : "";
            return new SimpleDateFormat("MMMM d" + daySuffix, Locale.getDefault()).format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return monthDay;
        }
    }

    /**
     * Splits the milliseconds into whole hours and leftover minutes; seconds are dropped. It then
     * reads that as a time of day and formats it in the locale's SHORT time style. Example:
     * 5,400,000 ms gives 1 h and 30 min, so "01:30", shown as "1:30 AM" in US English. The parser
     * is lenient by default, so 25 hours rolls over to "1:00 AM". Any exception falls back to the
     * padded "HH:mm" text.
     */
    public static String formatDuration(long milliSeconds) {
        String strDuration;

        long hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds - TimeUnit.HOURS.toMillis(hours));

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date dt = sdf.parse(padTwoDigits((int) hours) + ":" + padTwoDigits((int) minutes));

            DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
            strDuration = df.format(dt.getTime());
        } catch (Exception ee) {
            strDuration = padTwoDigits((int) hours) + ":" + padTwoDigits((int) minutes);
        }

        return strDuration;
    }

    /**
     * Converts hour and minute fields to milliseconds and formats them through formatDuration, so
     * (1, 30) takes the same path as 5,400,000 ms.
     */
    public static String formatDurationHm(int dtHour, int dtMinute) {
        return formatDuration(toDurationMillis(dtHour, dtMinute));
    }

    /**
     * Example: (1, 30) gives 3,600,000 + 1,800,000 = 5,400,000 ms. Values are not range-checked.
     */
    public static long toDurationMillis(int hourOfDay, int minute) {
        return TimeUnit.HOURS.toMillis(hourOfDay) + TimeUnit.MINUTES.toMillis(minute);
    }

    /**
     * monthOfYear is 1-based and parsed as text, giving local midnight of that day. For example,
     * month 3 day 5 becomes "<year>.3.05". The Calendar fallback shifts the month to 0-based but
     * keeps the current time of day, because set(y, m, d) leaves the hour fields alone.
     */
    public static long getDateMillis(int year, int monthOfYear, int dayOfMonth) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            Date date = simpleDateFormat.parse(year + "." + monthOfYear + "." + padTwoDigits(dayOfMonth));
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear - 1, dayOfMonth);
            return calendar.getTime().getTime();
        }
    }

    /**
     * Uses the default locale's SHORT time style.
     */
    public static String formatTime(long milliSeconds) {
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
        return df.format(milliSeconds);
    }

    /**
     * The date part uses the MEDIUM style and the time part the SHORT style.
     */
    public static String formatDateTimeMedium(long milliSeconds) {
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        return dateTimeInstance.format(milliSeconds);
    }

    public static String formatDateTimeShort(long milliSeconds) {
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        return dateTimeInstance.format(milliSeconds);
    }

    /**
     * Also names the target folder of both storage migrations.
     */
    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * Despite the name, it uses the MEDIUM date style. formatDate depends on this when the year is
     * included.
     */
    public static String formatDateShort(long milliSeconds) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return df.format(milliSeconds);
    }


    /**
     * Splits the time into hours and minutes like formatDuration. It formats through DateUtils
     * with FORMAT_SHOW_TIME, which follows the device's 12- or 24-hour setting instead of the
     * locale default. Any exception falls back to the padded "HH:mm" text.
     */
    public static String formatTimeLocalized(Context context, long milliSeconds) {

        long hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds - TimeUnit.HOURS.toMillis(hours));
        String strTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date dt = sdf.parse(padTwoDigits((int) hours) + ":" + padTwoDigits((int) minutes));

            strTime = DateUtils.formatDateTime(context, dt.getTime(), DateUtils.FORMAT_SHOW_TIME);
        } catch (Exception ee) {
            strTime = padTwoDigits((int) hours) + ":" + padTwoDigits((int) minutes);
        }

        return strTime;
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Calendar months are 0-based, so one is added here. The result is 1 to 12, matching the
     * 1-based months that formatDate and getDateMillis expect.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Takes a two-letter region such as "US" and returns its calling code, 1 for "US".
     * libphonenumber returns 0 for an unknown region.
     */
    public static int getCountryCode(String region) {
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(region);
    }

    /**
     * First tries the number as international, adding "+" if it is missing. If that parses but is
     * not a valid number, it re-parses the original digits using the device's country. If either
     * parse throws, the input is returned unchanged, and a throw in the first parse skips the
     * device-country retry. A null number throws at startsWith.
     */
    public static String toE164(String number) {
        String withPlus = !number.startsWith("+") ? "+" + number : number;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(withPlus, null);
            // Fall back to the device's country when the number is not valid as international
            if (!phoneUtil.isValidNumber(phoneNumber)) {
                phoneNumber = phoneUtil.parse(number, Locale.getDefault().getCountry());
            }
            number = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            Logger.error("error during parsing a number");
        }
        return number;
    }

    /**
     * Numbers without "+" are read as US numbers, and the result must be valid for the US region.
     * A parse failure is logged and gives false.
     */
    public static boolean isValidUsNumber(String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            return phoneUtil.isValidNumberForRegion(phoneUtil.parse(number, "US"), "US");
        } catch (NumberParseException e) {
            Logger.error("Exception: %s", e.getMessage());
            return false;
        }
    }

    /**
     * Formats for the device's country and then removes all dashes and spaces. Dashes become
     * spaces first, and all spaces are then dropped. Characters such as parentheses remain. A null
     * result from formatNumber returns the input as given.
     */
    public static String formatPhoneNumber(String number) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
            return formatted != null ? formatted.replaceAll("-", " ").replace(" ", "") : number;
        }
        String formatted = PhoneNumberUtils.formatNumber(number);
        return formatted != null ? formatted.replaceAll("-", " ").replace(" ", "") : number;
    }

    /**
     * Accepts exactly four dot-separated decimal parts, each from 0 to 255. A non-numeric or empty
     * part, as in "1..2.3", makes parseInt throw, and the catch gives false. Null or empty input
     * also gives false.
     */
    public static boolean isValidIpAddress(String ip) {
        try {
            if (ip != null && !ip.isEmpty()) {
                String[] parts = ip.split("\\.");
                if (parts.length != 4) {
                    return false;
                }
                for (String part : parts) {
                    int value = Integer.parseInt(part);
                    if (value < 0 || value > 255) {
                        return false;
                    }
                }
                // split() drops a trailing empty part, so a trailing dot is checked here
                return !ip.endsWith(".");
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * Example: "50%+off" becomes "50%25+off", then "50%25%2Boff", and decodes back to "50%+off".
     * So a lone "%" and a literal "+" survive decoding, where URLDecoder alone would throw or turn
     * "+" into a space. On null input, replaceAll throws, the exception is caught, and null is
     * returned.
     */
    public static String urlDecode(String string) {
        try {
            // Replace any occurrences of % with %25 unless they are
            // followed by 2 hex digits in [0-9a-fA-F]
            string = string.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            // Replace any + characters with %2B
            string = string.replaceAll("\\+", "%2B");
            // Finally, decode everything with URLDecoder
            string = URLDecoder.decode(string, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * True only for one fixed manufacturer and model pair, both compared ignoring case. Logs both
     * build fields on every call.
     */
    public static boolean isKyoceraNp501() {
        Logger.debug(TAG + ": " + Build.MANUFACTURER + " / " + Build.MODEL);
        return Build.MANUFACTURER.equalsIgnoreCase("KYOCERA") && Build.MODEL.equalsIgnoreCase("NP501KC");
    }

    /**
     * Returns the start time so the caller can pass it to logElapsedTime. The elapsed value there
     * is the end time minus this value, in milliseconds.
     */
    public static long logStartTime(String functionName) {
        long time = System.currentTimeMillis();
        Logger.debug("%s Start Time :%s", functionName, time);
        return time;
    }

    public static void logElapsedTime(String functionName, long time) {
        long endTime = System.currentTimeMillis();
        Logger.debug("%s End Time :%s ", functionName, endTime);
        long timeTaken = endTime - time;
        Logger.debug("%s Time Taken in mil : %s", functionName, timeTaken);
    }

    public static boolean isServerSideConferenceEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_SERVER_SIDE_CONFERENCE_ENABLED, false);
    }

    public static boolean isCallPullEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_CALL_PULL, false);
    }

    public static boolean isMeetMeConference(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_MEETME_CONFERENCE_ENABLED, false);
    }

    public static boolean isFeatureAvailable() {
        return true;
    }

    public static boolean isMessagingEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_MESSAGING_ENABLED, false);
    }

    public static boolean isServerFourPointZero(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_SERVER_FOUR_POINT_ZERO, false);
    }

    /**
     * Requires the server 4.0 flag as well as at least one of the two push mechanisms being
     * available on the device.
     */
    public static boolean isPushAvailable(Context context) {
        return (PushSupport.INSTANCE.isAvailable(context) || FcmUtils.isAvailable(context)) && isServerFourPointZero(context);
    }

    /**
     * Writes the key that isHttpNumberingPlanEnabled reads. setHttpNumberingPlanEnabled below
     * writes the key that isHttpNumberingPlanActive reads.
     */
    public static void setHttpNumberingPlan(Context context, boolean enabled) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_USE_HTTP_IN_NUMBERING_PLAN, enabled)
                .apply();
    }

    public static void setHttpNumberingPlanEnabled(Context context, boolean enabled) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_USE_HTTP_IN_NUMBERING_PLAN_ENABLED, enabled)
                .apply();
    }

    /**
     * Below API 23 this is always false. From API 23 it is true in deep Doze or, checked through
     * reflection, in light Doze.
     */
    public static boolean isDeviceIdle(Context context) {
        boolean isDeviceIdle = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isDeviceIdle = powerManager != null && powerManager.isDeviceIdleMode();
            isDeviceIdle = isDeviceIdle || isDeviceLightIdle(context);
        }

        return isDeviceIdle;
    }

    /**
     * The method name is looked up on the runtime PowerManager class with getDeclaredMethod, which
     * finds only methods declared on that exact class. Any reflection failure is logged and leaves
     * the result false.
     */
    public static boolean isDeviceLightIdle(Context context) {
        boolean isDeviceLightIdle = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            try {
                // The hidden method was renamed in API 33
                Method isDeviceLightIdleMethod;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    isDeviceLightIdleMethod = powerManager.getClass().getDeclaredMethod("isDeviceLightIdleMode");
                } else {
                    isDeviceLightIdleMethod = powerManager.getClass().getDeclaredMethod("isLightDeviceIdleMode");
                }
                isDeviceLightIdle = (boolean) isDeviceLightIdleMethod.invoke(powerManager);
                Logger.debug("isDeviceLightIdleMode %s", isDeviceLightIdle);
            } catch (IllegalAccessException e) {
                Logger.exception(e, "Reflection failed for isLightDeviceIdleMode: %s", e.toString());
            } catch (InvocationTargetException e) {
                Logger.exception(e, "Reflection failed for isLightDeviceIdleMode: %s", e.toString());
            } catch (NoSuchMethodException e) {
                Logger.exception(e, "Reflection failed for isLightDeviceIdleMode: %s", e.toString());
            }
        }

        return isDeviceLightIdle;
    }

    public static boolean isWiredHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * Without the connect permission (Android 12 on) it reports false instead of asking the adapter. A missing
     * adapter or disabled Bluetooth also gives false. Only the headset profile counts.
     */
    public static boolean isBluetoothHeadsetConnected(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
        // The BLUETOOTH_CONNECT permission only exists from API 31, so on older versions its check
        // result is ignored and the adapter is queried directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && permission != PackageManager.PERMISSION_GRANTED) {
            Logger.error("BLUETOOTH CONNECT Permission Required.");
            return false;
        }
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && (mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED);
    }

    /**
     * Requires both that headset control is switched on in preferences and that a Bluetooth
     * headset profile is connected.
     */
    public static boolean isPttHeadsetReady(Context context) {
        return isPttControlledByHeadset(context) && isBluetoothHeadsetConnected(context);
    }

    /**
     * Defaults to true, so headset control counts as on until it is explicitly stored as false.
     */
    public static boolean isPttControlledByHeadset(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_PUSH_TO_TALK_CONTROLLED_WITH_HEADSET, true);
    }

    public static boolean isBmsLicensed(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getBoolean(PREF_BMS_SERVER_LICENSE, false);
    }

    public static boolean isPttLicensed(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getBoolean(PREF_PTT_SERVER_LICENSE, false);
    }

    public static boolean isSmsLicensed(Context ctx) {
        return PreferenceManager
                .getDefaultSharedPreferences(ctx)
                .getBoolean(PREF_SMS_SERVER_LICENSE, false);
    }

    public static boolean isHttpNumberingPlanEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_USE_HTTP_IN_NUMBERING_PLAN, false);
    }

    public static boolean isLocalDownloadLogEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_LOCAL_SERVER_DOWNLOAD_LOG, false);
    }

    public static boolean isEchoCalibrationEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_ECHO_CALIBRATION, false);
    }

    public static boolean isCallParkingEnabled(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_CALL_PARKING, false);
    }

    public static void setEchoCalibration(Context context, boolean echoCalibration) {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_ECHO_CALIBRATION, echoCalibration)
                .apply();
    }

    public static boolean isActiveChangePassword(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_ACTIVE_CHANGE_PASSWORD, false);
    }

    /**
     * A stored value takes priority. When none is stored, support follows whether the last server
     * version is 5.2 or later.
     */
    public static boolean isSupportFavorite(Context context) {
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_SUPPORT_FAVORITE, isServerVersion52OrLater(context));
    }

    public static boolean isServerVersion53OrLater(Context context) {
        return isVersionAtLeast(getServerVersion(context), "5.3");
    }

    /**
     * Same rule as isSupportFavorite: the stored flag wins, and otherwise the default follows the
     * 5.2 server-version check.
     */
    public static boolean isPhonebookGroupHierarchySupported(Context context){
        return PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean(PREF_SUPPORT_PHONEBOOK_GROUP_HIERARCHY, isServerVersion52OrLater(context));
    }


    /**
     * statusBarColor is a color resource ID, resolved through getResources().getColor, not a color
     * value. The window must draw system bar backgrounds and must not be translucent for
     * setStatusBarColor to show. Below API 21 nothing happens.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(activity.getResources().getColor(statusBarColor));
        }
    }

    public static boolean isSdkAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static String getAndroidId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category, which is what
     * startActivity needs for an implicit intent.
     */
    public static boolean hasActivityFor(Context mContext, Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * Scales by the screen's physical horizontal dpi over 160 rather than by the density bucket.
     * Example: xdpi 320 and 10 dp give 10 × 2 = 20 px.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (displaymetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static void hideKeyboard(Activity activity) {
        // Only a focused view can hold the keyboard
        View view = activity.getCurrentFocus();
        if (view != null) {
            // Flags of 0 ask for the keyboard to be hidden without extra conditions.
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Calendar calendarFromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * The months go straight to Calendar.set, so they are 0-based here, unlike formatDate. Both
     * calendars keep the current time of day, so only the date fields decide the order.
     */
    public static boolean isBeforeDateTime(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {

        Calendar startCal = Calendar.getInstance();
        startCal.set(startYear, startMonth, startDay);

        Calendar endCal = Calendar.getInstance();
        endCal.set(endYear, endMonth, endDay);

        return startCal.getTimeInMillis() < endCal.getTimeInMillis();
    }

    /**
     * Strictly greater: (1, 30) against (1, 29) compares 5,400,000 with 5,340,000 and gives true,
     * while equal durations give false.
     */
    public static boolean isGreaterDuration(int firstHourOfDay, int firstMinute, int secondHourOfDay, int secondMinute) {
        long firstDt = TimeUnit.HOURS.toMillis(firstHourOfDay) +
                TimeUnit.MINUTES.toMillis(firstMinute);

        long secondDt = TimeUnit.HOURS.toMillis(secondHourOfDay)
                + TimeUnit.MINUTES.toMillis(secondMinute);

        return firstDt > secondDt;
    }

    /**
     * Any value below 10 gets a leading zero, negatives included. Values of 100 or more stay
     * unchanged, for example 100 stays "100".
     */
    public static String padTwoDigits(int value) {
        return value < 10 ? ("0" + String.valueOf(value)) : String.valueOf(value);
    }

    /**
     * Right-aligns each dot-separated segment in 10 characters. For example, "5.3" becomes nine
     * spaces, "5", nine spaces, "3".
     */
    public static String padVersionSegments(String version) {
        return padSplit(version, ".", 10);
    }

    /**
     * Compares padded strings character by character. Because of the padding this matches numeric
     * order for digit segments of up to 10 characters. Example: "5.10" against "5.2": the second
     * segments are "        10" and "         2", and at the ninth character '1' sorts after ' ',
     * so the result is true. A longer version with an equal prefix, such as "5.2.1" against "5.2",
     * also counts as at least the required version.
     */
    public static boolean isVersionAtLeast(String currentVersion, String requiredVersion) {
        String paddedCurrent = padVersionSegments(currentVersion);
        String paddedRequired = padVersionSegments(requiredVersion);
        int diff = paddedCurrent.compareTo(paddedRequired);
        return diff >= 0;
    }

    public static boolean isServerVersion52OrLater(Context activity) {
        return AppUtils.isVersionAtLeast(getServerVersion(activity), "5.2");
    }

    /**
     * A "+" is added so the number is always parsed as international. The region comes from the
     * country calling code alone: libphonenumber returns the main region for a shared code, for
     * example "US" for 1, and "ZZ" for an unknown code. A parse failure gives null.
     */
    public static String getRegionForNumber(String number) {
        if (!number.startsWith("+")) {
            number = "+" + number;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneUtil.parse(number, null);
        } catch (NumberParseException e) {
            Logger.error("error during parsing a number");
        }
        if (phoneNumber == null) {
            return null;
        }
        return phoneUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode());
    }

    /**
     * Compares year and day of year in the device's default time zone, so the same two instants
     * can count as one day in one zone and as two days in another.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        return sameDay;
    }

    /**
     * Hashes the bytes in the platform default charset and returns 32 lowercase hex characters.
     * For example, the byte 0x0A becomes 0x10A, which is "10a", and the substring keeps "0a".
     * Returns null if MD5 is not available.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            byte[] array = md.digest(message.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // Setting bit 8 keeps the leading zero of each byte; it is cut off again by substring
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }


    /**
     * Pattern.LITERAL makes the splitter match as plain text, so "." is not the regex wildcard.
     * split drops trailing empty segments, so "5.3." pads the same as "5.3". %Ns pads but never
     * truncates, so a segment longer than totalLength is kept whole.
     */
    public static String padSplit(String content, String splitter, int totalLength) {
        String[] splitList = Pattern.compile(splitter, Pattern.LITERAL).split(content);
        StringBuilder stringBuilder = new StringBuilder();
        for (String version : splitList) {
            stringBuilder.append(String.format("%" + totalLength + "s", version));
        }

        return stringBuilder.toString();
    }

    /**
     * True while the process lifecycle is STARTED or RESUMED, that is, while at least one activity
     * of the app is started.
     */
    public static boolean isAppStarted() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * True only in exactly the CREATED state, the state the process lifecycle holds when no
     * activity is started. It is false once the app is STARTED or RESUMED.
     */
    public static boolean isAppCreated() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().equals(Lifecycle.State.CREATED);
    }

    public static boolean isXiaomiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Copies each chunk, so later changes to the source list do not show in the parts. Example: 5
     * items with size 2 give chunks of 2, 2 and 1. An empty list gives no chunks. size must be
     * positive: with 0 the index never advances.
     */
    public static <T> List<List<T>> partition(List<T> list, final int size) {
        final List<List<T>> parts = new ArrayList<>();
        final int N = list.size();
        for (int i = 0; i < N; i += size) {
            parts.add(new ArrayList<>(
                    list.subList(i, Math.min(N, i + size)))
            );
        }
        return parts;
    }

    public static boolean isFeatureDisabled() {
        return false;
    }

    public static boolean isSupportedDevice(Context context) {
        return true;
    }

    /**
     * Resolves the id once per process and caches it in a volatile field. A thread that waited on
     * the lock re-reads the preference the first thread committed, so both get the same UUID.
     */
    public static class DeviceIdHolder {
        public static volatile UUID deviceUuid;

        public static String getDeviceId(Context context) {
            if (deviceUuid == null) {
                synchronized (AppUtils.DeviceIdHolder.class) {
                    SharedPreferences deviceSettings = context.getSharedPreferences(DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
                    String uuid = deviceSettings.getString(PREF_DEVICE_ID, null);
                    // Resolution order: a previously stored UUID, then a name-based UUID from
                    // ANDROID_ID, then one from the telephony device id, then a random UUID.
                    if (uuid != null) {
                        deviceUuid = UUID.fromString(uuid);
                    } else {
                        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // This fixed value is shared by many devices, so it is not used as an id
                            if (!"9774d56d682e549c".equals(androidId)) {
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // commit() writes synchronously while the lock is still held, so a waiting
                        // thread finds the saved value when it reads the file.
                        deviceSettings.edit().putString(PREF_DEVICE_ID, deviceUuid.toString()).commit();
                    }
                }
            }
            // Concatenation turns the UUID into its standard string form.
            return "" + deviceUuid;
        }
    }

    /**
     * Sorts entries by value in ascending order. Collections.sort is stable, so equal values keep
     * the source map's iteration order. The LinkedHashMap keeps that sorted order when iterated.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortMapByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        Map<K, V> result = new LinkedHashMap<K, V>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * From API 31 on, a PendingIntent must state whether it is mutable, so FLAG_MUTABLE is added
     * there. Example: FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_MUTABLE. On older
     * versions the flags pass through unchanged.
     */
    public static int withFlagForSdk(int pendingFlags) {
        return pendingFlags | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
    }

    /**
     * The key the application hands over at start.
     */
    public static String applicationKey = "";

    /**
     * Each call replaces the stored key.
     */
    public static void init(Context ctx, String appKey) {
        applicationKey = appKey;
    }

    /**
     * True when an account's user name is stored.
     */
    public static boolean hasCredentials(Context ctx) {
        return !AccountSettings.getUsername(ctx).isEmpty();
    }

    /**
     * True when the stored account holds an app token from the server.
     */
    public static boolean isLoggedIn(Context ctx) {
        return hasCredentials(ctx) && !SessionStore.getInstance(ctx).getAppToken().isEmpty();
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect on the output.
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

}
