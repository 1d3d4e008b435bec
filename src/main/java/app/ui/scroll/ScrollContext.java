/*
 * Holds the list of BitmapCache items shared by the edge handlers, plus arrow and margin sizes in
 * pixels. The handlers call notifyItems() before acting, which walks and checks each entry;
 * measureItemsBefore() and computeSize() derive widths from the arrow sizes.
 */
package app.ui.scroll;

import android.content.Context;

import java.util.ArrayList;
import java.util.Objects;

import dialog.util.DensityUtils;

public final class ScrollContext {
    public Context context;
    /**
     * Raw list with capacity 2, and every read casts entries to BitmapCache, so an element of any
     * other type throws ClassCastException.
     */
    public ArrayList items;
    public boolean hasStyle;
    public int margin;
    public int arrowWidth;
    public int arrowHeight;

    public ScrollContext(Context context, boolean hasStyle) {
        this.context = context;
        this.hasStyle = hasStyle;
        this.items = new ArrayList(2);
        // Sizes are converted from dp to px only when styled; otherwise arrowWidth, arrowHeight
        // and margin stay 0.
        if (this.hasStyle) {
            this.arrowWidth = DensityUtils.convertDpToPx(this.context, 9);
            this.arrowHeight = DensityUtils.convertDpToPx(this.context, 7);
            this.margin = DensityUtils.convertDpToPx(this.context, 20);
        }
    }

    /**
     * Returns 0 for an index outside the list, which includes every index when the list is empty.
     * For a valid index, the walk from the last item down to index adds nothing, so the result is
     * arrowWidth.
     */
    public final float measureItemsBefore(int index) {
        if (index < 0 || index > this.items.size() - 1) {
            return 0.0f;
        }
        float arrowSpaceWidth = 0.0f;
        for (int i = this.items.size() - 1; i >= index; i--) {
            BitmapCache item = (BitmapCache) this.items.get(i);
            Objects.requireNonNull(item);
            arrowSpaceWidth += 0;
        }
        return this.arrowWidth + arrowSpaceWidth;
    }

    public final float computeSize() {
        if (this.items.size() > 0) {
            float arrowSpaceWidth = (this.arrowWidth + this.arrowHeight) * 2.0f;
            notifyItems();
            return (arrowSpaceWidth + 0) / 0;
        }
        return 0.0f;
    }

    /**
     * Both branches do the same walk: a null entry throws NullPointerException, and a
     * non-BitmapCache entry throws ClassCastException.
     */
    public final void notifyItems() {
        int N;
        int i;
        if (this.hasStyle) {
            N = this.items.size();
            for (i = 0; i < N; i++) {
                BitmapCache text = (BitmapCache) this.items.get(i);
                Objects.requireNonNull(text);
            }
        } else {
            N = this.items.size();
            for (i = 0; i < N; i++) {
                Objects.requireNonNull((BitmapCache) this.items.get(i));
            }
        }
    }
}
