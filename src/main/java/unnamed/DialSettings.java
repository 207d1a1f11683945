package unnamed;

import java.util.ArrayList;

/** What a ringing step rings, and for how many seconds. */
public class DialSettings {
    public String ringTime = "";
    public String callScreening = "no";
    public String deskAndSoft = "no";
    public String mobile = "no";
    public ArrayList<String> otherNumbers = new ArrayList<String>();
}
