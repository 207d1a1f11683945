package unnamed;

/** A voicemail step: enabled "yes" ("no" for a ringing step, "" while no type is chosen), and its greeting ("", "busy" or "unavailable"). */
public class VoicemailSettings {
    public String voicemailEnabled = "";
    public String greeting = "";
}
