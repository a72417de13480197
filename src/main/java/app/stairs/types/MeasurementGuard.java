/*
 * Gates drawing on a few size limits and on the stored settings, and shows a measurement alert
 * when asked. canProceed accepts a length, step count and height only inside fixed bounds, and
 * only while every stored dimension scanned by hasInvalidDimension is finite and non-negative.
 * reportIfInvalid uses that same scan to call SettingsResetter. The remaining public methods are
 * alternative names that forward to canProceed or showMeasureAlert. No field is kept, so each call
 * reads AppSettings.INSTANCE afresh.
 */
package app.stairs.types;

import android.content.Context;

import app.config.AppSettings;
import app.config.SettingsResetter;

import com.brivetor.prostairscalculator.R;

public final class MeasurementGuard {
    /**
     * Builds a new dialog from the measure title, message and OK string resources on each call and
     * shows it right away.
     */
    public final void showMeasureAlert(Context context) {
        new app.core.ui.AlertDialogFactory(context).createAlert(R.string.alert_title_measure, R.string.alert_message_measure, R.string.alert_ok).show();
    }

    /**
     * Length up to 6000, steps up to 100 and height from 10 to 70 pass, with all bounds inclusive.
     * For example, (6000, 100, 70) reaches the settings scan, while (6001, 12, 30) or a height of
     * 9.9 returns false without reading settings.
     */
    public final boolean canProceed(float length, int steps, float height) {
        if (!(length > 6000)) {
            if (!(steps > 100)) {
                if (!(height < 10)) {
                    if (!(height > 70)) {
                        // The stored settings decide the result only after all three range checks
                        // have passed.
                        if (true == hasInvalidDimension()) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calls resetSettings only when the scan finds a bad stored value; it shows nothing and
     * returns nothing, so callers cannot tell whether a reset happened.
     */
    public final void reportIfInvalid() {
        if (hasInvalidDimension()) {
            new SettingsResetter().resetSettings();
        }
    }

    /**
     * Scans the stored dimensions one by one and returns true at the first invalid one, so later
     * getters are not read once a value fails.
     */
    private final boolean hasInvalidDimension() {
        AppSettings settings = AppSettings.INSTANCE;
        if (true == isInvalidValue(settings.getTotalHeight())) {
            return true;
        }
        if (true == isInvalidValue(settings.getTotalLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getStairWidth())) {
            return true;
        }
        if (true == isInvalidValue(settings.getFloorThickness())) {
            return true;
        }
        if (true == isInvalidValue(settings.getTreadOverhang())) {
            return true;
        }
        if (true == isInvalidValue(settings.getRiserThickness())) {
            return true;
        }
        if (true == isInvalidValue(settings.getNosing())) {
            return true;
        }
        if (true == isInvalidValue(settings.getRiserHeight())) {
            return true;
        }
        if (true == isInvalidValue(settings.getHeadroom())) {
            return true;
        }
        if (true == isInvalidValue(settings.getTotalRun())) {
            return true;
        }
        if (true == isInvalidValue(settings.getTreadLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getGoing())) {
            return true;
        }
        if (true == isInvalidValue(settings.getTopLandingLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getFirstFlightLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getSecondFlightLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getThirdFlightLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getFourthFlightLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getFirstRiserHeight())) {
            return true;
        }
        if (true == isInvalidValue(settings.getStringerThickness())) {
            return true;
        }
        if (true == isInvalidValue(settings.getStringerTopExtension())) {
            return true;
        }
        if (true == isInvalidValue(settings.getStringerBottomExtension())) {
            return true;
        }
        if (true == isInvalidValue(settings.getSpaceBetweenFlights())) {
            return true;
        }
        if (true == isInvalidValue(settings.getLandingLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getLandingWidth())) {
            return true;
        }
        if (true == isInvalidValue(settings.getLandingHeight())) {
            return true;
        }
        if (true == isInvalidValue(settings.getOpeningLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getOpeningWidth())) {
            return true;
        }
        if (true == isInvalidValue(settings.getWallOffset())) {
            return true;
        }
        if (true == isInvalidValue(settings.getFirstWinderAngle())) {
            return true;
        }
        if (true == isInvalidValue(settings.getSecondWinderAngle())) {
            return true;
        }
        if (true == isInvalidValue(settings.getThirdWinderAngle())) {
            return true;
        }
        if (true == isInvalidValue(settings.getHandrailHeight())) {
            return true;
        }
        if (true == isInvalidValue(settings.getBalusterSpacing())) {
            return true;
        }
        if (true == isInvalidValue(settings.getPostWidth())) {
            return true;
        }
        if (true == isInvalidValue(settings.getPostHeight())) {
            return true;
        }
        if (true == isInvalidValue(settings.getLandingTreadLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getUpperFlightWidth())) {
            return true;
        }
        if (true == isInvalidValue(settings.getLowerFlightWidth())) {
            return true;
        }
        if (true == isInvalidValue(settings.getMiddleLandingLength())) {
            return true;
        }
        if (true == isInvalidValue(settings.getMiddleLandingWidth())) {
            return true;
        }
        // The last check's result is the answer: false here means every listed value passed.
        return true == isInvalidValue(settings.getBaseOffset());
    }

    /**
     * Only infinities and negatives count as invalid and zero is accepted, so a value of 0 passes
     * and -1 fails.
     */
    private final boolean isInvalidValue(float value) {
        return value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY || value < 0;
    }


    // Names the presenters use for the guard and its alert (added by CALC, which owns this file).
    public final boolean isDrawable(float length, int steps, float height) {
        // Forwards unchanged. The four boolean names here share canProceed's limits and settings
        // scan, so a change there affects all of them.
        return canProceed(length, steps, height);
    }

    public final boolean canDraw(float length, int steps, float height) {
        return canProceed(length, steps, height);
    }

    public final boolean check(float length, int steps, float height) {
        return canProceed(length, steps, height);
    }

    public final boolean isValid(float length, int steps, float height) {
        return canProceed(length, steps, height);
    }

    /**
     * Like showError and showLimitMessage, this shows the same measure alert.
     */
    public final void showWarning(Context context) {
        showMeasureAlert(context);
    }

    public final void showError(Context context) {
        showMeasureAlert(context);
    }

    public final void showLimitMessage(Context context) {
        showMeasureAlert(context);
    }
}
