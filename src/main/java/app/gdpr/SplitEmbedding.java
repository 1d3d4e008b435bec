/*
 * Tells whether an activity is covered by any registered split rule.
 */
package app.gdpr;

import android.app.Activity;
import android.content.ComponentName;

import androidx.window.embedding.ActivityFilter;
import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingRule;
import androidx.window.embedding.SplitController;
import androidx.window.embedding.SplitPairFilter;
import androidx.window.embedding.SplitPairRule;

/**
 * androidx.window 1.0.0's SplitController has no isActivityEmbedded: an activity can be embedded
 * only through a registered split rule that names it, so that is what is checked.
 */
public final class SplitEmbedding {
    public static boolean isActivityEmbedded(Activity activity) {
        ComponentName name = activity.getComponentName();
        // Rules of any kind other than ActivityRule and SplitPairRule are skipped.
        for (EmbeddingRule rule : SplitController.getInstance().getSplitRules()) {
            if (rule instanceof ActivityRule) {
                for (ActivityFilter filter : ((ActivityRule) rule).getFilters()) {
                    // Activity-rule filters are matched against the activity by the library's own
                    // matchesActivity.
                    if (filter.matchesActivity(activity)) return true;
                }
            } else if (rule instanceof SplitPairRule) {
                for (SplitPairFilter filter : ((SplitPairRule) rule).getFilters()) {
                    // Pair filters are compared by ComponentName equality, on either side of the
                    // pair.
                    if (name.equals(filter.getPrimaryActivityName()) || name.equals(filter.getSecondaryActivityName())) return true;
                }
            }
        }
        // Also the answer when no rules are registered.
        return false;
    }
}
