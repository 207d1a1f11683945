package unnamed;

/** A picture taken or chosen, as a file of its own. */
public class ChosenImage {
    private final String filePath;

    public ChosenImage(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
