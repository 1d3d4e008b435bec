/*
 * Collects the view resource IDs and display options for an ad layout through a fluent Builder,
 * then fixes them into public final fields of a ViewBinder. Callers create a Builder from either a
 * layout resource ID or an already-inflated View. They chain the setters in any order and finish
 * with build(), which copies every Builder field across in one step.
 */
package com.zero.mediation.ad.view;

import android.view.View;

import com.zero.ta.common.listener.ShowListener;

import java.util.Arrays;
import java.util.List;

public class ViewBinder {
    /**
     * Null when the binder was built from a layout ID. Conversely, layoutId is 0 when it was built
     * from a View, since each Builder constructor sets only one of the two.
     */
    public final View layout;
    public final int videoLoadType;
    public  final int layoutId;
    public final ShowListener customGifView;
    public final int titleId;
    public final int callToActionId;
    public final int iconId;
    public final int mediaId;
    public final int bodyId;
    public final int sponsoredId;
    public final int ratingId;
    public final int likesId;
    public final int downloadsId;
    public final String videoBackground;
    /**
     * Holds the same list object the Builder held, not a copy; it is null if actionIds(...) was
     * never called.
     */
    public final List<Integer> actionIds;

    /**
     * Private so that instances come only from Builder.build(). Because setters reassign Builder
     * fields, later setter calls on the same Builder do not change a binder that was already
     * built.
     */
    private ViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.layout = builder.layout;
        this.titleId = builder.titleId;
        this.callToActionId = builder.callToActionId;
        this.iconId = builder.iconId;
        this.mediaId = builder.mediaId;
        this.bodyId = builder.bodyId;
        this.sponsoredId = builder.sponsoredId;
        this.ratingId = builder.ratingId;
        this.likesId = builder.likesId;
        this.downloadsId = builder.downloadsId;
        this.actionIds = builder.actionIds;
        this.videoLoadType = builder.videoLoadType;
        this.videoBackground = builder.videoBackground;
        this.customGifView= builder.customGifView;
    }

    public static final class Builder {
        /**
         * Any ID that is never set stays 0, and the built binder carries that 0 as-is.
         */
        private int layoutId;
        private View layout;
        private int titleId;
        private int bodyId;
        private int callToActionId;
        private int iconId;
        private int mediaId;
        private int sponsoredId;
        private int ratingId;
        private int likesId;
        private int downloadsId;

        private List<Integer> actionIds;
        /**
         * Defaults to 1 when videoLoadType(...) is not called.
         */
        private int videoLoadType = 1;
        private String videoBackground;
        private ShowListener customGifView;

        /**
         * Leaves layout null; this constructor and the View one are alternatives, not steps.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Leaves layoutId at 0.
         */
        public Builder(View layout) {
            this.layout = layout;
        }

        public final Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public final Builder bodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        public final Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public final Builder iconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public final Builder mediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public final Builder sponsoredId(int sponsoredId) {
            this.sponsoredId = sponsoredId;
            return this;
        }

        public final Builder ratingId(int ratingId) {
            this.ratingId = ratingId;
            return this;
        }

        public final Builder likesId(int likesId) {
            this.likesId = likesId;
            return this;
        }

        public final Builder downloadsId(int downloadsId) {
            this.downloadsId = downloadsId;
            return this;
        }

        /**
         * Arrays.asList wraps the varargs array in a fixed-size list, so elements can be replaced
         * but not added or removed. A call with no arguments yields an empty list rather than
         * null.
         */
        public final Builder actionIds(Integer... actionIds) {
            this.actionIds = Arrays.asList(actionIds);
            return this;
        }

        public final Builder videoLoadType(int videoLoadType) {
            this.videoLoadType = videoLoadType;
            return this;
        }

        /**
         * Stores the string in the videoBackground field, whose name differs from this setter's.
         */
        public final Builder videoBackgroundColor(String videoBackgroundColor) {
            this.videoBackground = videoBackgroundColor;
            return this;
        }
        public final Builder customGifView(ShowListener customGifView) {
            this.customGifView = customGifView;
            return this;
        }


        /**
         * Can be called more than once; each call returns a new ViewBinder holding the Builder's
         * current values.
         */
        public final ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
