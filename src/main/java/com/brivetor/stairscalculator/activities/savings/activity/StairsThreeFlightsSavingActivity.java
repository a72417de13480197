// Saving screen of the Z- and C-turn stairs with three flights (stringer, one stringer, zigzag, winders), drawn by a ComplexStairPage.
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.drawing.stairs.ComplexStairPage;
import app.drawing.stairs.StairPresenter;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a saved three-flight stair calculation and exports it as a PDF. onCreate lets the base
 * empty the shared report lists, inflates the layout and has a ComplexStairPage fill the text
 * sections and up to four canvases, then wires the buttons. Every export takes only the canvases
 * that drawAllViews filled. E-mail mode hands them to the page's exportPdf. File mode first gets a
 * name and the storage permission through BaseSavingActivity, then calls showPreview with a built
 * file name. The document-picker route calls showPreview with the chosen URI instead.
 */
public final class StairsThreeFlightsSavingActivity extends BaseSavingActivity {
    private ComplexStairPage presenter;
    private HashMap _$_findViewCache;

    /**
     * Callback of the SaveDialog that checkPermissionAndExport opens while no name is set; storing
     * the name before calling back in lets the second pass get past the null-name check and go on
     * to the permission and the export.
     */
    @Override
    public void onSave(String filename) {
        setFileName(filename);
        checkPermissionAndExport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any drawing: the base onCreate empties the shared DrawingState lists
        // that the page's report builders append to, so rows from an earlier screen don't end up
        // in this PDF.
        super.onCreate(savedInstanceState);
        // Views exist only after this; a lookup before it gets null from findViewById, and the
        // first setVisibility in showLevelViews would then throw.
        setContentView(R.layout.activity_base_saving);
        showLevelViews();
        // Shows either the export pair or the create-document pair; listeners are set on all four
        // buttons below, but only the visible pair can be tapped.
        configureExportButtons();
        // The page gets this activity as its StairView, through which it reaches the context, the
        // activity and the title and subtitle TextViews.
        this.presenter = new ComplexStairPage(this);
        ComplexStairPage complexStairPage = this.presenter;
        if (complexStairPage != null) {
            complexStairPage.showStairInfo();
        }
        // Each detail goes into its own block: steps into the inputs block, landings into the
        // general block, and nosing, riser and stringer details into the upper, middle and lower
        // blocks that showLevelViews made visible.
        ComplexStairPage complexStairPage2 = this.presenter;
        if (complexStairPage2 != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findCachedViewById(ViewIds.layoutSavedInputs);
            complexStairPage2.drawStepDetails(layoutSavedInputs);
        }
        ComplexStairPage complexStairPage3 = this.presenter;
        if (complexStairPage3 != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultGeneral);
            complexStairPage3.drawLandingDetails(layoutSavedResultGeneral);
        }
        ComplexStairPage complexStairPage4 = this.presenter;
        if (complexStairPage4 != null) {
            LinearLayout layoutSavedResultUpper = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultUpper);
            complexStairPage4.drawNosingDetails(layoutSavedResultUpper);
        }
        ComplexStairPage complexStairPage5 = this.presenter;
        if (complexStairPage5 != null) {
            LinearLayout layoutSavedResultMiddle = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultMiddle);
            complexStairPage5.drawRiserDetails(layoutSavedResultMiddle);
        }
        ComplexStairPage complexStairPage6 = this.presenter;
        if (complexStairPage6 != null) {
            LinearLayout layoutSavedResultLower = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultLower);
            complexStairPage6.drawStringerDetails(layoutSavedResultLower);
        }
        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            TextView tvSavedData = (TextView) findCachedViewById(ViewIds.tvSavedData);
            stairPresenter.showDate(tvSavedData);
        }
        // Each three-flight type fills only some of the four canvases; the empty ones stay hidden and are
        // left out of the export.
        ComplexStairPage complexStairPage7 = this.presenter;
        if (complexStairPage7 != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1);
            LinearLayout layoutSavedCanvas2 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas2);
            LinearLayout layoutSavedCanvas3 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas3);
            LinearLayout layoutSavedCanvas4 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
            complexStairPage7.drawAllViews(layoutSavedCanvas1, layoutSavedCanvas2, layoutSavedCanvas3, layoutSavedCanvas4);
        }
        // Runs after drawAllViews, so only canvases that received child views are shown; with
        // canvases 1 and 4 filled, 4 and 1 become visible and 2 and 3 keep the visibility the
        // layout gives them.
        for (LinearLayout canvas : getCanvasLayouts()) {
            canvas.setVisibility(View.VISIBLE);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnExport)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both export buttons take the same path; checkPermissionAndExport picks between
                // e-mail export, the name dialog and the permission request.
                StairsThreeFlightsSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnExportAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsThreeFlightsSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocument)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsThreeFlightsSavingActivity stairsThreeFlightsSavingActivity = StairsThreeFlightsSavingActivity.this;
                StairPresenter presenter2 = stairsThreeFlightsSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                // Throws NullPointerException when no timestamp comes back, so startCreateDocument
                // always gets a real timestamp for the suggested title.
                Intrinsics.checkNotNull(str);
                stairsThreeFlightsSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocumentAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsThreeFlightsSavingActivity stairsThreeFlightsSavingActivity = StairsThreeFlightsSavingActivity.this;
                StairPresenter presenter2 = stairsThreeFlightsSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                Intrinsics.checkNotNull(str);
                stairsThreeFlightsSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The base onBackPressed also finishes the activity and plays the slide-out
                // animation.
                StairsThreeFlightsSavingActivity.this.onBackPressed();
            }
        });
    }

    /**
     * This screen has three flights, so the middle label and result block are shown along with the
     * upper and lower ones, which the turn screen shows alone.
     */
    private final void showLevelViews() {
        TextView tvUpperLevel = (TextView) findCachedViewById(ViewIds.tvUpperLevel);
        tvUpperLevel.setVisibility(View.VISIBLE);
        TextView tvMiddleLevel = (TextView) findCachedViewById(ViewIds.tvMiddleLevel);
        tvMiddleLevel.setVisibility(View.VISIBLE);
        TextView tvLowerLevel = (TextView) findCachedViewById(ViewIds.tvLowerLevel);
        tvLowerLevel.setVisibility(View.VISIBLE);
        LinearLayout layoutSavedResultUpper = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultUpper);
        layoutSavedResultUpper.setVisibility(View.VISIBLE);
        LinearLayout layoutSavedResultMiddle = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultMiddle);
        layoutSavedResultMiddle.setVisibility(View.VISIBLE);
        LinearLayout layoutSavedResultLower = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultLower);
        layoutSavedResultLower.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFileUriSelected(Uri fileUri) {
        // Picker route: the chosen document URI, as a string, takes the place of the file name
        // that exportPdf builds, and the same filtered canvas list goes with it.
        ComplexStairPage complexStairPage = this.presenter;
        if (complexStairPage != null) {
            complexStairPage.showPreview(getCanvasLayouts(), String.valueOf(fileUri));
        }
    }

    @Override
    public void exportPdf() {
        // In e-mail mode no name or storage permission is needed, so the canvases go straight to
        // the page's exportPdf.
        if (isEmailMode()) {
            ComplexStairPage complexStairPage = this.presenter;
            if (complexStairPage != null) {
                complexStairPage.exportPdf(getCanvasLayouts());
            }
        } else {
            ComplexStairPage complexStairPage2 = this.presenter;
            if (complexStairPage2 != null) {
                // In file mode a name is always set here, because this runs only after
                // checkPermissionAndExport passed its null-name check, directly or through the
                // permission result; for example, name "plan" and timestamp T give "plan(T).pdf".
                List<LinearLayout> canvasLayouts = getCanvasLayouts();
                StringBuilder sb = new StringBuilder();
                sb.append(getFileName());
                sb.append('(');
                StairPresenter stairPresenter = this.presenter;
                String str = null;
                if (stairPresenter != null) {
                    str = stairPresenter.currentTimestamp();
                }
                sb.append(str);
                sb.append(").pdf");
                complexStairPage2.showPreview(canvasLayouts, sb.toString());
            }
        }
    }

    /**
     * Canvas 4, the info view, comes first and then canvases 1 to 3, each only when drawAllViews
     * filled it.
     */
    private final List<LinearLayout> getCanvasLayouts() {
        List<LinearLayout> canvasLayouts = new ArrayList<LinearLayout>();
        int[] ids = new int[]{ViewIds.layoutSavedCanvas4, ViewIds.layoutSavedCanvas1, ViewIds.layoutSavedCanvas2, ViewIds.layoutSavedCanvas3};
        for (int id : ids) {
            LinearLayout canvas = (LinearLayout) findCachedViewById(id);
            // A canvas counts as filled when it has any child view; with canvases 1, 3 and 4
            // filled the list is [4, 1, 3], and the empty canvas 2 is skipped.
            if (canvas.getChildCount() > 0) {
                canvasLayouts.add(canvas);
            }
        }
        return canvasLayouts;
    }

    public final ComplexStairPage getPresenter() {
        return this.presenter;
    }

    @Override
    public View findCachedViewById(int i) {
        // The map is created on the first lookup and kept for the activity's life, so repeated
        // lookups of the same id skip findViewById.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null here means the id was never looked up or was stored as null, so a view that
        // wasn't found is searched for again on the next call instead of staying a cached miss.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
