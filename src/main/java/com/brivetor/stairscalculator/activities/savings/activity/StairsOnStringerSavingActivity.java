/*
 * Builds a saved-result screen for a stringer stair. onCreate inflates the shared saving layout,
 * creates a StringerStairPresenter bound to this activity, and has it fill in the summary, the
 * front and side drawings, the date and two canvas layouts. The export buttons call
 * checkPermissionAndExport, and onSave stores a file name before taking the same call. The
 * create-document buttons request a document named from the presenter's current timestamp, and the
 * chosen URI comes back through onFileUriSelected. Every output path gives the presenter the same
 * two-canvas list from getCanvasLayouts, so the canvases drawn in onCreate are the ones written
 * out.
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
import app.drawing.stairs.StringerStairPresenter;

import com.brivetor.prostairscalculator.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class StairsOnStringerSavingActivity extends BaseSavingActivity {
    /**
     * Created in onCreate. Every export path and click listener re-reads this field and skips its
     * presenter call when the field is null.
     */
    private StringerStairPresenter presenter;
    /**
     * Map from view id to the view found for it. It is created on first use and filled by
     * findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    public void onSave(String filename) {
        // The name is stored before the export check, so it is already in place if that check
        // leads on to exportPdf, whose non-email branch reads getFileName.
        setFileName(filename);
        checkPermissionAndExport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any view lookup, because findCachedViewById relies on findViewById
        // and can only find views of the inflated content.
        setContentView(R.layout.activity_base_saving);
        presenter = new StringerStairPresenter(this);
        // Canvas 4 is made visible because it is one of the two layouts drawn below and exported
        // later.
        LinearLayout layoutSavedCanvas4 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
        layoutSavedCanvas4.setVisibility(View.VISIBLE);
        configureExportButtons();
        StringerStairPresenter stringerStairPresenter = this.presenter;
        // The presenter was assigned just above, so this check and the ones after it always pass
        // inside onCreate. They only guard against the field being null.
        if (stringerStairPresenter != null) {
            stringerStairPresenter.showSummary();
        }
        StringerStairPresenter stringerStairPresenter2 = this.presenter;
        if (stringerStairPresenter2 != null) {
            LinearLayout layoutSavedInputs = (LinearLayout) findCachedViewById(ViewIds.layoutSavedInputs);
            stringerStairPresenter2.drawFrontView(layoutSavedInputs);
        }
        StringerStairPresenter stringerStairPresenter3 = this.presenter;
        if (stringerStairPresenter3 != null) {
            LinearLayout layoutSavedResultGeneral = (LinearLayout) findCachedViewById(ViewIds.layoutSavedResultGeneral);
            stringerStairPresenter3.drawSideView(layoutSavedResultGeneral);
        }
        StairPresenter stairPresenter = this.presenter;
        if (stairPresenter != null) {
            TextView tvSavedData = (TextView) findCachedViewById(ViewIds.tvSavedData);
            stairPresenter.showDate(tvSavedData);
        }
        StringerStairPresenter stringerStairPresenter4 = this.presenter;
        if (stringerStairPresenter4 != null) {
            LinearLayout layoutSavedCanvas1 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1);
            LinearLayout layoutSavedCanvas42 = (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4);
            // The canvases are passed as canvas 1 then canvas 4, the reverse of the order
            // getCanvasLayouts gives to the export calls.
            stringerStairPresenter4.drawViews(layoutSavedCanvas1, layoutSavedCanvas42);
        }
        ((ImageButton) findCachedViewById(ViewIds.btnExport)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnExportAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerSavingActivity.this.checkPermissionAndExport();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocument)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerSavingActivity stairsOnStringerSavingActivity = StairsOnStringerSavingActivity.this;
                StairPresenter presenter2 = stairsOnStringerSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                // Throws a NullPointerException when there is no presenter or no timestamp, so
                // startCreateDocument is never called with null.
                Intrinsics.checkNotNull(str);
                stairsOnStringerSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnCreateDocumentAlt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerSavingActivity stairsOnStringerSavingActivity = StairsOnStringerSavingActivity.this;
                StairPresenter presenter2 = stairsOnStringerSavingActivity.getPresenter();
                String str = null;
                if (presenter2 != null) {
                    str = presenter2.currentTimestamp();
                }
                Intrinsics.checkNotNull(str);
                stairsOnStringerSavingActivity.startCreateDocument(str);
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StairsOnStringerSavingActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onFileUriSelected(Uri fileUri) {
        StringerStairPresenter stringerStairPresenter = this.presenter;
        if (stringerStairPresenter != null) {
            // String.valueOf turns a null URI into the text "null" instead of throwing.
            stringerStairPresenter.saveImage(getCanvasLayouts(), String.valueOf(fileUri));
        }
    }

    @Override
    public void exportPdf() {
        // In email mode the presenter gets only the canvases. The other branch also passes a file
        // name it builds.
        if (isEmailMode()) {
            StringerStairPresenter stringerStairPresenter = this.presenter;
            if (stringerStairPresenter != null) {
                stringerStairPresenter.exportPdf(getCanvasLayouts());
            }
        } else {
            StringerStairPresenter stringerStairPresenter2 = this.presenter;
            if (stringerStairPresenter2 != null) {
                List<LinearLayout> canvasLayouts = getCanvasLayouts();
                StringBuilder sb = new StringBuilder();
                sb.append(getFileName());
                sb.append('(');
                StairPresenter stairPresenter = this.presenter;
                String str = null;
                if (stairPresenter != null) {
                    str = stairPresenter.currentTimestamp();
                }
                // For example, a file name of "plan" and a timestamp of "X" give "plan(X).pdf".
                sb.append(str);
                sb.append(").pdf");
                stringerStairPresenter2.saveImage(canvasLayouts, sb.toString());
            }
        }
    }

    private final List<LinearLayout> getCanvasLayouts() {
        // Canvas 4 comes first, then canvas 1, and each export and save call in this class uses
        // this order.
        return CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas4), (LinearLayout) findCachedViewById(ViewIds.layoutSavedCanvas1)});
    }

    public final StringerStairPresenter getPresenter() {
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
        // A null from get counts as a miss. An id whose lookup returned null is stored with null,
        // yet it is looked up again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
