/*
 * Deferred carousel switch that captures the carousel, the incoming and outgoing views, an animate
 * flag and a position. When run, it passes them to runAnimation, always with true as the fourth
 * argument.
 */
package app.ui.listener2;

import android.view.View;

import com.transsion.weather.app.ui.view.CarouselView;

public final class CarouselSwitchTask implements Runnable {
    public final /* synthetic */ CarouselView carousel;
    public final /* synthetic */ View viewIn;
    public final /* synthetic */ View viewOut;
    public final /* synthetic */ boolean animate;
    public final /* synthetic */ int position;

    public /* synthetic */ CarouselSwitchTask(CarouselView carouselView, View view, View view2, boolean z10, int i) {
        this.carousel = carouselView;
        this.viewIn = view;
        this.viewOut = view2;
        this.animate = z10;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = CarouselView.DEFAULT_DISPLAY_TYPE;
        this.carousel.runAnimation(this.viewIn, this.viewOut, this.animate, true, this.position);
    }
}
