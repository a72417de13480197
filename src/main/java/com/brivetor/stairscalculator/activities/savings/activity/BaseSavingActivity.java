// Base of the saving screens: the StairView their pages draw into, the file name, the export buttons and the two PDF routes.
package com.brivetor.stairscalculator.activities.savings.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.config.Analytics;
import app.core.ui.SaveDialog;
import app.export.state.DrawingState;
import app.stairs.core.ViewIds;
import app.stairs.view.StairView;

import com.brivetor.prostairscalculator.R;

public abstract class BaseSavingActivity extends AppCompatActivity implements StairView, SaveDialog.OnSaveListener {
    private static final int REQUEST_WRITE_STORAGE = 1;
    private static final int REQUEST_CREATE_DOCUMENT = 2;

    private String fileName;

    @Override
    public abstract void onSave(String fileName);

    public abstract void onFileUriSelected(Uri uri);

    public abstract void exportPdf();

    public abstract View findCachedViewById(int i);

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The report rows of the PDF live in the shared DrawingState lists, which the report builders
     * only append to; each saving screen starts them empty so its PDF holds this calculation only.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DrawingState state = DrawingState.instance;
        state.getSideItems().clear();
        state.getWinderItems().clear();
        state.getTopItems().clear();
        state.getInfoItems().clear();
        state.getStringerItems().clear();
        super.onCreate(savedInstanceState);
    }

    public final boolean isEmailMode() {
        return this.getIntent().getBooleanExtra("isEmail", false);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public TextView getTitleView() {
        return (TextView) this.findCachedViewById(ViewIds.tvSavedTitle);
    }

    @Override
    public TextView getSubtitleView() {
        return (TextView) this.findCachedViewById(ViewIds.tvSavedSubtitle);
    }

    /**
     * From API 23 a file is saved only through the create-document picker, so in file mode there
     * the picker buttons replace the export buttons. E-mail mode always exports.
     */
    public final void configureExportButtons() {
        boolean createDocument = !this.isEmailMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        int exportVisibility = createDocument ? View.GONE : View.VISIBLE;
        int createVisibility = createDocument ? View.VISIBLE : View.GONE;
        this.findCachedViewById(ViewIds.btnExport).setVisibility(exportVisibility);
        this.findCachedViewById(ViewIds.btnExportAlt).setVisibility(exportVisibility);
        this.findCachedViewById(ViewIds.btnCreateDocument).setVisibility(createVisibility);
        this.findCachedViewById(ViewIds.btnCreateDocumentAlt).setVisibility(createVisibility);
    }

    /**
     * In file mode the name is asked first; the dialog's onSave stores it and comes back here. The
     * file then goes to the plans folder on external storage, which needs the storage permission.
     */
    public final void checkPermissionAndExport() {
        if (this.isEmailMode()) {
            this.exportPdf();
            return;
        }
        if (this.fileName == null) {
            this.showSaveDialog();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        } else {
            this.exportPdf();
        }
    }

    public final void startCreateDocument(String timestamp) {
        String name = this.fileName != null ? this.fileName : Analytics.ReportSender.getDefaultFileName();
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, name + '(' + timestamp + ").pdf");
        this.startActivityForResult(intent, REQUEST_CREATE_DOCUMENT);
    }

    private final void showSaveDialog() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        new SaveDialog().show(transaction, "save");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK.
        if (requestCode == REQUEST_CREATE_DOCUMENT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            this.onFileUriSelected(data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.exportPdf();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
