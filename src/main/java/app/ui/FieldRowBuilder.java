/*
 * Builds horizontal form rows inside a caller's LinearLayout. Each public row method creates a new
 * row container, appends it to the parent, then styles the caller's own input views and adds them
 * left to right. A row pairs a leading cell (a title from a string resource, or a spinner with an
 * arrow drawn over it) with a number field or spinner and a trailing unit cell. Sizes are
 * converted to whole pixels from dp or sp through the display metrics. The unit text is read once
 * in the constructor, while paddingH and paddingV are read each time a helper runs. The static and
 * instance methods after the setters only forward to the row methods.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.storage.prefs.UnitStore;

import com.brivetor.prostairscalculator.R;

/**
 * Subclasses View so the helpers can reach getContext() and getResources(); the class adds no
 * instance of itself to any layout.
 */
public final class FieldRowBuilder extends View {
    /**
     * Holds a color resource id, not an ARGB value, which is why every use goes through
     * setBackgroundResource; getBgColor returns the same id.
     */
    private final int bgColor;
    /**
     * Vertical padding in sp, converted by spToPx each time a helper runs; it starts at 6.
     */
    private float paddingV;
    /**
     * Horizontal padding in sp, converted by spToPx each time a helper runs; it starts at 5.
     */
    private float paddingH;
    /**
     * Unit text shown in the unit cells. It is read from UnitStore only in the constructor, so a
     * later change in the store reaches only builders created afterwards.
     */
    private final String unitLabel;

    public FieldRowBuilder(Context context) {
        super(context);
        // A builder has to be created after the unit setting is in its final state, because rows
        // it builds later still show the label read here.
        unitLabel = new UnitStore(context).getUnitLabel();
        paddingH = 5.0f;
        paddingV = 6.0f;
        bgColor = R.color.colorBgNameInputs;
    }

    /**
     * Multiplies by the display density and truncates toward zero through the int cast. For
     * example, 2 dp at density 2.0 gives 4 px, and 1 dp at density 1.5 gives 1.5, returned as 1.
     */
    public int dpToPx(float dpValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpValue, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Uses the scaled density, so the result grows with the user's font scale as well as the
     * screen density. For example, 32 at density 2.0 and font scale 1.3 gives 83.2, returned as
     * 83.
     */
    public int spToPx(float dpValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) dpValue, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Creates the row and attaches it to the parent before any cell is added; the row is
     * MATCH_PARENT in both directions and has a 2 dp bottom margin that spaces consecutive rows.
     * Each call adds one more row, so calling a row method twice gives two rows.
     */
    private LinearLayout newRow(LinearLayout parent) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = dpToPx(2.0f);
        linearLayout.setLayoutParams(layoutParams);
        parent.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Unlike newRow, this row wraps its height to its tallest cell, has 1 dp padding on every side
     * and no bottom margin. It is used by the rows that end in the 84 sp unit box.
     */
    private LinearLayout newPaddedRow(LinearLayout parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(dpToPx(1f), dpToPx(1f), dpToPx(1f), dpToPx(1f));
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowLayoutParams);
        parent.addView(row);
        return row;
    }

    /**
     * Styled like the cell from addUnitView, 32 sp wide, but it is always a new TextView with the
     * given text. addDegreeRow uses it for the degree sign, so the caller holds no reference to
     * that cell.
     */
    private void addLabel(LinearLayout parent, String label) {
        TextView textView = new TextView(getContext());
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundResource(bgColor);
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
                spToPx(32.0f),
                LinearLayout.LayoutParams.MATCH_PARENT);

        textView.setLayoutParams(tvLayoutParams);

