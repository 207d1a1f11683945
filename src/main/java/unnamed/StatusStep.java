package unnamed;

/**
 * One step of a status: either it rings (dialSettings) or it goes to voicemail
 * (voicemailSettings.voicemailEnabled "yes"). A new step has no type chosen yet ("").
 */
public class StatusStep {
    public String index = "";
    public DialSettings dialSettings = new DialSettings();
    public VoicemailSettings voicemailSettings = new VoicemailSettings();

    public StatusStep() {
    }

    public StatusStep(StatusStep other) {
        index = other.index;
        dialSettings.ringTime = other.dialSettings.ringTime;
        dialSettings.callScreening = other.dialSettings.callScreening;
        dialSettings.deskAndSoft = other.dialSettings.deskAndSoft;
        dialSettings.mobile = other.dialSettings.mobile;
        dialSettings.otherNumbers.addAll(other.dialSettings.otherNumbers);
        voicemailSettings.voicemailEnabled = other.voicemailSettings.voicemailEnabled;
        voicemailSettings.greeting = other.voicemailSettings.greeting;
    }

    /** The step's number, as the step headings show it. */
    @Override
    public String toString() {
        return index;
    }
}
