/*
 * Gets an ImageChooserManager's result: the saved image, or an error message.
 */
package unnamed;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
