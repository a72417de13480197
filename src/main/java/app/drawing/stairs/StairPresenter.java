package app.drawing.stairs;

import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetor.prostairscalculator.R;

import app.stairs.ui.layout.StairTitleResolver;
import app.stairs.view.StairView;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared base for the stair presenters.  It holds the view and the resolved stair title
 * resource, and offers the timestamp, date and save-result helpers used by the subclasses.
 */
public class StairPresenter {
    /** UI handle the presenter reads from and writes to. */
    private final StairView view;
    /** String resource id of the stair title. */
    private final int nameOfStair;
    /**
     * Stores the view and resolves the stair title resource.
     *
     * @param mView UI handle the presenter reads/writes
     */
    public StairPresenter(@NotNull StairView mView) {
        // The view is kept for the presenter's lifetime, and every helper below takes its context
        // from it.
        this.view = mView;

        // The title is resolved once, at construction. getNameOfStair returns this same id for the
        // whole life of the presenter.
        nameOfStair = StairTitleResolver.instance.getTitleResource();
    }

    /**
     * Returns the current time formatted as "yyyy.MM.dd_HH:mm".
     *
     * @return formatted current timestamp
     */
    @NotNull
    public final String currentTimestamp() {
        Date mDate = new Date();
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. HH is
        // the 24-hour clock, and the result contains a colon.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd_HH:mm", Locale.getDefault());
        return mDateFormat.format(mDate.getTime());
    }

    /**
     * Shows a toast telling whether the file was saved.  Only done below Android 6.
     *
     * @param file saved file, or null when the export failed
     */
    public final void showSaveResult(File file) {
        Toast mToast;

        // On Android 6 (API 23) and above, no toast is shown at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Success means the export returned a file and it exists. The success text is
            // followed by the file's path.
            if (file != null && file.exists())
                mToast = Toast.makeText(view.getContext(), view.getContext().getString(R.string.save_success) + " " + file, 1);
            else
                mToast = Toast.makeText(view.getContext(), view.getContext().getString(R.string.save_fail), 1);

            mToast.show();
        }
    }

    /**
     * Writes the current date, formatted as "MMM dd yyyy", into the given text view.
     *
     * @param tvData text view to update
     */
    public final void showDate(@NotNull TextView tvData) {
        Date mDate = new Date();
        // MMM gives the month name in the default locale, so the text changes with the device
        // language.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
        tvData.setText(mDateFormat.format(mDate.getTime()));
    }

    /**
     * Getter used by subclasses when they need to push UI state around (title text, etc.).
     *
     * @return underlying view
     */
    @NotNull
    public final StairView getView() {
        return this.view;
    }

    /**
     * Exposes the resolved stair-name resource.  Subclasses use this to set the header text.
     *
     * @return string resource
     */
    public final int getNameOfStair() {
        return this.nameOfStair;
    }
}
