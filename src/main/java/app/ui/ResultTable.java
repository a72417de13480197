/*
 * Builds result tables out of plain Android views added to a LinearLayout the caller supplies; the
 * View supplies the getContext and getResources used to create children and convert dp to pixels.
 * A value row is a horizontal LinearLayout holding a label cell, a 1dp separator and a value cell,
 * and the three row builders differ only in which formatter turns the float into text. Side
 * labels, dividers, headers and images go directly into the caller's layout in call order. Text
 * size and padding come from mutable fields read when each view is created.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.format.LengthFormatter;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import java.text.DecimalFormat;

public final class ResultTable extends View {

    /**
     * Base size in sp: values and row labels use it as is, side labels one less and headers one
     * more, so the default gives 14, 13 and 15sp.
     */
    private float fontSize = 14.0f;
    /**
     * Field initializers run after super(context), so getResources inside dpToPx already works
     * here.
     */
    private int paddingH = dpToPx(5.0f);
    private int paddingV = dpToPx(2.0f);

    /**
     * Used for decimal rows and exposed through getDcm; degree rows use dcmDeg and fraction rows
     * use lf.
     */
    private final DecimalFormat dcm = DecimalFormats.createFormat();

    private final DecimalFormat dcmDeg = DecimalFormats.createPlainFormat();

    private final LengthFormatter lf = new LengthFormatter();

    /**
     * Fixed at construction: unlike paddingH and paddingV it has no setter.
     */
    private final int padding = dpToPx(2.0f);

    public ResultTable(Context context) {
        super(context);
    }

    /**
     * The argument order is marginBottom before marginTop, the reverse of addDivider; both are in
     * dp and become pixels here, with a fixed 5dp start margin.
     */
    public final void addSideLabel(LinearLayout linearLayout, int labelResId, float marginBottom, float marginTop) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "lv");
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(5.0f), dpToPx(marginTop), 0, dpToPx(marginBottom));
        textView.setLayoutParams(layoutParams);
        textView.setText(labelResId);
        // Sized in sp, so the size follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1.0f);
        textView.setTextColor(Color.parseColor("#6D878D"));
        linearLayout.addView(textView);
    }

    public final void addDecimalRow(LinearLayout linearLayout, int labelResId, float result, String unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "lv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        // Cells are appended left to right, so the order label, separator, value sets the
        // on-screen layout.
        LinearLayout row = addRow(linearLayout);
        addLabel(row, labelResId);
        addSeparator(row);
        // The float is boxed because the Object overload of format is called here.
        String format = dcm.format(Float.valueOf(result));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dcm.format(result)");
        addValueText(row, format, unit);
    }

    public final void addValueText(LinearLayout linearLayout, String result, String unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "lv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        TextView textView = new TextView(getContext());
        textView.setText(StringUtils.toDotDecimal(result) + " " + unit);
        textView.setTextColor(Color.parseColor("#436B74"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // Weight 2 against the label's weight 1 decides how the row's width is shared between the
        // two cells.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f));
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        linearLayout.addView(textView);
    }

    public final DecimalFormat getDcm() {
        return dcm;
    }

    public final float getFontSize() {
        return fontSize;
    }

    public final int getPadding() {
        return padding;
    }

    public final int getPaddingH() {
        return paddingH;
    }

    public final int getPaddingV() {
        return paddingV;
    }

    private final void addLabel(LinearLayout ll, int labelResId) {
        TextView textView = new TextView(getContext());
        textView.setText(labelResId);
        textView.setTextColor(Color.parseColor("#436B74"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        ll.addView(textView);
    }

    /**
     * Returned so the caller can fill it; it is already attached to linearLayout when returned.
     */
    private final LinearLayout addRow(LinearLayout linearLayout) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(row);
        return row;
    }

    /**
     * A 1dp-high, full-width TextView with only a background colour and no text, so it draws as a
     * horizontal rule.
     */
    public final void addDivider(LinearLayout ll, float marginTop, float marginBottom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ll, "lv");
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1.0f));
        layoutParams.setMargins(0, dpToPx(marginTop), 0, dpToPx(marginBottom));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(Color.parseColor("#87C0CC"));
        ll.addView(textView);
    }

    public final void addFractionRow(LinearLayout lv, int labelResId, float result, String unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lv, "lv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        LinearLayout row = addRow(lv);
        addLabel(row, labelResId);
        addSeparator(row);
        // Only the formatter differs from addDecimalRow: here lf renders the value.
        String format = lf.format(result);
        addValueText(row, format, unit);
    }

    public final void addDegreeRow(LinearLayout lv, int labelResId, float result, String unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lv, "lv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        LinearLayout row = addRow(lv);
        addLabel(row, labelResId);
        addSeparator(row);
        // dcmDeg comes from DecimalFormats.createPlainFormat, unlike the dcm used for decimal
        // rows.
        String format = dcmDeg.format(Float.valueOf(result));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dcmDeg.format(result)");
        addValueText(row, format, unit);
    }

    public final void addImage(LinearLayout lv, Bitmap bitmap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lv, "lv");
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        // Full width, with the height wrapping the content; the bitmap is passed to the ImageView
        // as given.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        lv.addView(imageView);
    }

    /**
     * Styles and attaches a TextView the caller created; it must not already have a parent, or
     * addView throws IllegalStateException.
     */
    public final void addHeader(LinearLayout lv, TextView tvName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lv, "lv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvName, "tvName");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, dpToPx(10.0f), 0, 0);
        tvName.setLayoutParams(layoutParams);
        // setTextAlignment exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
        tvName.setTextColor(Color.parseColor("#A05D22"));
        lv.addView(tvName);
    }

    public final int dpToPx(float dp) {
        Resources resources = getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Unit 1 is COMPLEX_UNIT_DIP; the int cast truncates, e.g. 5dp at density 2.625 gives
        // 13.125 and so 13 px.
        return (int) TypedValue.applyDimension(1, dp, resources.getDisplayMetrics());
    }

    public final void addSeparator(LinearLayout linearLayout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "lv");
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(Color.parseColor("#87C0CC"));
        // It is 1dp wide and MATCH_PARENT high, so it spans the row's height as a vertical rule
        // between label and value.
        textView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(1.0f), LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(textView);
    }

    /**
     * Affects only views built after the call, since each builder reads the field when it creates
     * its view.
     */
    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public final void setPaddingH(int paddingH) {
        this.paddingH = paddingH;
    }

    public final void setPaddingV(int paddingV) {
        this.paddingV = paddingV;
    }

    // Kotlin default-argument forms of addSideLabel: the table first, then the arguments, then the
    // default mask. A set bit 3 leaves marginTop at its default of 0.
    public static void addSideLabel$default(ResultTable table, LinearLayout lv, int labelResId, float marginBottom, float marginTop, int mask, Object marker) {
        // Bit value 4 does the same for marginBottom, so mask 12 zeroes both margins and mask 0
        // passes both through unchanged.
        table.addSideLabel(lv, labelResId, (mask & 4) != 0 ? 0.0f : marginBottom, (mask & 8) != 0 ? 0.0f : marginTop);
    }

    public static void addSideLabel(ResultTable table, LinearLayout lv, int labelResId, float marginBottom, float marginTop, int mask, Object marker) {
        // Same mask-to-default mapping as addSideLabel$default, ending in the four-argument
        // addSideLabel.
        table.addSideLabel(lv, labelResId, (mask & 4) != 0 ? 0.0f : marginBottom, (mask & 8) != 0 ? 0.0f : marginTop);
    }

    public static void addSideLabelWithDefaults(ResultTable table, LinearLayout lv, int labelResId, float marginBottom, float marginTop, int mask, Object marker) {
        table.addSideLabel(lv, labelResId, (mask & 4) != 0 ? 0.0f : marginBottom, (mask & 8) != 0 ? 0.0f : marginTop);
    }

    public static void addSectionTitle(ResultTable table, LinearLayout lv, int labelResId, float marginBottom, float marginTop, int mask, Object marker) {
        // Despite its name, this adds a side label, not a header, with the same mask mapping.
        table.addSideLabel(lv, labelResId, (mask & 4) != 0 ? 0.0f : marginBottom, (mask & 8) != 0 ? 0.0f : marginTop);
    }

    public static void addCaptionRow(ResultTable table, LinearLayout lv, int labelResId, float marginBottom, float marginTop, int mask, Object marker) {
        table.addSideLabel(lv, labelResId, (mask & 4) != 0 ? 0.0f : marginBottom, (mask & 8) != 0 ? 0.0f : marginTop);
    }

    public static void addTitle(ResultTable table, LinearLayout lv, int labelResId, float marginBottom, float marginTop, int mask, Object marker) {
        table.addSideLabel(lv, labelResId, (mask & 4) != 0 ? 0.0f : marginBottom, (mask & 8) != 0 ? 0.0f : marginTop);
    }

    public static void addTitle$default(ResultTable table, LinearLayout lv, int labelResId, float marginBottom, float marginTop, int mask, Object marker) {
        table.addSideLabel(lv, labelResId, (mask & 4) != 0 ? 0.0f : marginBottom, (mask & 8) != 0 ? 0.0f : marginTop);
    }

    // The side label, divider and spacing under the names the presenters call them by.
    public final void addSideLabel(LinearLayout lv, int labelResId, float marginBottom) {
        // marginTop is fixed at 0; only the bottom margin is chosen.
        addSideLabel(lv, labelResId, marginBottom, 0.0f);
    }

    public final void addSideLabel(LinearLayout lv, int labelResId) {
        // Both margins are 0, matching mask 12 in the static forms.
        addSideLabel(lv, labelResId, 0.0f, 0.0f);
    }

    public final void addSectionTitleAt(LinearLayout lv, int labelResId, float marginBottom, float marginTop) {
        addSideLabel(lv, labelResId, marginBottom, marginTop);
    }

    /**
     * This public overload builds a side label; the private two-argument addLabel instead builds
     * the label cell of a value row.
     */
    public final void addLabel(LinearLayout lv, int labelResId, float marginBottom, float marginTop) {
        addSideLabel(lv, labelResId, marginBottom, marginTop);
    }

    public final void addHeader(LinearLayout lv, int labelResId, int marginBottom, int marginTop) {
        // The int margins widen to float; unlike addHeader(lv, tvName), this creates a new
        // side-label TextView.
        addSideLabel(lv, labelResId, marginBottom, marginTop);
    }

    public final void addSpacer(LinearLayout lv, float marginTop, float marginBottom) {
        // Takes marginTop first, in addDivider's order, and draws a rule rather than empty space.
        addDivider(lv, marginTop, marginBottom);
    }

    public final void addSpace(LinearLayout lv, int marginTop, int marginBottom) {
        // Int margins widen to float before reaching addDivider.
        addDivider(lv, marginTop, marginBottom);
    }

    public final void addLabel(LinearLayout lv, TextView tvName) {
        // Forwards to addHeader, so the same no-parent rule for tvName applies.
        addHeader(lv, tvName);
    }
}
