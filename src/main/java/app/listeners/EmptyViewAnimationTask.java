/*
 * A Runnable that loads a Lottie animation into the empty view's lottieEmpty widget from the
 * stored image folder and JSON path, then starts playback.
 */
package app.listeners;

import com.transsion.weather.app.ui.city.CityAddEmptyView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewAnimationTask implements Runnable {
    public final CityAddEmptyView view;
    public final String imageFolder;
    public final String jsonPath;

    @Override
    public final void run() {
        CityAddEmptyView emptyView = this.view;
        String folder = imageFolder;
        String path = this.jsonPath;
        int defaultMargin = CityAddEmptyView.DEFAULT_MARGIN;
        // If any stored field is null, the run throws NullPointerException here, before any widget
        // is touched.
        Intrinsics.checkNotNullParameter(emptyView, "this$0");
        Intrinsics.checkNotNullParameter(folder, "$imageFolder");
        Intrinsics.checkNotNullParameter(path, "$jsonPath");
        // The image folder is set before the animation so that images referenced by the JSON
        // resolve from that folder when it loads.
        emptyView.getBinding().lottieEmpty.setImageAssetsFolder(folder);
        emptyView.getBinding().lottieEmpty.setAnimation(path);
        emptyView.getBinding().lottieEmpty.playAnimation();
    }

    public EmptyViewAnimationTask(CityAddEmptyView view, String imageFolder, String jsonPath) {
        this.view = view;
        this.imageFolder = imageFolder;
        this.jsonPath = jsonPath;
    }
}
