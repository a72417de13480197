// Turns a length measured on a drawing (pixels) back into the real length it stands for, for the dimension labels.
package app.config;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The inverse of ChartConfig's fit (value * drawing width / reference): a pixel length on a drawing
 * whose reference real length fills the drawing width is reference * pixels / drawing width.
 * The drawing width is ChartConfig's: its screen width less 48 dp on each side.
 */
public final class AngleHelper {
    private AngleHelper() {
    }

    public static float toRealLength(float valueToConvert, float valueModel) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // the width ChartConfig fits the drawings into: the calculator screen's content width, else the display
        float screenWidth = AppSettings.INSTANCE.getContentWidth() > 0 ? (float) AppSettings.INSTANCE.getContentWidth() : (float) metrics.widthPixels;
        float drawingWidth = screenWidth - 2 * 48.0f * metrics.density;
        return valueModel > 0 && drawingWidth > 0 ? valueToConvert * valueModel / drawingWidth : valueToConvert;
    }
}
