/*
 * Shows a saved helical stair result and exports it. onCreate builds a TreadStairPresenter, makes
 * the fourth canvas visible, and has the presenter fill the summary, front view, side view, date
 * and two canvases. It then wires the export, create-document and back buttons. The two canvases
 * from getSavedCanvases are what every save or export path hands to the presenter. exportPdf
 * chooses between the presenter's exportPdf in email mode and saveImage with a timestamped file
 * name otherwise, while onSave stores the chosen name before starting the inherited
 * permission-and-export step.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawing.stairs.StairPresenter;
import app.drawing.stairs.TreadStairPresenter;

import app.stairs.core.ViewIds;

import com.brivetor.prostairscalculator.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class StairsHelicalSavingActivity extends BaseSavingActivity {
    private TreadStairPresenter presenter;

    /**
     * Order matters to the presenter: the fourth canvas comes first and the first canvas second.
     * Both are fetched through the view cache on each call.
     */
    private final List<LinearLayout> getSavedCanvases() {
        return CollectionsKt.listOf(
                (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4),
                (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1)
        );
    }

    @Override
    public void onFileUriSelected(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        TreadStairPresenter presenter = this.presenter;
        // The uri's string form is used as the save target; with no presenter the call does
        // nothing.
        if (presenter == null) {
            return;
        }
        presenter.saveImage(getSavedCanvases(), String.valueOf(uri));
    }

    @Override
    public void exportPdf() {
        // In email mode the presenter exports the canvases directly and no file name is built.
        if (isEmailMode()) {
            TreadStairPresenter current = this.presenter;
            if (current == null) {
                return;
            }
            current.exportPdf(getSavedCanvases());
            return;
        }
        TreadStairPresenter current = this.presenter;
        if (current == null) {
            return;
        }
        List<LinearLayout> canvases = getSavedCanvases();
        String fileName = getFileName();
        StairPresenter basePresenter = this.presenter;
        // The name is the stored file name, then the timestamp in parentheses, then ".pdf"; for
        // example, name "deck" and timestamp "T" give "deck(T).pdf". basePresenter is the same
        // object as current, already checked non-null, so the timestamp always comes from it.
        current.saveImage(canvases, fileName + '(' + (basePresenter != null ? basePresenter.currentTimestamp() : null) + ").pdf");
    }

    public final TreadStairPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onSave(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The name is stored first so that a later getFileName call, such as the one in
        // exportPdf's non-email branch, sees it.
        setFileName(name);
        checkPermissionAndExport();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_base_saving);
        // The presenter is created right after the layout is set and before any drawing, so each
        // null check below finds it present.
        this.presenter = new TreadStairPresenter(this);
        LinearLayout layoutSavedCanvas4 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
        Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas4, "layoutSavedCanvas4");
        // The fourth canvas is made visible before drawing starts; it is one of the two canvases
        // later saved or exported.
        layoutSavedCanvas4.setVisibility(View.VISIBLE);
        configureExportButtons();
        TreadStairPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.showSummary();
        }
        TreadStairPresenter presenter2 = this.presenter;
        if (presenter2 != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findCachedViewById(ViewIds.layoutSavedInputs);
            Intrinsics.checkNotNullExpressionValue(layoutSavedInputs, "layoutSavedInputs");
            presenter2.drawFrontView(layoutSavedInputs);
        }
        TreadStairPresenter presenter3 = this.presenter;
        if (presenter3 != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultGeneral);
            Intrinsics.checkNotNullExpressionValue(layoutSavedResultGeneral, "layoutSavedResultGeneral");
            presenter3.drawSideView(layoutSavedResultGeneral);
        }
        StairPresenter presenter4 = this.presenter;
        if (presenter4 != null) {
            TextView tvSavedData = (TextView) findCachedViewById(ViewIds.tvSavedData);
            Intrinsics.checkNotNullExpressionValue(tvSavedData, "tvSavedData");
            presenter4.showDate(tvSavedData);
        }
        TreadStairPresenter presenter5 = this.presenter;
        if (presenter5 != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1);
            Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas1, "layoutSavedCanvas1");
            LinearLayout layoutSavedCanvas42 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
            Intrinsics.checkNotNullExpressionValue(layoutSavedCanvas42, "layoutSavedCanvas4");
            // drawViews receives the first canvas and then the fourth, the reverse of the order in
            // getSavedCanvases.
            presenter5.drawViews(layoutSavedCanvas1, layoutSavedCanvas42);
        }

        ((ImageButton) findCachedViewById(ViewIds.exportButton1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsHelicalSavingActivity.this.checkPermissionAndExport();
            }
        });

        ((ImageButton) findCachedViewById(ViewIds.exportButton2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsHelicalSavingActivity.this.checkPermissionAndExport();
            }
        });

        ((ImageButton) findCachedViewById(ViewIds.createDocumentButton1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsHelicalSavingActivity activity = StairsHelicalSavingActivity.this;
                StairPresenter current = activity.getPresenter();
                String timestamp = current != null ? current.currentTimestamp() : null;
                // checkNotNull throws a NullPointerException when there is no presenter or it
                // returns a null timestamp, so startCreateDocument never receives null.
                Intrinsics.checkNotNull(timestamp);
                activity.startCreateDocument(timestamp);
            }
        });

        ((ImageButton) findCachedViewById(ViewIds.createDocumentButton2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsHelicalSavingActivity activity = StairsHelicalSavingActivity.this;
                StairPresenter current = activity.getPresenter();
                String timestamp = current != null ? current.currentTimestamp() : null;
                Intrinsics.checkNotNull(timestamp);
                activity.startCreateDocument(timestamp);
            }
        });

        ((ImageButton) findCachedViewById(ViewIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StairsHelicalSavingActivity.this.onBackPressed();
            }
        });
    }

    private HashMap viewCache2;

    @Override
    public View findCachedViewById(int i) {
        // The map is created on first use. A null lookup result is stored but reads back as a
        // miss, so such ids return to findViewById each time.
        if (viewCache2 == null) viewCache2 = new HashMap();
        View view = (View) viewCache2.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            viewCache2.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
