package F;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable through the framework.
 */
public class ResourcesCompat {
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
