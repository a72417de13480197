/*
 * Builds a form row that pairs a free-text title field with a short label on its right, and adds
 * centered note lines. addTitledInputRow creates the row, appends it to the parent, then adds the
 * caller's EditText followed by the label. The field has weight 1, so it takes whatever width the
 * label's natural width leaves. Sizes are converted from dp or sp through the display metrics and
 * truncated to whole pixels. Each helper appends its view at the end of the parent it is given, so
 * the call order sets the on-screen order.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitledInputRowBuilder extends View {
    public TitledInputRowBuilder(Context context) {
        super(context);
    }

    /**
     * Truncates toward zero; for example, 2 dp at density 1.5 gives 3 px.
     */
    public int dpToPx(float dpValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpValue, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Uses the scaled density, so the padding grows with the font scale; for example, 10 at
     * density 2.0 and font scale 1.15 gives 23 px.
     */
    public int spToPx(float dpValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) dpValue, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Wraps its height to the tallest child, unlike the MATCH_PARENT rows of FieldRowBuilder, and
     * adds a 2 dp bottom margin between rows.
     */
    public LinearLayout newRow(LinearLayout parent) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = dpToPx(2.0f);
        linearLayout.setLayoutParams(layoutParams);
        parent.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Sets no input type or length filter, so the EditText keeps whatever type and filters it
     * already had. Width MATCH_PARENT with weight 1 makes it fill the width the label leaves.
     */
    public void styleTitleInput(LinearLayout parent, EditText etInput) {
        // The hint is a literal string, not a resource, so it does not change with the locale.
        etInput.setHint("" + "title");
        etInput.setHintTextColor(Color.parseColor("#999999"));
        etInput.setGravity(Gravity.CENTER_VERTICAL);

        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        etInput.setTextColor(Color.parseColor("#666768"));

        etInput.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f));

        // Top padding is 2 while bottom padding is 10.
        etInput.setPadding(
                spToPx(10.0f),
                spToPx(2.0f),
                spToPx(10.0f),
                spToPx(10.0f)
        );

        parent.addView(etInput);
    }

    /**
     * Measures at its natural text width with a 2 dp margin on each side and matches the row
     * height, so it keeps its full width beside the weighted field.
     */
    public void addFileLabel(LinearLayout parent, String label) {
        TextView textView = new TextView(getContext());
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        textView.setTextColor(Color.parseColor("#3F4B59"));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(dpToPx(2.0f), 0, dpToPx(2.0f), 0);
        textView.setLayoutParams(layoutParams);

        parent.addView(textView);
    }

    /**
     * Spans the parent width with centered text and sits 10 dp below the previous view.
     */
    public void addNoteText(LinearLayout parent, String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textView.setTextColor(Color.parseColor("#488692"));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(2.0f), dpToPx(10.0f), dpToPx(2.0f), 0);
        textView.setLayoutParams(layoutParams);

        parent.addView(textView);
    }

    /**
     * The field is added before the label, so the label sits on the right. The EditText must not
     * already have a parent; otherwise addView throws IllegalStateException.
     */
    public void addTitledInputRow(LinearLayout parent, EditText etInput, String label) {
        LinearLayout row = newRow(parent);
        styleTitleInput(row, etInput);
        addFileLabel(row, label);
    }
}
