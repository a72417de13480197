// Saving screen of the L- and U-turn stairs (stringer, bowstring, one stringer, zigzag, winders), drawn by a StairLayoutDrawer.
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.drawing.stairs.StairLayoutDrawer;
import app.drawing.stairs.StairPresenter;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a saved stair calculation with a turn and exports it. onCreate lets the base empty the
 * shared report lists, inflates the layout and lets a StairLayoutDrawer fill the result blocks and
 * up to four canvases, then wires the buttons. Every export takes only the canvases that
 * drawAllViews filled. Both file routes, the typed name and the picked document URI, end in the
 * drawer's exportImage. E-mail mode calls its exportPdf instead.
 */
public final class StairsWithTurnSavingActivity extends BaseSavingActivity {
    private StairLayoutDrawer presenter;
    private HashMap _$_findViewCache;

    /**
     * The SaveDialog calls this once the user has typed a name; with the name stored,
     * checkPermissionAndExport moves past its name check to the storage permission.
     */
    @Override
    public void onSave(String filename) {
        setFileName(filename);
        checkPermissionAndExport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the shared DrawingState report lists are emptied before the drawer's
        // builders append this stair's rows.
        super.onCreate(savedInstanceState);
        // All lookups below depend on this layout; before it they return null and the casts would
        // fail on first use.
        setContentView(R.layout.activity_base_saving);
        showLevelViews();
        // Shows the export buttons in e-mail mode and below API 23, and the create-document
        // buttons otherwise.
        configureExportButtons();
        // The drawer keeps this activity as its StairView, giving it the context, the activity and
        // the title and subtitle views.
        this.presenter = new StairLayoutDrawer(this);
        StairLayoutDrawer stairLayoutDrawer = this.presenter;
        if (stairLayoutDrawer != null) {
            stairLayoutDrawer.refreshView();
        }
        StairLayoutDrawer stairLayoutDrawer2 = this.presenter;
        if (stairLayoutDrawer2 != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findCachedViewById(ViewIds.layoutSavedInputs);
            stairLayoutDrawer2.drawFrontView(layoutSavedInputs);
        }
        // The general block gets the detail view, and only the upper and lower result blocks are
        // filled, matching the two blocks showLevelViews made visible.
        StairLayoutDrawer stairLayoutDrawer3 = this.presenter;
        if (stairLayoutDrawer3 != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultGeneral);
            stairLayoutDrawer3.drawDetailView(layoutSavedResultGeneral);
        }
        StairLayoutDrawer stairLayoutDrawer4 = this.presenter;
        if (stairLayoutDrawer4 != null) {
            LinearLayout layoutSavedResultUpper = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultUpper);
            stairLayoutDrawer4.drawTopView(layoutSavedResultUpper);
        }
        StairLayoutDrawer stairLayoutDrawer5 = this.presenter;
        if (stairLayoutDrawer5 != null) {
            LinearLayout layoutSavedResultLower = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultLower);
            stairLayoutDrawer5.drawSideView(layoutSavedResultLower);
        }
        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            TextView tvSavedData = (TextView) findCachedViewById(ViewIds.tvSavedData);
            stairPresenter.showDate(tvSavedData);
        }
        // Each turn type fills only some of the four canvases; the empty ones stay hidden and are
        // left out of the export.
        StairLayoutDrawer stairLayoutDrawer6 = this.presenter;
        if (stairLayoutDrawer6 != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1);
            LinearLayout layoutSavedCanvas2 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas2);
            LinearLayout layoutSavedCanvas3 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas3);
            LinearLayout layoutSavedCanvas4 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
            stairLayoutDrawer6.drawAllViews(layoutSavedCanvas1, layoutSavedCanvas2, layoutSavedCanvas3, layoutSavedCanvas4);
        }
        // Follows drawAllViews so that only canvases with child views become visible; the empty
        // ones keep their layout visibility.
        for (LinearLayout canvas : getCanvasLayouts()) {
            canvas.setVisibility(View.VISIBLE);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnExport)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Mode, file name and permission are all sorted out inside
                // checkPermissionAndExport.
                StairsWithTurnSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnExportAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsWithTurnSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocument)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsWithTurnSavingActivity stairsWithTurnSavingActivity = StairsWithTurnSavingActivity.this;
                StairPresenter presenter2 = stairsWithTurnSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                // Throws NullPointerException if there is no timestamp, so the picker's suggested
                // title never gets a null.
                Intrinsics.checkNotNull(str);
                stairsWithTurnSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocumentAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsWithTurnSavingActivity stairsWithTurnSavingActivity = StairsWithTurnSavingActivity.this;
                StairPresenter presenter2 = stairsWithTurnSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                Intrinsics.checkNotNull(str);
                stairsWithTurnSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The base onBackPressed finishes the activity and plays the slide-out animation
                // as well.
                StairsWithTurnSavingActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Only the upper and lower labels and result blocks are shown; the middle ones are left as the
     * layout sets them.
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
    }

    @Override
    public void onFileUriSelected(Uri fileUri) {
        // The picked URI, as a string, goes to exportImage where the file route passes a built
        // file name.
        StairLayoutDrawer stairLayoutDrawer = this.presenter;
        if (stairLayoutDrawer != null) {
            stairLayoutDrawer.exportImage(getCanvasLayouts(), String.valueOf(fileUri));
        }
    }

    @Override
    public void exportPdf() {
        // E-mail mode skips both the name and the storage permission.
        if (isEmailMode()) {
            StairLayoutDrawer stairLayoutDrawer = this.presenter;
            if (stairLayoutDrawer != null) {
                stairLayoutDrawer.exportPdf(getCanvasLayouts());
            }
        } else {
            StairLayoutDrawer stairLayoutDrawer2 = this.presenter;
            if (stairLayoutDrawer2 != null) {
                // The name is set by now, since file mode gets here only after
                // checkPermissionAndExport found it non-null; name "plan" with timestamp T yields
                // "plan(T).pdf".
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
                stairLayoutDrawer2.exportImage(canvasLayouts, sb.toString());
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
            // Any child view marks a canvas as filled; with canvases 2 and 4 filled the result is
            // [4, 2], so the info canvas always leads when it has content.
            if (canvas.getChildCount() > 0) {
                canvasLayouts.add(canvas);
            }
        }
        return canvasLayouts;
    }

    public final StairLayoutDrawer getPresenter() {
        return this.presenter;
    }

    @Override
    public View findCachedViewById(int i) {
        // Built lazily on the first lookup; later calls with the same id return the stored view
        // without searching the view tree.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null reads the same as a missing entry, so ids whose view wasn't found are
        // looked up again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
