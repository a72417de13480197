/*
 * Turns stair values into label-and-value text rows and appends them to the lists held by the
 * shared DrawingState instance. The First, Second, Third, Fourth and Fifth methods target the
 * side, winder, top, info and stringer lists; each has length and count variants, and the first
 * and third also have angle variants. Titles are looked up from string resources on every call,
 * while the unit labels are fixed at construction. Subclasses call these helpers in the order
 * their rows should appear, and nothing here clears or reorders a list.
 */
package app.stairs.info;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;
import app.export.model.LabelValue;
import app.export.state.DrawingState;
import app.stairs.format.LengthFormatter;
import app.storage.prefs.UnitStore;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class ReportBuilder {
    /**
     * Kept so each row's title is looked up through getString at the moment the row is added.
     */
    private final Context context;
    /**
     * Empty for fractional-inch output, in which case length values end with a single trailing
     * space.
     */
    private final String unitLabel;
    private final String pieceUnit;
    private final String degreeUnit;
    private final DecimalFormat degreeFormat;
    private final LengthFormatter converter;

    /**
     * The unit, the unit label and the piece and degree strings are read once here. A builder
     * made before a language or unit change keeps the old labels.
     */
    public ReportBuilder(Context context) {
        this.context = context;

        String unitSystem = AppSettings.INSTANCE.getUnitSystem();
        String fractionalInches = "fr";

        // Fractional-inch output carries no length unit label
        if (!Objects.equals(unitSystem, fractionalInches)) {
            unitLabel = new UnitStore(context).getUnitLabel();
        } else {
            unitLabel = "";
        }

        pieceUnit = context.getString(R.string.pcs);
        degreeUnit = context.getString(R.string.deg);
        degreeFormat = DecimalFormats.createPlainFormat();
        converter = new LengthFormatter();
    }

    private final String formatLength(float value) {
        return StringUtils.toDotDecimal(converter.format(value));
    }

    private final String formatDegrees(float value) {
        // Float.valueOf boxes the value, so the Object overload of format is used; the plain
        // format from DecimalFormats decides the digits.
        String text = degreeFormat.format(Float.valueOf(value));
        return StringUtils.toDotDecimal(text);
    }

    /**
     * Appends one side-list row titled by the string resource, with the formatted length plus the
     * unit label as its value; it returns the result of ArrayList.add, which is always true.
     */
    public final boolean addFirstLength(int titleData, float lengthData) {
        ArrayList<LabelValue> items = DrawingState.instance.getSideItems();
        String title = context.getString(titleData);
        String data = formatLength(lengthData) + " " + unitLabel;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addFirstAngle(int titleData, float angleData) {
        ArrayList<LabelValue> items = DrawingState.instance.getSideItems();
        String title = context.getString(titleData);
        String data = formatDegrees(angleData) + " " + degreeUnit;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addFirstCount(int titleData, int countData) {
        ArrayList<LabelValue> items = DrawingState.instance.getSideItems();
        String title = context.getString(titleData);
        // Counts are printed as plain integers followed by a space and the pieces label, so 12
        // gives "12" and then that label.
        String data = countData + " " + pieceUnit;
        return items.add(new LabelValue(title, data));
    }

    /**
     * Winder-list counterpart of addFirstLength; the Second methods have no angle variant.
     */
    public final boolean addSecondLength(int titleData, float lengthData) {
        ArrayList<LabelValue> items = DrawingState.instance.getWinderItems();
        String title = context.getString(titleData);
        String data = formatLength(lengthData) + " " + unitLabel;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addSecondCount(int titleData, int countData) {
        ArrayList<LabelValue> items = DrawingState.instance.getWinderItems();
        String title = context.getString(titleData);
        String data = countData + " " + pieceUnit;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addThirdLength(int titleData, float lengthData) {
        ArrayList<LabelValue> items = DrawingState.instance.getTopItems();
        String title = context.getString(titleData);
        String data = formatLength(lengthData) + " " + unitLabel;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addThirdAngle(int titleData, float angleData) {
        // Angles use the same plain degree format as addFirstAngle, followed by the degree label.
        ArrayList<LabelValue> items = DrawingState.instance.getTopItems();
        String title = context.getString(titleData);
        String data = formatDegrees(angleData) + " " + degreeUnit;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addThirdCount(int titleData, int countData) {
        ArrayList<LabelValue> items = DrawingState.instance.getTopItems();
        String title = context.getString(titleData);
        String data = countData + " " + pieceUnit;
        return items.add(new LabelValue(title, data));
    }

    /**
     * Info-list rows; among the shown reports, only the three-flight middle level writes here.
     */
    public final boolean addFourthLength(int titleData, float lengthData) {
        ArrayList<LabelValue> items = DrawingState.instance.getInfoItems();
        String title = context.getString(titleData);
        String data = formatLength(lengthData) + " " + unitLabel;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addFourthCount(int titleData, int countData) {
        ArrayList<LabelValue> items = DrawingState.instance.getInfoItems();
        String title = context.getString(titleData);
        String data = countData + " " + pieceUnit;
        return items.add(new LabelValue(title, data));
    }

    /**
     * Stringer-list rows, used by the upper-level sections of the landing and three-flight
     * reports.
     */
    public final boolean addFifthLength(int titleData, float lengthData) {
        ArrayList<LabelValue> items = DrawingState.instance.getStringerItems();
        String title = context.getString(titleData);
        String data = formatLength(lengthData) + " " + unitLabel;
        return items.add(new LabelValue(title, data));
    }

    public final boolean addFifthCount(int titleData, int countData) {
        ArrayList<LabelValue> items = DrawingState.instance.getStringerItems();
        String title = context.getString(titleData);
        String data = countData + " " + pieceUnit;
        return items.add(new LabelValue(title, data));
    }

    // The sections a report page fills; each page overrides the ones it shows, the rest add nothing.
    public void addGeneralInfo() {
    }

    public void addRiserInfo() {
    }

    public void addUpperLevelInfo() {
    }

    public void addLowerLevelInfo() {
    }
}
