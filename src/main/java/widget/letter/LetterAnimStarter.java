/*
 * Runnable that starts the layout's in and out alpha animators together, unless the in animator is
 * missing or already running.
 */
package widget.letter;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

public final class LetterAnimStarter implements Runnable {
    public final LetterSelectorLayout layout;

    public LetterAnimStarter(LetterSelectorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The running check stops a repeated run from restarting an animation that is already in
        // progress.
        if (layout.mAlphaAnimatorIn != null && !layout.mAlphaAnimatorIn.isRunning()) {
            layout.mAlphaAnimatorIn.start();
            layout.mAlphaAnimatorOut.start();
        }
    }
}
