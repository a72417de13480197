/*
 * Builds the saved-result screen for a simple stair using a StringerStairPage. onCreate inflates
 * the shared saving layout and shows canvas 4. The page then fills the stair info, the frame, the
 * treads drawing, the date and the two dimension canvases. onSave and the export buttons call
 * checkPermissionAndExport, and the create-document buttons start a document named after the
 * page's timestamp. Output goes through showPreview for a chosen URI and for the non-email branch
 * of exportPdf, and through the page's exportPdf in email mode. Each output call uses the same
 * canvas list.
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
import app.drawing.stairs.StringerStairPage;

import com.brivetor.prostairscalculator.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class StairsSimpleSavingActivity extends BaseSavingActivity {
    /**
     * Created in onCreate. Each later use re-reads the field and skips the call when it is null.
     */
    private StringerStairPage presenter;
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
        // This must come first, because every findCachedViewById call relies on findViewById
        // against this content.
        setContentView(R.layout.activity_base_saving);
        this.presenter = new StringerStairPage(this);
        LinearLayout layoutSavedCanvas4 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
        // Canvas 4 is shown because it is one of the two layouts drawn below and later exported.
        layoutSavedCanvas4.setVisibility(View.VISIBLE);
        configureExportButtons();
        StringerStairPage stringerStairPage = this.presenter;
        // The page was assigned just above, so this check and the ones after it always pass inside
        // onCreate.
        if (stringerStairPage != null) {
            stringerStairPage.showStairInfo();
        }
        StringerStairPage stringerStairPage2 = this.presenter;
        if (stringerStairPage2 != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findCachedViewById(ViewIds.layoutSavedInputs);
            stringerStairPage2.drawFrame(layoutSavedInputs);
        }
        StringerStairPage stringerStairPage3 = this.presenter;
        if (stringerStairPage3 != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultGeneral);
            // The general result area gets the treads drawing, where the semicircular screen draws
            // step rows.
            stringerStairPage3.drawTreads(layoutSavedResultGeneral);
        }
        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            TextView tvSavedData = (TextView) findCachedViewById(ViewIds.tvSavedData);
            stairPresenter.showDate(tvSavedData);
        }
        StringerStairPage stringerStairPage4 = this.presenter;
        if (stringerStairPage4 != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1);
            LinearLayout layoutSavedCanvas42 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
            // The canvases are passed as canvas 1 then canvas 4, the reverse of the order
            // getCanvasLayouts uses for output.
            stringerStairPage4.drawDimensionViews(layoutSavedCanvas1, layoutSavedCanvas42);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnExport)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSimpleSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnExportAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSimpleSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocument)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSimpleSavingActivity stairsSimpleSavingActivity = StairsSimpleSavingActivity.this;
                StairPresenter presenter2 = stairsSimpleSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                // Throws a NullPointerException when there is no page or no timestamp, so
                // startCreateDocument never receives null.
                Intrinsics.checkNotNull(str);
                stairsSimpleSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocumentAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSimpleSavingActivity stairsSimpleSavingActivity = StairsSimpleSavingActivity.this;
                StairPresenter presenter2 = stairsSimpleSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                Intrinsics.checkNotNull(str);
                stairsSimpleSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSimpleSavingActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onFileUriSelected(Uri fileUri) {
        StringerStairPage stringerStairPage = this.presenter;
        if (stringerStairPage != null) {
            // String.valueOf turns a null URI into the text "null" instead of throwing, and that
            // text goes to showPreview.
            stringerStairPage.showPreview(getCanvasLayouts(), String.valueOf(fileUri));
        }
    }

    @Override
    public void exportPdf() {
        // Email mode passes only the canvases. The other branch also builds a file name for
        // showPreview.
        if (isEmailMode()) {
            StringerStairPage stringerStairPage = this.presenter;
            if (stringerStairPage != null) {
                stringerStairPage.exportPdf(getCanvasLayouts());
            }
        } else {
            StringerStairPage stringerStairPage2 = this.presenter;
            if (stringerStairPage2 != null) {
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
                stringerStairPage2.showPreview(canvasLayouts, sb.toString());
            }
        }
    }

    private final List<LinearLayout> getCanvasLayouts() {
        // Canvas 4 first, then canvas 1. All three output calls use this order.
        return CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4), (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1)});
    }

    public final StringerStairPage getPresenter() {
        // Read by the create-document listeners for the timestamp. It returns null before onCreate
        // has run.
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