        parent.addView(textView);
    }

    /**
     * Weight 1 lets the title share the row's leftover width with the weighted field that follows.
     * setText(int) resolves a string resource, so labelRes must be a valid id; otherwise Resources
     * throws NotFoundException.
     */
    private void addTitleLabel(LinearLayout parent, int labelRes) {
        TextView textView = new TextView(getContext());
        textView.setText(labelRes);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setBackgroundResource(bgColor);
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f);
        textView.setLayoutParams(tvLayoutParams);
        // Padding uses the current paddingH and paddingV, so setPaddingH or setPaddingV has to be
        // called before the row is built to take effect.
        textView.setPadding(spToPx(paddingH),
                spToPx(paddingV),
                spToPx(paddingH),
                spToPx(paddingV)
        );
        parent.addView(textView);
    }

    /**
     * Whole-number field with a fixed width of 60 sp, used in the fraction, degree and
     * spinner-fraction rows.
     */
    private void styleNumberInput(LinearLayout parent, EditText etInputOne, boolean isMetricUnit) {
        // With true the hint is "0"; with false it is 0 followed by a double quote.
        etInputOne.setHint("" + (isMetricUnit ? "0" : "0\""));
        etInputOne.setHintTextColor(Color.parseColor("#8CA2A7"));

        // Input is capped at five characters, so a sixth digit typed after 12345 is dropped.
        etInputOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etInputOne.setGravity(Gravity.CENTER_VERTICAL);

        etInputOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        etInputOne.setTextColor(Color.parseColor("#386F7B"));
        etInputOne.setBackgroundResource(R.drawable.et_inputs);
        // Number class without the decimal or signed flag offers digits only. In the fraction rows
        // the fractional part comes from the spinner in the unit box.
        etInputOne.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInputOne.setLayoutParams(
                new LinearLayout.LayoutParams(
                        spToPx(60.0f),
                        LinearLayout.LayoutParams.MATCH_PARENT));
        etInputOne.setPadding(
                spToPx(paddingH),
                spToPx(paddingV),
                spToPx(paddingH),
                spToPx(paddingV)
        );

        parent.addView(etInputOne);
    }

    /**
     * Decimal field with weight 2.4, so it gets 2.4 shares of the leftover width against the
     * weight-1 title or spinner cell; input is capped at 11 characters.
     */
    public void styleEditText(LinearLayout parent, EditText etInputOne) {
        etInputOne.setHint("" + "0");
        etInputOne.setHintTextColor(Color.parseColor("#8CA2A7"));

        // Ограничение на длину вводимых данных.
        etInputOne.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etInputOne.setGravity(Gravity.CENTER_VERTICAL);

        etInputOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        etInputOne.setTextColor(Color.parseColor("#386F7B"));
        etInputOne.setBackgroundResource(R.drawable.et_inputs);
        // The decimal flag adds a decimal point to the keypad; without the signed flag no minus
        // sign is offered.
        etInputOne.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInputOne.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        2.4f));

        etInputOne.setPadding(
                spToPx(paddingH),
                spToPx(paddingV),
                spToPx(paddingH),
                spToPx(paddingV)
        );

        parent.addView(etInputOne);
    }

    /**
     * Takes the same 2.4 weight as styleEditText, so in addSpinnerSimpleRow the spinner sits where
     * the number field sits in other rows. Only the left padding is set.
     */
    private void addWideSpinner(LinearLayout parent, Spinner spName) {
        spName.setPopupBackgroundResource(R.drawable.bg_spinner);
        spName.setBackgroundResource(R.drawable.et_inputs);

        spName.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        2.4f)
        );
        spName.setPadding(
                spToPx(paddingH),
                0,
                0,
                0
        );

        parent.addView(spName);
    }

    /**
     * Fixed width of 60 sp, matching styleNumberInput; addPiecesRow uses it in place of the number
     * field.
     */
    private void addPopupSpinner(LinearLayout parent, Spinner spName) {
        spName.setPopupBackgroundResource(R.drawable.bg_spinner);
        spName.setBackgroundResource(R.drawable.et_inputs);

        spName.setLayoutParams(new LinearLayout.LayoutParams(
                spToPx(60.0f),
                LinearLayout.LayoutParams.MATCH_PARENT)
        );
        spName.setPadding(
                spToPx(paddingH),
                spToPx(0),
                spToPx(0),
                spToPx(0)
        );

        parent.addView(spName);
    }

    /**
     * A null unit is replaced by a new TextView that the caller cannot reach afterwards. Otherwise
     * the caller's view is reused, and its text is overwritten with unitLabel whatever it held
     * before.
     */
    private void addUnitView(LinearLayout parent, TextView unit) {
        if (unit == null) unit = new TextView(getContext());
        unit.setText(unitLabel);
        unit.setGravity(Gravity.CENTER);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        unit.setTextColor(Color.parseColor("#FFFFFF"));
        unit.setBackgroundResource(bgColor);
        LinearLayout.LayoutParams unitLayoutParams =
                new LinearLayout.LayoutParams(
                        spToPx(32.0f),
                        LinearLayout.LayoutParams.MATCH_PARENT);
        unit.setLayoutParams(unitLayoutParams);
        // Android throws IllegalStateException when a view that already has a parent is added, so
        // each row call needs a unit view that is not yet attached.
        parent.addView(unit);
    }

    /**
     * Fixed 84 sp box with the row background. The unit text wraps to its content at the left, and
     * the spinner, at MATCH_PARENT, fills whatever width the text leaves.
     */
    private void addSpinnerWithUnit(LinearLayout parent, Spinner spName, String unitText, TextView unit) {
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundResource(bgColor);
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                spToPx(84.0f),
                LinearLayout.LayoutParams.MATCH_PARENT);
        row.setLayoutParams(rowLayoutParams);

        parent.addView(row);

        // Added before the spinner, so the unit text sits to the spinner's left inside the box. A
        // null unit gets a new TextView, as in addUnitView.
        styleUnitView(row, unitText, unit);

        spName.setPopupBackgroundResource(R.drawable.bg_spinner);
        spName.setBackgroundResource(R.drawable.et_inputs);

        spName.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT)
        );
        spName.setPadding(
                spToPx(paddingH),
                spToPx(0),
                spToPx(0),
                spToPx(0)
        );

        row.addView(spName);
    }

    /**
     * Like addUnitView, but it takes its text from the caller and wraps its width to that text,
     * with 3 sp of horizontal padding.
     */
    private void styleUnitView(LinearLayout parent, String unitText, TextView unit) {
        if (unit == null) unit = new TextView(getContext());
        unit.setText(unitText);
        unit.setGravity(Gravity.CENTER);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        unit.setTextColor(Color.parseColor("#FFFFFF"));
        unit.setBackgroundResource(bgColor);
        LinearLayout.LayoutParams unitLayoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        unit.setLayoutParams(unitLayoutParams);

        unit.setPadding(
                spToPx(3.0f),
                spToPx(paddingV),
                spToPx(3.0f),
                spToPx(paddingV)
        );

        parent.addView(unit);
    }

    /**
     * Wraps the spinner in a weight-1 RelativeLayout so that an arrow image can be layered over
     * the spinner's right edge.
     */
    private void addSpinnerWithArrow(LinearLayout parent, Spinner spName) {
        RelativeLayout rel = new RelativeLayout(getContext());
        LinearLayout.LayoutParams relLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f);

        rel.setLayoutParams(relLayoutParams);
        parent.addView(rel);

        // The spinner's background is a plain color resource; the drop-down arrow comes from the
        // ImageView added below.
        spName.setBackgroundResource(R.color.colorBgNameInputsWithSpinner);

        spName.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        spName.setPadding(
                spToPx(paddingH),
                spToPx(paddingV),
                spToPx(paddingH),
                spToPx(paddingV)
        );
        rel.addView(spName);

        ImageView img = new ImageView(getContext());
        img.setImageResource(R.drawable.ic_arrow_drop_down);
        img.setPadding(0, dpToPx(2.0f), 0, 0);

        // The image is sized to its drawable. It is pinned to the right edge and centered
        // vertically, and because it is added after the spinner, the RelativeLayout draws it on
        // top.
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        img.setLayoutParams(imgLayoutParams);
        rel.addView(img);
    }

    /**
     * Builds the layout [spinner with arrow, weight 1][decimal field, weight 2.4][unit, 32 sp].
     * The spinner, field and unit must not already have a parent; a null unit gets a new TextView.
     */
    public void addSpinnerRow(LinearLayout parent, Spinner spName, EditText etInputOne, TextView unit) {
        LinearLayout row = newRow(parent);
        addSpinnerWithArrow(row, spName);
        styleEditText(row, etInputOne);
        addUnitView(row, unit);
    }

    /**
     * Builds the layout [title, weight 1][decimal field, weight 2.4][unit, 32 sp]; unit may be
     * null.
     */
    public void addNumberRow(LinearLayout parent, int labelRes, EditText etInputOne, TextView unit) {
        LinearLayout row = newRow(parent);
        addTitleLabel(row, labelRes);
        styleEditText(row, etInputOne);
        addUnitView(row, unit);
    }

    /**
     * Builds a padded row: [title][five-digit whole-number field with the inch-mark hint][84 sp
     * box holding unitLabel and the fraction spinner]. The caller's unit view goes inside the box.
     */
    public void addFractionRow(LinearLayout parent,
                               int labelRes,
                               EditText etInputOne,
                               Spinner etInputFract,
                               TextView unit) {
        LinearLayout row = newPaddedRow(parent);
        addTitleLabel(row, labelRes);
        styleNumberInput(row, etInputOne, false);
        addSpinnerWithUnit(row, etInputFract, unitLabel, unit);
    }

    /**
     * Builds the layout [title][spinner, weight 2.4][unit, 32 sp], with a spinner in place of the
     * number field.
     */
    public void addSpinnerSimpleRow(LinearLayout parent, int labelRes, Spinner etInputOne, TextView unit) {
        LinearLayout row = newRow(parent);
        addTitleLabel(row, labelRes);
        addWideSpinner(row, etInputOne);
        addUnitView(row, unit);
    }

    /**
     * Builds the same layout as addFractionRow, but the hint is "0" and the box shows the degree
     * string instead of unitLabel.
     */
    public void addNumberRowWithUnit(LinearLayout parent, int labelRes, EditText etInputOne, TextView unit) {
        LinearLayout row = newPaddedRow(parent);
        addTitleLabel(row, labelRes);
        styleNumberInput(row, etInputOne, true);
        // The throwaway spinner is GONE, so it takes no space and the 84 sp box shows only the
        // degree text; the caller never receives it.
        Spinner spName = new Spinner(getContext());
        spName.setVisibility(GONE);
        addSpinnerWithUnit(row, spName, getContext().getString(R.string.deg), unit);

    }

    /**
     * Builds the layout [spinner with arrow][five-digit whole-number field][84 sp box with
     * unitLabel and the fraction spinner] in a padded row.
     */
    public void addSpinnerFractionRow(LinearLayout parent,
                                      Spinner spName,
                                      EditText etInput,
                                      Spinner etInputFract,
                                      TextView unit) {
        LinearLayout row = newPaddedRow(parent);
        addSpinnerWithArrow(row, spName);
        styleNumberInput(row, etInput, false);
        addSpinnerWithUnit(row, etInputFract, unitLabel, unit);

    }

    /**
     * Builds the layout [title][decimal field][32 sp degree label]; the label is a new TextView,
     * so the row takes no unit view from the caller.
     */
    public void addDegreeRow(LinearLayout parent, int labelRes, EditText etInputOne) {
        LinearLayout row = newRow(parent);
        addTitleLabel(row, labelRes);
        styleEditText(row, etInputOne);
        addLabel(row, getContext().getString(R.string.deg));
    }

    /**
     * Builds a padded row with a 60 sp spinner, then a box holding the pieces string next to a
     * hidden throwaway spinner.
     */
    public void addPiecesRow(LinearLayout parent, int labelRes, Spinner etInputOne, TextView unit) {
        LinearLayout row = newPaddedRow(parent);
        addTitleLabel(row, labelRes);
        addPopupSpinner(row, etInputOne);
        Spinner spName = new Spinner(getContext());
        spName.setVisibility(GONE);
        addSpinnerWithUnit(row, spName, getContext().getString(R.string.pcs), unit);
    }

    /**
     * Returns the resource id stored in bgColor, not a resolved color.
     */
    public final int getBgColor() {
        return bgColor;
    }

    /**
     * Returns the value in sp, before conversion to pixels.
     */
    public final float getPaddingH() {
        return paddingH;
    }

    public final float getPaddingV() {
        return paddingV;
    }

    /**
     * Changes only rows built after the call; existing rows keep the padding they were built with.
     */
    public final void setPaddingH(float paddingH) {
        this.paddingH = paddingH;
    }

    /**
     * Changes only rows built after the call.
     */
    public final void setPaddingV(float paddingV) {
        this.paddingV = paddingV;
    }

    // Static forms of the row methods as Kotlin callers reach them: the builder first, then the
    // arguments, then the default mask; the unit label left to its default (null) is passed as null.
    public static void addNumberRow$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        // The mask and marker arguments are ignored in every static method here, and the remaining
        // arguments are forwarded unchanged.
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    public static void addNumberRowDefault(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    public static void addNumberRowDefaults(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    public static void addInputRow(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    public static void addFieldRow(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    /**
     * Can share its name with the instance addNumberRow because its parameter list differs,
     * starting with the builder; Java resolves the call by the argument types.
     */
    public static void addNumberRow(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    public static void addNumberRowWithUnit(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    /**
     * Two static addNumberRowWithUnit$default overloads exist; this one, without a Spinner
     * parameter, builds the degree-style row.
     */
    public static void addNumberRowWithUnit$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRowWithUnit(lv, labelRes, et, unit);
    }

    public static void addNumberRowWithUnitDefault(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRowWithUnit(lv, labelRes, et, unit);
    }

    public static void addAngleInputRow(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRowWithUnit(lv, labelRes, et, unit);
    }

    public static void addDegreeRowDefault(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRowWithUnit(lv, labelRes, et, unit);
    }

    public static void addUnitAngleRow(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRowWithUnit(lv, labelRes, et, unit);
    }

    /**
     * Forwards to the five-argument instance addFractionRow, so the row includes the fraction
     * spinner.
     */
    public static void addFractionRow(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addFractionRow$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addInputRowWithUnit(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addUnitInputRow(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addFieldRowWithSpinner(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    /**
     * The Spinner parameter separates this overload from the one above, and it forwards to
     * addFractionRow.
     */
    public static void addNumberRowWithUnit$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addNumberRowWithUnitDefaults(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addNumberRowWithUnitDefault(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    /**
     * Forwards to addSpinnerRow; the name-variant methods from here to addTreadOrRunRow do the
     * same.
     */
    public static void addSpinnerRow(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    public static void addSpinnerRow$default(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    public static void addSpinnerRowDefault(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    public static void addSpinnerSimpleRowDefaults(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    public static void addSpinnerFieldRow(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    public static void addSpinnerInputRow(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    public static void addTreadOrRunRow(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    /**
     * Forwards to addSpinnerFractionRow; the variants down to addUnitSpinnerRow do the same.
     */
    public static void addSpinnerFractionRow(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addSpinnerRowWithUnit$default(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addSpinnerWithUnitDefault(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addSpinnerWithUnitDefaults(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addSpinnerFieldRowWithSpinner(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addSpinnerInputRowWithUnit(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addTreadOrRunFractionRow(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addUnitSpinnerRow(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    /**
     * Forwards to addPiecesRow, which builds a padded row ending in the pieces box.
     */
    public static void addSpinnerSimpleRow$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, Spinner spinner, TextView unit, int mask, Object marker) {
        builder.addPiecesRow(lv, labelRes, spinner, unit);
    }

    public static void addSpinnerSimpleRowDefault(FieldRowBuilder builder, LinearLayout lv, int labelRes, Spinner spinner, TextView unit, int mask, Object marker) {
        builder.addPiecesRow(lv, labelRes, spinner, unit);
    }

    public static void addPiecesRowDefaults(FieldRowBuilder builder, LinearLayout lv, int labelRes, Spinner spinner, TextView unit, int mask, Object marker) {
        builder.addPiecesRow(lv, labelRes, spinner, unit);
    }

    /**
     * Forwards to addNumberRow, like the other addInputRow forms.
     */
    public static void addInputRow$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, TextView unit, int mask, Object marker) {
        builder.addNumberRow(lv, labelRes, et, unit);
    }

    public static void addImperialInputRow$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addUnitInputRow$default(FieldRowBuilder builder, LinearLayout lv, int labelRes, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addFractionRow(lv, labelRes, et, fraction, unit);
    }

    public static void addTreadOrRunRow$default(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, TextView unit, int mask, Object marker) {
        builder.addSpinnerRow(lv, spinner, et, unit);
    }

    public static void addImperialTreadOrRunRow$default(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public static void addUnitSpinnerRow$default(FieldRowBuilder builder, LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit, int mask, Object marker) {
        builder.addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }
    // The row methods under the names the presenters call them by.
    public void addOutputNumberRow(LinearLayout lv, int labelRes, EditText et, TextView unit) {
        addNumberRow(lv, labelRes, et, unit);
    }

    /**
     * Each instance wrapper from here forwards its arguments unchanged to one row method.
     */
    public void addChoiceRow(LinearLayout lv, Spinner spinner, EditText et, TextView unit) {
        addSpinnerRow(lv, spinner, et, unit);
    }

    public void addChoiceSpinnerRow(LinearLayout lv, Spinner spinner, EditText et, TextView unit) {
        addSpinnerRow(lv, spinner, et, unit);
    }

    public void addSpinnerEditRow(LinearLayout lv, Spinner spinner, EditText et, TextView unit) {
        addSpinnerRow(lv, spinner, et, unit);
    }

    public void addSpinnerRowWithHint(LinearLayout lv, Spinner spinner, EditText et, TextView unit) {
        addSpinnerRow(lv, spinner, et, unit);
    }

    /**
     * Forwards to addSpinnerFractionRow; the following wrappers down to addImperialStepsRow do the
     * same.
     */
    public void addChoiceSpinnerFractionRow(LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit) {
        addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public void addUnitChoiceRow(LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit) {
        addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public void addSpinnerRowWithUnit(LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit) {
        addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public void addSpinnerFractionEditRow(LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit) {
        addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public void addUnitSpinnerRowWithHint(LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit) {
        addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    public void addImperialStepsRow(LinearLayout lv, Spinner spinner, EditText et, Spinner fraction, TextView unit) {
        addSpinnerFractionRow(lv, spinner, et, fraction, unit);
    }

    /**
     * The degree label is built inside addDegreeRow, so this call needs no unit view.
     */
    public void addAngleRow(LinearLayout lv, int labelRes, EditText et) {
        addDegreeRow(lv, labelRes, et);
    }

    /**
     * Passes a null unit, so addUnitView builds a new cell showing unitLabel.
     */
    public void addNumberRow(LinearLayout lv, int labelRes, EditText et) {
        addNumberRow(lv, labelRes, et, null);
    }

    /**
     * Passes a null unit, so addSpinnerWithUnit creates the unit text inside the 84 sp box.
     */
    public void addFractionRow(LinearLayout lv, int labelRes, EditText et, Spinner fraction) {
        addFractionRow(lv, labelRes, et, fraction, null);
    }

    /**
     * Shares its name with the overload above and is chosen by the static type of the fourth
     * argument: a Spinner gives a fraction row, and a TextView gives a plain decimal number row. A
     * bare null literal there does not compile, because neither type is a subtype of the other.
     */
    public void addFractionRow(LinearLayout lv, int labelRes, EditText et, TextView unit) {
        addNumberRow(lv, labelRes, et, unit);
    }

    /**
     * Forwards to addSpinnerRow with the arguments unchanged.
     */
    public void addStepsRow(LinearLayout lv, Spinner spinner, EditText et, TextView unit) {
        addSpinnerRow(lv, spinner, et, unit);
    }
}
