/*
 * Adds non-input views to a form: a caption from a string resource, a one-dp horizontal rule with
 * caller-set top and bottom margins, and an accent line. Each method creates a new TextView and
 * appends it at the end of the parent, so the views appear in the order of the calls.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SectionRowBuilder extends View {
    public SectionRowBuilder(Context context) {
        super(context);
    }

    /**
     * Truncates toward zero through the int cast; for example, 7 dp at density 1.5 gives 10.5,
     * returned as 10.
     */
    private int dpToPx(float dpValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpValue, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * The 7 dp bottom padding lies inside the caption and separates it from the next view.
     * captionRes must be a valid string resource id.
     */
    public void addCaption(LinearLayout parent, int captionRes) {

        TextView textView = new TextView(getContext());
        textView.setText(captionRes);
        textView.setTextColor(Color.parseColor("#657682"));

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(tvLayoutParams);
        textView.setPadding(0, 0, 0, dpToPx(7f));
        parent.addView(textView);
    }

    /**
     * Разделитель — тонкая горизонтальная полоса.
     */
    public void addDivider(LinearLayout parent, float topMarginDp, float bottomMarginDp) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1.0f));
        // Margins are converted from dp, so a top margin of 8 at density 2.0 becomes 16 px. The
        // line height is 1 dp truncated, so at density 0.75 it becomes 0 px and the line takes no
        // height.
        tvLayoutParams.setMargins(0, dpToPx(topMarginDp), 0, dpToPx(bottomMarginDp));
        textView.setLayoutParams(tvLayoutParams);
        textView.setBackgroundColor(Color.parseColor("#0EBBCF"));
        parent.addView(textView);
    }

    /**
     * Wraps to its text and sits 5 dp below the previous view; labelRes must be a valid string
     * resource id.
     */
    public void addAccentText(LinearLayout parent, int labelRes) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.setMargins(0, dpToPx(5.0f), 0, 0);
        textView.setLayoutParams(tvLayoutParams);
        textView.setText(labelRes);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setTextColor(Color.parseColor("#E15200"));
        parent.addView(textView);
    }
}
