/*
 * Receives user agreement and privacy policy clicks, plus page open and close calls for an
 * activity.
 */
package app.gdpr;

import android.app.Activity;
import android.view.View;

public interface GdprCallback {

    void onUserAgreementClick(View view);

    void onPrivacyPolicyClick(View view);

    void openPage(Activity activity);

    void closePage(Activity activity);
}
