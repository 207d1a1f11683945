package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A view whose image tint can be set and read.
 * */
public interface SupportImageTintable {
	/**
	 * The tint list and tint mode each have their own setter and getter.
	 */
	public void setSupportImageTintList(ColorStateList tint);
	ColorStateList getSupportImageTintList();
	void setSupportImageTintMode(PorterDuff.Mode tintMode);

	PorterDuff.Mode getSupportImageTintMode();
}
