/*
 * Holds the state behind a call-forwarding settings screen as LiveData for the UI to observe, and
 * drives loads and saves through ScheduleRepository callbacks. The constructor reads the feature
 * flags and then calls start(). When calls are disabled, start() loads either the schedules
 * (numbering plan active) or the forward number (schedules enabled), plus health-care presence,
 * and then refreshes the tone titles and the push-to-talk DND state. Load results go through
 * handleLoadResult, which can chain loadPresenceStatuses; that callback uses callForwardType to
 * decide how the current forward state is shown. saveCallForwardNumber, updateStatus and
 * saveCallForward call start() again when the server answers, so the screen reloads after each of
 * those writes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welsanor.call.LinphoneManager;
import com.welsanor.settings.number.status.FrsipStatusActivity;
import com.welsanor.settings.timeslot.FrsipTimeslotActivity;
import com.welsanor.settings.today.schedule.FrsipTodayScheduleActivity;

import welsanor.com.root.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import org.linphone.core.Core;
import org.linphone.core.PayloadType;

public abstract class BaseCallForwardViewModel extends BaseViewModel {
    public final Application app;
    public final SharedPreferences preferences;

    public final ScheduleRepository scheduleRepository;
    /**
     * When true, start() makes no schedule, number or health-care requests, and updateVisibility
     * takes its tone and fixed-extension branch instead of the forwarding rows.
     */
    public boolean callEnabled;
    public boolean flag;
    /**
     * Put first in both presence lists. onStatusSelected compares the chosen entry against it to
     * tell "follow the schedule" apart from a concrete status.
     */
    public CharSequence followLabel;
    public boolean numberingPlanActive;
    public boolean messagingEnabled = true;
    public boolean hasHealthCare;
    public boolean scheduleEnabled = true;
    public List<? extends CharSequence> statusNames = new ArrayList<>();
    /**
     * Replaced by the fetchSchedules result. saveCallForward and the presence callback read only
     * element 0.
     */
    public List<? extends Schedule> schedules = new ArrayList<>();
    /**
     * Stays 99 until schedules arrive. The presence callback treats 99 the same as 0 and shows the
     * schedule being followed.
     */
    public int callForwardType = 99;
    /**
     * Cleared only on the numbering-plan path of start(). While it is true, updateVisibility also sets
     * pttVisible and timeslotVisible.
     */
    public boolean firstLoad = true;

    public final MutableLiveData<String> toneTitle = new MutableLiveData<>("");
    public final MutableLiveData<String> ringingToneTitle = new MutableLiveData<>("");
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> emptyInputError = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> forwardingInProgress = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loadingInProgress = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> scheduleLoading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> statusUpdating = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> callRateSet = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> forwardingSuccess = new MutableLiveData<>(false);
    public final MutableLiveData<String> callForwardNumber = new MutableLiveData<>("");
    public final MutableLiveData<Pair<String, String>> presencePair = new MutableLiveData<>();
    public final MutableLiveData<String> selectedStatus = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, String>> healthCarePresence = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reasonDialogRequest = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> healthCareLoading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> vibrateVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> videoUiVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> historySizeVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> callRateVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> forwardToggle = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> healthCareAlertEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> presenceEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> callForwardSaved = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> healthCarePresenceEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> timeslotVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> presenceStatusVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> hasFixedExtension = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> fixedExtensionVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> pttVisible = new MutableLiveData<>(false);

    /**
     * Inverse of the stored DND preference: false means DND is on. It starts true and is only
     * cleared by start() when that preference is set.
     */
    public final MutableLiveData<Boolean> pttDndState = new MutableLiveData<>(true);
    /**
     * Filled together with presenceKeys, so the same index in both lists refers to the same
     * status.
     */
    public MutableLiveData<ArrayList<CharSequence>> presenceNames = new MutableLiveData<>();
    public MutableLiveData<ArrayList<CharSequence>> presenceKeys = new MutableLiveData<>();

    public BaseCallForwardViewModel(Application application, ScheduleRepository scheduleRepository, boolean scheduleEnabled) {
        super();
        this.app = application;
        this.scheduleRepository = scheduleRepository;
        this.scheduleEnabled = scheduleEnabled;
        messagingEnabled = AppUtils.isMessagingEnabled(application);
        hasHealthCare = DeviceFeatures.hasHealthCare();
        callEnabled = DeviceFeatures.isCallEnabled();
        flag = false;
        numberingPlanActive = AppUtils.isHttpNumberingPlanActive(application);
        followLabel = application.getString(R.string.follow_my_schedule);

        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        // Runs last because start() reads callEnabled, numberingPlanActive, scheduleEnabled,
        // hasHealthCare and preferences. All of these are assigned above, and the LiveData fields
        // are already built by their initializers.
        start();
    }

    /**
     * On failure, shows either the permission message or errorMsg and calls onLoadComplete. On
     * every call, it sets the toggle and clears scheduleLoading. For example, with scheduleEnabled
     * true and a permission error the toggle becomes false; on success permissionError is false,
     * so the toggle simply equals scheduleEnabled.
     */
    public final void handleLoadResult(boolean success, boolean permissionError, String errorMsg) {
        if (!success) {
            if (permissionError) {
                showNoPermissionError();
            } else {
                errorMessage.setValue(errorMsg);
            }
            onLoadComplete();
        }
        setForwardToggle(scheduleEnabled && !permissionError);
        scheduleLoading.setValue(false);
        // Presence statuses are fetched even after a failed load, as long as the plan is active.
        if (numberingPlanActive) {
            loadPresenceStatuses();
        }
    }

    public final void loadSchedules() {
        ScheduleCallback scheduleCallback = new ScheduleCallback() {
            @Override
            public void onError(boolean permissionError, String errorMsg) {
                handleLoadResult(false, permissionError, errorMsg);
            }

            @Override
            public void onSchedules(List<? extends Schedule> scheduleList, int type) {
                // The list and type are stored before handleLoadResult, because the presence load
                // it chains reads getSchedules() and getCallForwardType().
                schedules = scheduleList;
                callForwardType = type;
                handleLoadResult(true, false, "");
            }
        };
        scheduleRepository.fetchSchedules(scheduleCallback);
    }

    public final void loadPresenceStatuses() {
        PresenceCallback presenceCallback = new PresenceCallback() {
            @Override
            public void onError(boolean permissionError, String errorMsg) {
                if (permissionError) {
                    showNoPermissionError();
                } else {
                    errorMessage.setValue(errorMsg);
                }
                // A failed status load marks the forward state as not saved.
                callForwardSaved.setValue(false);
            }

            @Override
            public void onStatuses(Map<String, ? extends PresenceStatus> statusMap) {
                // Index 0 of both lists is followLabel. After it, names holds each status's
                // display name and keys holds its map key, in the map's iteration order.
                List<CharSequence> names = new ArrayList<>();
                List<CharSequence> keys = new ArrayList<>();
                if (followLabel != null) {
                    names.add(followLabel);
                    keys.add(followLabel);
                }
                for (Map.Entry<String, ? extends PresenceStatus> entry : statusMap.entrySet()) {
                    names.add(entry.getValue().getName());
                    keys.add(entry.getKey());
                }
                statusNames = names;
                // The LiveData values receive copies of the lists. statusNames keeps the original
                // names list.
                presenceNames.setValue(new ArrayList<>(names));
                presenceKeys.setValue(new ArrayList<>(keys));
                // -1: a status is selected, 2: forwarding to a number, 0 and 99: following the schedule
                int type = getCallForwardType();
                // Dispatch on the stored type. -1 selects the status id from the first schedule's
                // number info. 2 shows the first schedule's forward target. 0 and 99 show the
                // followed schedule. Any other value leaves the selection unchanged.
                if (type != -1) {
                    if (type != 0) {
                        if (type == 2) {
                            String callForwardTo = getSchedules().get(0).getCallForward();
                            setCallForwardNumber(callForwardTo);
                            return;
                        }
                        if (type != 99) {
                            return;
                        }
                    }
                    setPresenceFromName();
                    return;
                }
                String id = getSchedules().get(0).getNumberInfo().getId();
                setPresenceStatus(id);
            }
        };
        scheduleRepository.getPresenceStatuses(presenceCallback);
    }

    public final void onLoadComplete() {

    }

    /**
     * Returns true only for type 0, which resets the presence with the loading flag raised around the
     * request. Any other type just asks for the reason dialog.
     */
    public final boolean selectHealthCarePresence(int type) {
        if (type == 0) {
            healthCarePresence.setValue(new Pair<>(type, ""));
            healthCareLoading.setValue(true);
            HealthCarePresenceUpdater.resetPresence(app, type, new HealthCarePresenceUpdater.ResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    healthCareLoading.setValue(false);
                }

                @Override
                public void onSuccess() {
                    healthCareLoading.setValue(false);
                }
            });
            return true;
        }

        // Posted through a Handler on the current thread's looper, so the dialog request is set on
        // a later pass of the loop, after this method has returned false. Nothing in this class
        // sets it back to false.
        new Handler().post(() -> reasonDialogRequest.setValue(true));
        return false;
    }


    /**
     * Sends a local broadcast that only receivers inside the app can get. requireNonNull throws
     * NullPointerException for a null activity before anything is sent. The three push-to-talk
     * broadcasts share one action and differ only in the extra key.
     */
    public final void broadcastPushToTalkBluetooth(boolean enabled, Activity activity) {
        Intent intent = new Intent("com.welsanor.frsiplibrary.setting.PUSH_TO_TALK_CHANGE_BROADCAST");
        intent.putExtra("FLAG_PUSH_TO_TALK_BLUETOOTH", enabled);
        Objects.requireNonNull(activity);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    public final void broadcastPushToTalkForeground(boolean enabled, Activity activity) {
        Intent intent = new Intent("com.welsanor.frsiplibrary.setting.PUSH_TO_TALK_CHANGE_BROADCAST");
        intent.putExtra("FLAG_PUSH_TO_TALK_FOREGROUND", enabled);
        Objects.requireNonNull(activity);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    public final boolean hasPttGroup() {
        // Returns false when the preference was never written.
        return preferences.getBoolean(app.getString(R.string.pref_has_ptt_group), false);
    }

    /**
     * Raises the loading flag and clears it on both outcomes. Only a successful status replaces
     * healthCarePresence, with the returned code and message.
     */
    public final void loadHealthCarePresence() {
        healthCareLoading.setValue(true);
        HealthCareManager.loadPresence(app, new HealthCareManager.HealthCareListener() {
            @Override
            public void onStatus(int code, String message) {
                healthCareLoading.setValue(false);
                healthCarePresence.setValue(new Pair<>(code, message));
                Logger.log("HealthCarePresence : " + code + ", " + message);
            }

            @Override
            public void onError(String errorMsg) {
                healthCareLoading.setValue(false);
            }
        });
    }

    public final MutableLiveData<Boolean> getForwardingInProgress() {
        return forwardingInProgress;
    }

    public final MutableLiveData<Boolean> getScheduleLoading() {
        return scheduleLoading;
    }

    public final MutableLiveData<Boolean> getLoadingInProgress() {
        return loadingInProgress;
    }

    public final MutableLiveData<Boolean> getHealthCareLoading() {
        return healthCareLoading;
    }

    public final MutableLiveData<Boolean> getStatusUpdating() {
        return statusUpdating;
    }

    public final boolean getCallEnabled() {
        return callEnabled;
    }

    public final MutableLiveData<Boolean> getHistorySizeVisible() {
        return historySizeVisible;
    }

    public final MutableLiveData<Boolean> getHealthCareAlertEnabled() {
        return healthCareAlertEnabled;
    }

    public final MutableLiveData<String> getToneTitle() {
        return toneTitle;
    }

    public final Presence getPresence() {
        // Built fresh from AppUtils on each call rather than cached, so it reflects the latest
        // stored state.
        int presenceType = AppUtils.getPresenceState(app);
        String status = AppUtils.getPresenceStatus(app);
        return new Presence(presenceType, status);
    }

    public final MutableLiveData<Boolean> getHealthCarePresenceEnabled() {
        return healthCarePresenceEnabled;
    }

    public final MutableLiveData<String> getRingingToneTitle() {
        return ringingToneTitle;
    }

    public final int getCallForwardType() {
        return callForwardType;
    }

    public final List<Schedule> getSchedules() {
        // Views the wildcard list as List<Schedule>. This class only reads from the result.
        return (List<Schedule>) schedules;
    }

    public final MutableLiveData<Pair<Integer, String>> getHealthCarePresence() {
        return healthCarePresence;
    }

    public final MutableLiveData<Boolean> getEmptyInputError() {
        return emptyInputError;
    }

    public final MutableLiveData<Boolean> getCallForwardSaved() {
        return callForwardSaved;
    }

    public final MutableLiveData<String> getSelectedStatus() {
        return selectedStatus;
    }

    public final MutableLiveData<Pair<String, String>> getPresencePair() {
        return presencePair;
    }

    public final MutableLiveData<Boolean> getReasonDialogRequest() {
        return reasonDialogRequest;
    }

    public final MutableLiveData<Boolean> getCallRateSet() {
        return callRateSet;
    }

    public final MutableLiveData<Boolean> getVibrateVisible() {
        return vibrateVisible;
    }

    public final void setPresence(Presence presence) {
        // Goes through publishPresence, so on servers older than 5.3 the presence is dropped
        // without notice.
        publishPresence(presence);
    }

    public final MutableLiveData<String> getCallForwardNumber() {
        return callForwardNumber;
    }

    public final MutableLiveData<Boolean> getForwardToggle() {
        return forwardToggle;
    }

    public final MutableLiveData<Boolean> getCallRateVisible() {
        return callRateVisible;
    }

    public final void setForwardToggle(boolean enabled) {
        forwardToggle.setValue(enabled);
    }

    public final int getPresenceState() {
        return AppUtils.getPresenceState(app);
    }

    public final String getPresenceStatus() {
        return AppUtils.getPresenceStatus(app);
    }

    public final MutableLiveData<Boolean> getPresenceEnabled() {
        return presenceEnabled;
    }

    public final MutableLiveData<Boolean> getPttDndState() {
        return pttDndState;
    }

    public final MutableLiveData<Boolean> getForwardingSuccess() {
        return forwardingSuccess;
    }

    public final MutableLiveData<Boolean> getVideoUiVisible() {
        return videoUiVisible;
    }

    public final MutableLiveData<ArrayList<CharSequence>> getPresenceNames() {
        return presenceNames;
    }

    public final MutableLiveData<ArrayList<CharSequence>> getPresenceKeys() {
        return presenceKeys;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Subclasses name the concrete activities to open for the status, timeslot and today-schedule
     * screens.
     */
    public abstract Class<? extends FrsipStatusActivity> getStatusActivityClass();

    public abstract Class<? extends FrsipTimeslotActivity> getTimeslotActivityClass();

    public abstract Class<? extends FrsipTodayScheduleActivity> getTodayScheduleActivityClass();

    public final void showNoPermissionError() {
        // The message is shown through errorMessage and also logged.
        String message = app.getString(R.string.numbering_plan_no_permission_message);
        errorMessage.setValue(message);
        Logger.log(message);
    }

    /**
     * The vibrate, video, history-size and call-rate rows are shown only when callEnabled is false.
     */
    public final void updateVisibility() {
        // This also sets callRateVisible to !callEnabled. In the calls-disabled branch that value
        // is replaced by the forward-restriction check. For example, with calls disabled and
        // forwarding restricted the row ends up hidden even though this line shows it.
        setCallOptionsVisibility(callEnabled);
        if (!callEnabled) {
            // pttVisible and timeslotVisible are set only before the first numbering-plan load.
            // healthCarePresenceEnabled and healthCareAlertEnabled are set again below on every call.
            if (firstLoad) {
                pttVisible.setValue(messagingEnabled);
                healthCarePresenceEnabled.setValue(hasHealthCare);
                healthCareAlertEnabled.setValue(hasHealthCare);
                timeslotVisible.setValue(true);
            }
            forwardToggle.setValue(scheduleEnabled);
            healthCarePresenceEnabled.setValue(hasHealthCare);
            healthCareAlertEnabled.setValue(hasHealthCare);
            callRateVisible.setValue(!DeviceFeatures.isForwardRestricted());
            // This method only ever clears presenceStatusVisible, never sets it to true.
            if (!numberingPlanActive) {
                presenceStatusVisible.setValue(false);
            }
        } else {
            // Calls enabled: both fixed-extension flags come from the same test on the stored
            // extension, true when it is non-empty.
            updateToneTitle();
            hasFixedExtension.setValue(AccountSettings.getFixedExtension(app).length() > 0);
            fixedExtensionVisible.setValue(AccountSettings.getFixedExtension(app).length() > 0);
        }
        // The ringing tone title is refreshed in both branches.
        updateRingingToneTitle();
    }

    public final boolean enableVideoCodec(boolean enable) {
        // Returns true whenever the permission is granted, even when there is no core or no H264
        // payload to change. So true does not mean the codec state changed.
        if (AppUtils.getMessagePermission(app).isGranted()) {
            Core core = LinphoneManager.getCore();
            if (core != null) {
                PayloadType payloadType = core.getPayloadType("H264", -1, -1);
                if (payloadType != null) {
                    payloadType.enable(enable);
                }
            }
            return true;
        }
        // Without the permission, an error message is shown, the codec is left as it is and false
        // is returned.
        errorMessage.setValue(app.getString(R.string.no_video_call_permission));
        return false;
    }

    public final void setPresenceFromName() {
        // The pair holds the follow label as text and the name of the repository's selected
        // schedule. Showing the followed schedule counts as a saved state.
        presencePair.setValue(new Pair<>("" + followLabel, scheduleRepository.getSelectedSchedule().getName()));
        callForwardSaved.setValue(true);
    }

    public final void setNotificationTone(String tone) {
        // apply() writes asynchronously to disk but updates the in-memory preferences at once, so
        // the title refresh below runs after the change.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(app.getString(R.string.pref_notification_tone), tone);
        editor.apply();
        updateToneTitle();
    }

    public final void updateToneTitle() {
        toneTitle.setValue(titleOf(RingtoneProvider.getInstance().getRingtoneUri(app)));
    }

    public final void publishPresence(Presence presence) {
        // Presence is published only when the stored server version is at least "5.3". Otherwise
        // nothing is sent.
        if (AppUtils.isVersionAtLeast(AppUtils.getServerVersion(app), "5.3")) {
            PresenceRegistry.PresenceNotifier.getInstance(app).publish(presence);
        }
    }

    /**
     * callRateSet becomes true even when no core exists and nothing was applied.
     */
    public final void applyCallRate(int rate) {
        if (LinphoneManager.getCurrentCore() != null) {
            CallRateHelper.applyType(rate, LinphoneManager.getCurrentCore());
        }
        // This flag is reported whether or not a core existed to apply the rate.
        callRateSet.setValue(true);
    }

    /**
     * The requested presence and reason are shown right away, before the server answers. The
     * loading flag is cleared on both outcomes, and the shown value is not rolled back on error.
     */
    public final void setHealthCarePresence(int presence, String reason) {
        healthCarePresence.setValue(new Pair<>(presence, reason));
        healthCareLoading.setValue(true);
        HealthCarePresenceUpdater.updatePresence(app, presence, reason, new HealthCarePresenceUpdater.ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                healthCareLoading.setValue(false);
            }

            @Override
            public void onSuccess() {
                healthCareLoading.setValue(false);
            }
        });
    }

    /**
     * A non-empty number is saved as the forward target. A null or empty number falls back to
     * saveCallForward.
     */
    public final void saveForwardOrDefault(String number) {
        if (number != null && number.length() != 0) {
            saveCallForwardNumber(number);
        } else {
            saveCallForward();
        }
    }

    /**
     * Trace: (false, any) calls saveCallForward and returns true. (true, "123") saves the number
     * and returns true. (true, "" or null) raises emptyInputError and returns false. The error
     * flag is not reset here.
     */
    public final boolean applyCallForwardInput(boolean forwardEnabled, String forwardNumber) {
        if (!forwardEnabled) {
            saveCallForward();
            return true;
        } else if (forwardNumber != null && forwardNumber.length() != 0) {
            saveForwardOrDefault(forwardNumber);
            return true;
        } else {
            emptyInputError.setValue(true);
            return false;
        }
    }

    public final void updateRingingToneTitle() {
        // Falls back to DefaultRingtone's URI when no tone is stored.
        String tone = preferences.getString(app.getString(R.string.pref_ringing_tone), DefaultRingtone.getDefaultUri(app));
        String defaultTitle = app.getString(R.string.ringtone_default);
        // The marker value maps to the default title only when DeviceFeatures reports calls
        // disabled. Otherwise the stored value is parsed as a URI. The check asks DeviceFeatures
        // directly rather than reading the cached callEnabled field.
        String title = DeviceFeatures.isCallEnabled() || !Objects.equals(tone, "com.welsanor.settings.RootSettingsPresenter.WELSANOR_RINGING_TONE")
                ? titleOf(Uri.parse(tone)) : defaultTitle;
        ringingToneTitle.setValue(title);
    }

    /** A tone that is gone (or a device without tones) has no Ringtone: its title is then empty. */
    private String titleOf(Uri uri) {
        // RingtoneManager returns null when the URI cannot be resolved, and the title is then
        // empty.
        android.media.Ringtone ringtone = RingtoneManager.getRingtone(app, uri);
        return ringtone == null ? "" : ringtone.getTitle(app);
    }

    /**
     * Same order as setNotificationTone: store the tone first, then refresh the title from the
     * stored value.
     */
    public final void setRingingTone(String tone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(app.getString(R.string.pref_ringing_tone), tone);
        editor.apply();
        updateRingingToneTitle();
    }

    public final void onStatusSelected(CharSequence status) {
        // Choosing the follow label sends updateStatus(false, "") and shows the followed schedule.
        // Any other entry is sent as the status text and selected, which marks the forward
        // unsaved. Both requests call start() again when the server answers.
        if (Objects.equals(status, followLabel)) {
            updateStatus(false, "");
            setPresenceFromName();
            selectedStatus.setValue(String.valueOf(followLabel));
        } else {
            String str = "" + status;
            updateStatus(true, str);
            setPresenceStatus(str);
        }
    }

    /**
     * Nothing is requested from the server when calls are enabled. The tone titles and DND state
     * are refreshed on every call.
     */
    public final void start() {
        if (!callEnabled) {
            if (numberingPlanActive) {
                scheduleLoading.setValue(true);
                loadSchedules();
                // Cleared as soon as the request is issued, not when its result arrives. An
                // updateVisibility call made before the result already skips the first-load rows.
                firstLoad = false;
            } else if (scheduleEnabled) {
                // Used only when no numbering plan is active. handleLoadResult therefore never
                // chains the presence load from this path.
                NumberCallback numberCallback = new NumberCallback() {
                    @Override
                    public void onError(boolean permissionError, String errorMsg) {
                        handleLoadResult(false, permissionError, errorMsg);
                    }

                    @Override
                    public void onNumberReady(String numberId) {
                        // An empty number id ends the load here: handleLoadResult is not called
                        // and no forward number is requested.
                        if (numberId.length() > 0) {
                            // The forward number is requested with the id stored in
                            // AccountSettings.
                            scheduleRepository.setForwardNumber(AccountSettings.getNumberId(app),
                                    new CallForwardCallback() {
                                        @Override
                                        public void onError(boolean permissionError, String errorMsg) {
                                            handleLoadResult(false, permissionError, errorMsg);
                                        }

                                        @Override
                                        public void onForwardNumber(String forwardTo) {
                                            // Reports success before showing the number. A null or
                                            // empty target leaves callForwardNumber unchanged.
                                            handleLoadResult(true, false, null);
                                            if (forwardTo != null && forwardTo.length() > 0) {
                                                setCallForwardNumber(forwardTo);
                                            }
                                        }
                                    });
                        }
                    }
                };
                scheduleRepository.loadNumber(numberCallback);
            }
            if (hasHealthCare) {
                loadHealthCarePresence();
            }
        }
        updateToneTitle();
        updateRingingToneTitle();
        // This only turns DND on in the UI state. If the preference is absent, the current value
        // is kept.
        if (preferences.getBoolean("preference_push_to_talk_dnd", false)) {
            pttDndState.setValue(false);
        }
    }

    /**
     * Sends the foreground flag first and then the Bluetooth flag, each in its own broadcast.
     */
    public final void setPushToTalkBluetooth(boolean enabled, Activity activity) {
        broadcastPushToTalkForeground(enabled, activity);
        broadcastPushToTalkBluetooth(enabled, activity);
    }

    public final void setPushToTalkDnd(boolean enabled, Activity activity) {
        Intent intent = new Intent("com.welsanor.frsiplibrary.setting.PUSH_TO_TALK_CHANGE_BROADCAST");
        intent.putExtra("FLAG_PUSH_TO_TALK_DND", enabled);
        Objects.requireNonNull(activity);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // The broadcast is always sent, but pttDndState is changed only on devices without DND
        // support. Enabling DND there also clears the headset-control preference and switches
        // foreground and Bluetooth push-to-talk off.
        if (!DeviceFeatures.isDndSupported()) {
            if (enabled) {
                preferences.edit().putBoolean("preference_push_to_talk_controlled_with_headset", false).apply();
                setPushToTalkBluetooth(false, activity);
                pttDndState.setValue(false);
                return;
            }
            pttDndState.setValue(true);
        }
    }

    public final void setPresenceStatus(String id) {
        // Selecting a specific status marks the forward state as not saved, which is the opposite
        // of setPresenceFromName.
        selectedStatus.setValue(id);
        callForwardSaved.setValue(false);
    }

    /**
     * Showing a forward number hides the presence-status row. Success is reported only when the
     * repository is not empty.
     */
    public final void setCallForwardNumber(String number) {
        callForwardNumber.setValue(number);
        presenceStatusVisible.setValue(false);
        forwardingSuccess.setValue(!scheduleRepository.isEmpty());
    }

    /**
     * The progress flag is raised before the request and cleared in both callbacks before start()
     * reloads the screen.
     */
    public final void saveCallForwardNumber(String number) {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(boolean permissionError, String errorMsg) {
                forwardingInProgress.setValue(false);
                if (permissionError) {
                    showNoPermissionError();
                } else {
                    errorMessage.setValue(errorMsg);
                }
                start();
            }

            @Override
            public void onSuccess() {
                forwardingInProgress.setValue(false);
                start();
            }
        };
        forwardingInProgress.setValue(true);
        scheduleRepository.saveCallForwardNumber(number, requestCallback);
    }

    public final void updateStatus(boolean present, String statusText) {
        // The flag is raised before the callback is built, and each outcome clears it before
        // start() reloads.
        statusUpdating.setValue(true);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(boolean permissionError, String errorMsg) {
                statusUpdating.setValue(false);
                if (permissionError) {
                    showNoPermissionError();
                } else {
                    errorMessage.setValue(errorMsg);
                }
                start();
            }

            @Override
            public void onSuccess() {
                statusUpdating.setValue(false);
                start();
            }
        };
        scheduleRepository.updatePresenceStatus(present, statusText, requestCallback);
    }

    /**
     * With no schedules a call forward is created; otherwise the first schedule is updated.
     */
    public final void saveCallForward() {
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onError(boolean permissionError, String errorMsg) {
                loadingInProgress.setValue(false);
                if (permissionError) {
                    showNoPermissionError();
                } else {
                    errorMessage.setValue(errorMsg);
                }
                start();
            }

            @Override
            public void onSuccess() {
                loadingInProgress.setValue(false);
                start();
                // Set after start() has been called. If the repository is empty, the shown number
                // is also cleared.
                forwardingSuccess.setValue(true);
                if (scheduleRepository.isEmpty()) {
                    callForwardNumber.setValue("");
                }
            }
        };
        loadingInProgress.setValue(true);
        if (getSchedules().isEmpty()) {
            scheduleRepository.createCallForward(requestCallback);
        } else {
            scheduleRepository.updateCallForward(getSchedules().get(0), requestCallback);
        }
    }

    /**
     * The parameter shadows the field. Each of the four rows is visible exactly when the passed
     * value is false.
     */
    public final void setCallOptionsVisibility(boolean callEnabled) {
        vibrateVisible.setValue(!callEnabled);
        videoUiVisible.setValue(!callEnabled);
        historySizeVisible.setValue(!callEnabled);
        callRateVisible.setValue(!callEnabled);
    }

    /**
     * Only on devices without DND support, the state is set to the inverse of the stored
     * preference: DND on gives false, absent or off gives true.
     */
    public final void updateDndState() {
        if (!DeviceFeatures.isDndSupported()) {
            boolean isDndEnabled = preferences.getBoolean("preference_push_to_talk_dnd", false);
            pttDndState.setValue(!isDndEnabled);
        }
    }
}
