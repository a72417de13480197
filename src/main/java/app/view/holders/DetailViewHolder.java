/*
 * Holds references to the views of one detail item. Each setter stores one reference, and the
 * matching getter returns it, or null before it has been set. setPlaceholder accepts a TextView
 * but keeps nothing, so it has no getter.
 */
package app.view.holders;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fields are mutable and unchecked, so a setter can replace or clear a reference at any time.
 */
public final class DetailViewHolder {
    private ImageView badgeView;
    private ImageView iconView;
    private LinearLayout containerLayout;
    private TextView valueView;
    private TextView labelView;

    public final ImageView getBadgeView() {
        return this.badgeView;
    }

    public final ImageView getIconView() {
        return this.iconView;
    }

    public final LinearLayout getContainerLayout() {
        return this.containerLayout;
    }

    public final TextView getValueView() {
        return this.valueView;
    }

    public final TextView getLabelView() {
        return this.labelView;
    }

    /**
     * Storing null is accepted and makes the getter return null again.
     */
    public final void setBadgeView(ImageView imageView) {
        this.badgeView = imageView;
    }

    public final void setIconView(ImageView imageView) {
        this.iconView = imageView;
    }

    public final void setContainerLayout(LinearLayout linearLayout) {
        this.containerLayout = linearLayout;
    }

    public final void setPlaceholder(TextView textView){
        // The view is not stored.
    }

    public final void setValueView(TextView textView) {
        this.valueView = textView;
    }

    public final void setLabelView(TextView textView) {
        this.labelView = textView;
    }
}
