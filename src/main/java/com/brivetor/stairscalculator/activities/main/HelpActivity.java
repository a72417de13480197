/*
 * Shows a fixed help screen. onCreate inflates activity_help, fills its container with text rows
 * through populateHelp, and wires the back button to onBackPressed, which closes the screen with a
 * slide-to-the-right animation. Every view lookup goes through findCachedView, which keeps found
 * views in a map that is created on first use.
 */
package com.brivetor.stairscalculator.activities.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brivetor.prostairscalculator.R;

import app.stairs.core.ViewIds;
import app.ui.SectionRowBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HelpActivity extends AppCompatActivity {
    private HashMap viewCache;

    /**
     * Builds three sections in call order, each made of an accent heading, a divider and a run of
     * captions appended to the given layout. Removing all views first means a second call replaces
     * the rows rather than doubling them.
     */
    private final void populateHelp(LinearLayout linearLayout) {
        SectionRowBuilder rows = new SectionRowBuilder(this);
        linearLayout.removeAllViews();
        rows.addAccentText(linearLayout, R.string.help_steps_title);
        rows.addDivider(linearLayout, 5.0f, 10.0f);
        rows.addCaption(linearLayout, R.string.help_p1);
        rows.addCaption(linearLayout, R.string.help_p2);
        rows.addCaption(linearLayout, R.string.help_p3);
        rows.addCaption(linearLayout, R.string.help_p4);
        rows.addAccentText(linearLayout, R.string.help_warning_title);
        rows.addDivider(linearLayout, 5.0f, 10.0f);
        rows.addCaption(linearLayout, R.string.help_safe_description);
        rows.addCaption(linearLayout, R.string.limit_rise_height);
        rows.addCaption(linearLayout, R.string.limit_tread_depth);
        rows.addCaption(linearLayout, R.string.limit_rise_thickness);
        rows.addCaption(linearLayout, R.string.limit_tread_thickness);
        rows.addCaption(linearLayout, R.string.limit_nosing);
        rows.addCaption(linearLayout, R.string.limit_steps);
        rows.addAccentText(linearLayout, R.string.help_components_title);
        rows.addDivider(linearLayout, 5.0f, 10.0f);
        rows.addCaption(linearLayout, R.string.help_total_rise);
        rows.addCaption(linearLayout, R.string.help_total_run);
        rows.addCaption(linearLayout, R.string.help_tread);
        rows.addCaption(linearLayout, R.string.help_tread_depth);
        rows.addCaption(linearLayout, R.string.help_tread_width);
        rows.addCaption(linearLayout, R.string.help_run_depth);
        rows.addCaption(linearLayout, R.string.help_top_run);
        rows.addCaption(linearLayout, R.string.help_nosing);
        rows.addCaption(linearLayout, R.string.help_riser);
        rows.addCaption(linearLayout, R.string.help_riser_height);
        rows.addCaption(linearLayout, R.string.help_first_riser);
        rows.addCaption(linearLayout, R.string.help_platform);
        rows.addCaption(linearLayout, R.string.help_stringer);
        rows.addCaption(linearLayout, R.string.help_staircase);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition is called straight after finish so that the slide-right
        // animations apply to this closing screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_help);
        // The container must exist in activity_help; the not-null check fails at once if the id is
        // absent, before populateHelp touches the layout.
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.helpContainer);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "helpContainer");
        populateHelp(linearLayout);
        ((ImageButton) findCachedView(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Routing the on-screen button through onBackPressed gives it the same animated
                // close as the system back key.
                HelpActivity.this.onBackPressed();
            }
        });
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from the map means the id was never looked up or an earlier lookup found nothing;
        // in both cases findViewById runs again, so a missing view is never remembered as missing.
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
