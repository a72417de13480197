/*
 * Holds the title, subtitle and image views of one item. Each getter returns whatever its setter
 * last stored, or null before any set.
 */
package app.view.holders;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * There is no constructor logic, so every reference is null until its setter runs.
 */
public final class ItemViewHolder {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;

    public final ImageView getImageView() {
        return this.imageView;
    }

    public final TextView getSubtitleView() {
        return this.subtitleView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void setSubtitleView(TextView textView) {
        this.subtitleView = textView;
    }

    public final void setTitleView(TextView textView) {
        this.titleView = textView;
    }
}
