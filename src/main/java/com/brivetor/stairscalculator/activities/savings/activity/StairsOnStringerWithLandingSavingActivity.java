/*
 * Builds the saved-result screen for a stringer stair with a landing, which uses more result areas
 * than the plain stringer screen. onCreate inflates the shared saving layout and calls
 * showLevelViews to show the upper and lower level captions, their result layouts and canvas 4. It
 * then creates a StringerLengthStairPresenter, which fills the summary, the front, stringer, back
 * and side drawings, the date and the two canvases. The export and create-document buttons,
 * onSave, onFileUriSelected and exportPdf then route output through the presenter. Output always
 * uses the canvas-4-then-canvas-1 list from getCanvasLayouts.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.drawing.stairs.StairPresenter;
import app.drawing.stairs.StringerLengthStairPresenter;

import com.brivetor.prostairscalculator.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class StairsOnStringerWithLandingSavingActivity extends BaseSavingActivity {
    /**
     * Assigned in onCreate after the level views are shown. Each later use re-reads the field and
     * skips the call when it is null.
     */
    private StringerLengthStairPresenter presenter;
    /**
     * Map from view id to the view found for it. It is created on first use and filled by
     * findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    public void onSave(String filename) {
        // The name is stored before the export check, so exportPdf's non-email branch can read it
        // through getFileName if the check leads there.
        setFileName(filename);
        checkPermissionAndExport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because showLevelViews and every later lookup go through
        // findViewById on this content.
        setContentView(R.layout.activity_base_saving);
        // This runs before any drawing, so the upper and lower result layouts and canvas 4 are
        // already visible when the presenter fills them.
        showLevelViews();
        configureExportButtons();
        // Unlike the plain stringer screen, the presenter is created only after the level views
        // and export buttons are set up.
        StringerLengthStairPresenter stringerLengthStairPresenter = new StringerLengthStairPresenter(this);
        this.presenter = stringerLengthStairPresenter;
        // This tests the object just built with new, so it always passes.
        if (stringerLengthStairPresenter != null) {
            stringerLengthStairPresenter.showSummary();
        }
        StringerLengthStairPresenter stringerLengthStairPresenter2 = this.presenter;
        if (stringerLengthStairPresenter2 != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findCachedViewById(ViewIds.layoutSavedInputs);
            stringerLengthStairPresenter2.drawFrontView(layoutSavedInputs);
        }
        StringerLengthStairPresenter stringerLengthStairPresenter3 = this.presenter;
        if (stringerLengthStairPresenter3 != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultGeneral);
            // The general result area gets the stringer drawing, where the plain stringer screen
            // draws its side view.
            stringerLengthStairPresenter3.drawStringerView(layoutSavedResultGeneral);
        }
        StringerLengthStairPresenter stringerLengthStairPresenter4 = this.presenter;
        if (stringerLengthStairPresenter4 != null) {
            LinearLayout layoutSavedResultUpper = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultUpper);
            // The upper and lower layouts made visible by showLevelViews receive the back and side
            // drawings. This screen is the only one in these files that fills them.
            stringerLengthStairPresenter4.drawBackView(layoutSavedResultUpper);
        }
        StringerLengthStairPresenter stringerLengthStairPresenter5 = this.presenter;
        if (stringerLengthStairPresenter5 != null) {
            LinearLayout layoutSavedResultLower = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultLower);
            stringerLengthStairPresenter5.drawSideView(layoutSavedResultLower);
        }
        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            TextView tvSavedData = (TextView) findCachedViewById(ViewIds.tvSavedData);
            stairPresenter.showDate(tvSavedData);
        }
        StringerLengthStairPresenter stringerLengthStairPresenter6 = this.presenter;
        if (stringerLengthStairPresenter6 != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1);
            LinearLayout layoutSavedCanvas42 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
            // The canvases are passed as canvas 1 then canvas 4, the opposite of the order
            // getCanvasLayouts hands to the export calls.
            stringerLengthStairPresenter6.drawDiagrams(layoutSavedCanvas1, layoutSavedCanvas42);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnExport)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerWithLandingSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnExportAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerWithLandingSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocument)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerWithLandingSavingActivity stairsOnStringerWithLandingSavingActivity = StairsOnStringerWithLandingSavingActivity.this;
                StairPresenter presenter2 = stairsOnStringerWithLandingSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                // Throws a NullPointerException when there is no presenter or no timestamp, so
                // startCreateDocument never receives null.
                Intrinsics.checkNotNull(str);
                stairsOnStringerWithLandingSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocumentAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerWithLandingSavingActivity stairsOnStringerWithLandingSavingActivity = StairsOnStringerWithLandingSavingActivity.this;
                StairPresenter presenter2 = stairsOnStringerWithLandingSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                Intrinsics.checkNotNull(str);
                stairsOnStringerWithLandingSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerWithLandingSavingActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Only sets views to VISIBLE and never hides any, so calling it more than once changes
     * nothing. It covers both level captions, the upper and lower result layouts, and canvas 4.
     */
    private final void showLevelViews() {
        TextView tvUpperLevel = (TextView) findCachedViewById(ViewIds.tvUpperLevel);
        tvUpperLevel.setVisibility(View.VISIBLE);
        TextView tvLowerLevel = (TextView) findCachedViewById(ViewIds.tvLowerLevel);
        tvLowerLevel.setVisibility(View.VISIBLE);
        LinearLayout layoutSavedResultUpper = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultUpper);
        layoutSavedResultUpper.setVisibility(View.VISIBLE);
        LinearLayout layoutSavedResultLower = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultLower);
        layoutSavedResultLower.setVisibility(View.VISIBLE);
        LinearLayout layoutSavedCanvas4 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
        layoutSavedCanvas4.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileUriSelected(Uri fileUri) {
        StringerLengthStairPresenter stringerLengthStairPresenter = this.presenter;
        if (stringerLengthStairPresenter != null) {
            // String.valueOf turns a null URI into the text "null" instead of throwing.
            stringerLengthStairPresenter.saveImage(getCanvasLayouts(), String.valueOf(fileUri));
        }
    }

    @Override
    public void exportPdf() {
        // Email mode passes only the canvas list. The other branch also builds a file name from
        // the stored name and the presenter's timestamp.
        if (isEmailMode()) {
            StringerLengthStairPresenter stringerLengthStairPresenter = this.presenter;
            if (stringerLengthStairPresenter != null) {
                stringerLengthStairPresenter.exportPdf(getCanvasLayouts());
            }
        } else {
            StringerLengthStairPresenter stringerLengthStairPresenter2 = this.presenter;
            if (stringerLengthStairPresenter2 != null) {
                List<LinearLayout> canvasLayouts = getCanvasLayouts();
                StringBuilder sb = new StringBuilder();
                sb.append(getFileName());
                sb.append('(');
                StairPresenter stairPresenter = this.presenter;
                String str = null;
                if (stairPresenter != null) {
                    str = stairPresenter.currentTimestamp();
                }
                // For example, the name "plan" with the timestamp "X" gives "plan(X).pdf".
                sb.append(str);
                sb.append(").pdf");
                stringerLengthStairPresenter2.saveImage(canvasLayouts, sb.toString());
            }
        }
    }

    private final List<LinearLayout> getCanvasLayouts() {
        // Canvas 4 first, then canvas 1. The save and export calls all depend on this order.
        return CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4), (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1)});
    }

    public final StringerLengthStairPresenter getPresenter() {
        // Read by the create-document listeners to get the timestamp. It returns null before
        // onCreate has run.
        return this.presenter;
    }

    // Looks a view up once and caches it by id.
    @Override
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null from get counts as a miss. An id whose lookup found nothing is stored with null
        // but looked up again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
