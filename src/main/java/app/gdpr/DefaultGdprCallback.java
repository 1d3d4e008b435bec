/*
 * Default click handling for the user agreement and privacy policy links, leaving openPage and
 * closePage to subclasses. With openMode 0 each click launches a fixed settings action in a new
 * task. Any other value opens the URL read from the matching string resource with a VIEW intent. A
 * failed launch is logged and swallowed, so a click never propagates an exception.
 */
package app.gdpr;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public abstract class DefaultGdprCallback implements GdprCallback {

    public static final int defaultPrivacyLink = com.transsion.transsion_gdpr.R.string.os_gdpr_default_privacy_link;
    public static final int defaultUserAgreement = com.transsion.transsion_gdpr.R.string.os_gdpr_user_agreement_link;
    public int openMode = 0;
    /**
     * String resource ids read only when openMode is not 0; subclasses may point them at other
     * links.
     */
    public int privacyLinkRes = DefaultGdprCallback.defaultPrivacyLink;
    public int userAgreementRes = DefaultGdprCallback.defaultUserAgreement;

    @Override
    public void onUserAgreementClick(View view) {
        Intent intent;
        if (openMode == 0) {
            intent = new Intent("android.settings.USER_DISCLAIMER");
            // NEW_TASK is needed when the view's context is not an activity, which startActivity
            // otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(view.getContext().getString(userAgreementRes)));
        }
        // Catches, for example, ActivityNotFoundException when no installed app handles the
        // intent.
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Log.e("DefaultGdprCallback", "onUserAgreementCallback: " + e.getMessage());
        }
    }

    @Override
    public void onPrivacyPolicyClick(View view) {
        Intent intent;
        if (openMode == 0) {
            intent = new Intent("com.transsion.settings.PrivacyPolicy");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // Uri.parse does not validate the string, so a bad link only fails inside
            // startActivity and is logged there.
            intent.setData(Uri.parse(view.getContext().getString(privacyLinkRes)));
        }
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Log.e("DefaultGdprCallback", "onPrivacyAgreementCallback: " + e.getMessage());
        }
    }
}
