/*
 * Builds the saved-result screen for a semicircular stair using a SimpleStairPage. onCreate
 * inflates the shared saving layout and shows canvas 4. The page then fills the stair info, the
 * frame, the step rows, the date and the two dimension canvases. onCreate also hides the
 * horizontal divider text. onSave and the export buttons lead to checkPermissionAndExport, and the
 * create-document buttons name a new document after the page's timestamp. Both onFileUriSelected
 * and exportPdf's non-email branch pass the canvas list to showPreview, while email mode calls
 * exportPdf on the page.
 */
package com.brivetor.stairscalculator.activities.savings.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.stairs.core.ViewIds;
import app.drawing.stairs.SimpleStairPage;
import app.drawing.stairs.StairPresenter;

import com.brivetor.prostairscalculator.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class StairsSemicircularSavingActivity extends BaseSavingActivity {
    /**
     * Created in onCreate. Each later use re-reads the field and skips the call when it is null.
     */
    private SimpleStairPage presenter;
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
        // This comes before any lookup, because findCachedViewById relies on findViewById against
        // this content.
        setContentView(R.layout.activity_base_saving);
        this.presenter = new SimpleStairPage(this);
        LinearLayout layoutSavedCanvas4 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
        // Canvas 4 is shown because it is one of the two layouts drawn and exported.
        layoutSavedCanvas4.setVisibility(View.VISIBLE);
        configureExportButtons();
        SimpleStairPage simpleStairPage = this.presenter;
        // The page was assigned just above, so this check and the following ones always pass
        // during onCreate.
        if (simpleStairPage != null) {
            simpleStairPage.showStairInfo();
        }
        SimpleStairPage simpleStairPage2 = this.presenter;
        if (simpleStairPage2 != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findCachedViewById(ViewIds.layoutSavedInputs);
            simpleStairPage2.drawFrame(layoutSavedInputs);
        }
        SimpleStairPage simpleStairPage3 = this.presenter;
        if (simpleStairPage3 != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultGeneral);
            simpleStairPage3.drawStepRows(layoutSavedResultGeneral);
        }
        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            TextView tvSavedData = (TextView) findCachedViewById(ViewIds.tvSavedData);
            stairPresenter.showDate(tvSavedData);
        }
        SimpleStairPage simpleStairPage4 = this.presenter;
        if (simpleStairPage4 != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1);
            LinearLayout layoutSavedCanvas42 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
            // The canvases are passed as canvas 1 then canvas 4, the reverse of the
            // getCanvasLayouts order used for output.
            simpleStairPage4.drawDimensionViews(layoutSavedCanvas1, layoutSavedCanvas42);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnExport)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSemicircularSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnExportAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSemicircularSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocument)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSemicircularSavingActivity stairsSemicircularSavingActivity = StairsSemicircularSavingActivity.this;
                StairPresenter presenter2 = stairsSemicircularSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                // Throws a NullPointerException when there is no page or no timestamp, so
                // startCreateDocument never gets null.
                Intrinsics.checkNotNull(str);
                stairsSemicircularSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocumentAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSemicircularSavingActivity stairsSemicircularSavingActivity = StairsSemicircularSavingActivity.this;
                StairPresenter presenter2 = stairsSemicircularSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                Intrinsics.checkNotNull(str);
                stairsSemicircularSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsSemicircularSavingActivity.this.onBackPressed();
            }
        });
        // This runs after all other setup, so the divider text ends up hidden on this screen.
        TextView tvLineHorizontalSaving = (TextView) findCachedViewById(ViewIds.tvLineHorizontalSaving);
        tvLineHorizontalSaving.setVisibility(View.GONE);
    }

    @Override
    public void onFileUriSelected(Uri fileUri) {
        SimpleStairPage simpleStairPage = this.presenter;
        if (simpleStairPage != null) {
            // The chosen URI, turned into text by String.valueOf (a null URI becomes "null"), goes
            // to showPreview together with the canvases.
            simpleStairPage.showPreview(getCanvasLayouts(), String.valueOf(fileUri));
        }
    }

    @Override
    public void exportPdf() {
        // Email mode calls exportPdf with the canvases only. Otherwise showPreview gets the
        // canvases and a built file name.
        if (isEmailMode()) {
            SimpleStairPage simpleStairPage = this.presenter;
            if (simpleStairPage != null) {
                simpleStairPage.exportPdf(getCanvasLayouts());
            }
        } else {
            SimpleStairPage simpleStairPage2 = this.presenter;
            if (simpleStairPage2 != null) {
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
                simpleStairPage2.showPreview(canvasLayouts, sb.toString());
            }
        }
    }

    private final List<LinearLayout> getCanvasLayouts() {
        // Canvas 4 first, then canvas 1. Both preview calls and the email export use this order.
        return CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4), (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1)});
    }

    public final SimpleStairPage getPresenter() {
        // The create-document listeners use this to reach the timestamp. It returns null until
        // onCreate assigns the field.
        return this.presenter;
    }

    // Looks a view up once and caches it by id.
    @Override
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null from get counts as a miss, so an id whose lookup found nothing is stored with
        // null but looked up again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
