package unnamed;

/**
 * The contact-picker contract: a screen started with the title extra lets the user pick a contact
 * and answers with the picked result code and the name and number extras.
 */
public final class IntentExtras {
    private static final String TITLE = "unnamed.IntentExtras.TITLE";
    private static final String NAME = "unnamed.IntentExtras.NAME";
    private static final String NUMBER = "unnamed.IntentExtras.NUMBER";
    private static final int PICKED = 3;

    private IntentExtras() {
    }

    public static String getTitleKey() {
        return TITLE;
    }

    public static String getNameKey() {
        return NAME;
    }

    public static String getNumberKey() {
        return NUMBER;
    }

    /** The result code of a picked contact. */
    public static int getPickedResultCode() {
        return PICKED;
    }

    /** The same code under the name the speed-dial screen reads. */
    public static int getResultCode() {
        return getPickedResultCode();
    }
}
