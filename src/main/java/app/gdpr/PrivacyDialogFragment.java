/*
 * Shows a consent dialog whose title, body, button labels and announcement links come from a
 * GdprConfig, with string resources used for anything null or empty. createDialog picks a portrait
 * or landscape layout from orientation, the multi-window flag and the DeviceUtils checks. It then
 * wires the buttons, link spans and back key and sizes the window, and onStart later narrows that
 * window on tablet-size screens. Configuration and multi-window changes go through refreshDialog,
 * which tears the dialog down and posts a message so DialogHandler shows it again with the saved
 * FragmentManager and tag. Clicks report to the static listener, and each nested helper holds the
 * fragment through a WeakReference.
 */
package app.gdpr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.window.embedding.SplitController;

import com.transsion.transsion_gdpr.R;

import java.lang.ref.WeakReference;

public final class PrivacyDialogFragment extends ConsentDialogFragment {
    /**
     * Shared by every instance; link clicks, both buttons and the back key report to it, and each
     * report is skipped when it is null.
     */
    public static GdprCallback listener;
    /**
     * When false, cancel and back are refused while the device is in lock task mode.
     */
    public boolean canDismissInLockTask;
    public Activity hostActivity;
    /**
     * Saved by refreshDialog so DialogHandler can call show with it, together with tag, after the
     * old dialog is torn down.
     */
    public FragmentManager pendingFragmentManager;
    /**
     * While true, refreshDialog returns at once; DialogHandler message 0 clears it.
     */
    public boolean showPending;
    public String tag;
    public Context context;
    /**
     * Theme used both for inflating the layout and for resolving the link color; attachContext
     * reads it.
     */
    public int themeResId;
    public GdprConfig config;
    /**
     * Created on the first refresh and reused for later ones.
     */
    public DialogHandler handler;

    /**
     * Shows a new dialog with the given texts under the tag "privacy_fragment_tag", the tag its
     * callers remove it by.
     */
    public static void show(FragmentManager fragmentManager, GdprConfig config) {
        // Config must be assigned before show, because createDialog reads it when the dialog is
        // built.
        PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        fragment.config = config;
        fragment.tag = "privacy_fragment_tag";
        fragment.show(fragmentManager, fragment.tag);
    }

    /**
     * Returns true when the lock task state is anything but none (0) and then shows a short toast,
     * choosing the gesture wording when navigation_mode is 2. Needs context from onAttach.
     */
    public static boolean checkLockTaskMode(PrivacyDialogFragment privacyDialogFragment) {
        boolean z = false;
        if (((ActivityManager) privacyDialogFragment.context.getSystemService("activity")).getLockTaskModeState() != 0) {
            z = true;
        }
        if (z) {
            if (Settings.Secure.getInt(privacyDialogFragment.context.getContentResolver(), "navigation_mode", 0) == 2) {
                Toast.makeText(privacyDialogFragment.context, R.string.os_gdpr_tip_screen_pin_gesture, 0).show();
            } else {
                Toast.makeText(privacyDialogFragment.context, R.string.os_gdpr_tip_screen_pin, 0).show();
            }
        }
        return z;
    }

    /**
     * Uses gdprDialogContent when the host theme has no gdprTheme attribute; the TypedArray is
     * recycled once the value is read.
     */
    public final void attachContext(Context context) {
        this.context = context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.gdprTheme});
        this.themeResId = obtainStyledAttributes.getResourceId(0, R.style.gdprDialogContent);
        obtainStyledAttributes.recycle();
    }

    /**
     * Runs the superclass dismissal on the current dialog and calls createDialog with the given
     * landscape flag. It then posts message 1, so the show happens on a later handler turn with
     * the FragmentManager saved here. Does nothing when getFragmentManager returns null.
     */
    public final void refreshDialog(boolean z) {
        if (this.showPending) {
            return;
        }
        if (getFragmentManager() != null) {
            this.pendingFragmentManager = getFragmentManager();
            super.onDismiss(this.dialog);
            createDialog(z);
            if (this.handler == null) {
                this.handler = new DialogHandler(this);
            }
            this.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Spans the first occurrence of str2 within str with a LinkSpan carrying index i, using
     * SPAN_EXCLUSIVE_EXCLUSIVE (33); for example, str2 of length 5 found at offset 10 covers 10 to
     * 15.
     */
    public final void addLinkSpan(Spannable spannable, String str, String str2, int i) {
        int indexOf = str.indexOf(str2);
        spannable.setSpan(new LinkSpan(this, i), indexOf, str2.length() + indexOf, 33);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must run before the dialog is built, since createDialog, onStart and checkLockTaskMode
        // all read context.
        attachContext(context);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This activity is what the listener receives in openPage and closePage.
        this.hostActivity = activity;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Rebuilds with the flag false, so createDialog decides landscape from the new
        // configuration alone.
        refreshDialog(false);
    }

    @Override
    public final void onMultiWindowModeChanged(boolean z, Configuration configuration) {
        super.onMultiWindowModeChanged(z, configuration);
        // Only entering multi-window rebuilds, and it forces the landscape layout; leaving
        // multi-window is ignored here.
        if (z) {
            refreshDialog(true);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Context context = this.context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
        // Same smallest-width test as DeviceUtils.isTabletLayout; for example, 1600 px at 320 dpi
        // is 800 dp, over the 600 dp threshold.
        float smallestWidthDp = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / (displayMetrics.densityDpi / 160.0f);
        boolean isSplitSupported = SplitController.getInstance().isSplitSupported();
        boolean embedded = false;
        // On a large split-capable screen the window gets the fold width. The exception is
        // multi-window with a non-embedded activity, where the method returns and leaves the width
        // as createDialog set it.
        if (isSplitSupported && smallestWidthDp >= 600.0f) {
            Context windowContext = this.context;
            boolean inMultiWindowMode;
            try {
                // Finds the activity through the context itself or up to two ContextThemeWrapper
                // layers; any other context counts as not in multi-window, and a
                // ClassCastException is logged and treated the same.
                if (windowContext instanceof Activity) {
                    inMultiWindowMode = ((Activity) windowContext).isInMultiWindowMode();
                } else if (windowContext instanceof ContextThemeWrapper) {
                    Context baseContext = ((ContextThemeWrapper) windowContext).getBaseContext();
                    if (baseContext instanceof Activity) {
                        inMultiWindowMode = ((Activity) baseContext).isInMultiWindowMode();
                    } else if (windowContext instanceof ContextThemeWrapper) {
                        inMultiWindowMode = ((Activity) ((ContextThemeWrapper) baseContext).getBaseContext()).isInMultiWindowMode();
                    } else {
                        inMultiWindowMode = false;
                    }
                } else {
                    inMultiWindowMode = false;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                inMultiWindowMode = false;
            }
            if (inMultiWindowMode) {
                // Same unwrapping, now asking SplitEmbedding whether the activity is embedded;
                // anything that fails leaves embedded false.
                Context embedContext = this.context;
                try {
                    if (embedContext instanceof Activity) {
                        embedded = SplitEmbedding.isActivityEmbedded((Activity) embedContext);
                    } else if (embedContext instanceof ContextThemeWrapper) {
                        Context baseContext = ((ContextThemeWrapper) embedContext).getBaseContext();
                        if (baseContext instanceof Activity) {
                            embedded = SplitEmbedding.isActivityEmbedded((Activity) baseContext);
                        } else if (embedContext instanceof ContextThemeWrapper) {
                            embedded = SplitEmbedding.isActivityEmbedded((Activity) ((ContextThemeWrapper) baseContext).getBaseContext());
                        }
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                if (!embedded) {
                    return;
                }
            }
            // dialog is an inherited field; its attributes are edited and then set back so the
            // window picks up the new width.
            WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
            attributes.width = this.context.getResources().getDimensionPixelSize(R.dimen.os_dialog_fold_width);
            this.dialog.getWindow().setAttributes(attributes);
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public final Dialog createDialog(boolean z) {
        boolean isTranOsDevice = DeviceUtils.isTranOsDevice();
        int i2 = isTranOsDevice ? R.layout.os_gdpr_dialog_fragment_privacy : R.layout.os_gdpr_dialog_fragment_privacy_old;
        // Landscape layout when the flag is set or orientation is landscape (2), unless the screen
        // is tablet-size. For example, a phone in landscape on a device whose property is set gets
        // os_gdpr_dialog_fragment_privacy_land, while a tablet keeps the portrait layout.
        int i = (z || this.context.getResources().getConfiguration().orientation == 2) && !DeviceUtils.isTabletLayout(this.context)
                ? (isTranOsDevice ? R.layout.os_gdpr_dialog_fragment_privacy_land : R.layout.os_gdpr_dialog_fragment_privacy_land_old)
                : i2;
        View inflate = View.inflate(new ContextThemeWrapper(this.context, this.themeResId), i, null);
        // Gesture navigation (navigation_mode 2) in portrait swaps in the nav background, only
        // when isTranOsDevice is true.
        if (isTranOsDevice && Settings.Secure.getInt(this.context.getContentResolver(), "navigation_mode", 0) == 2 && this.context.getResources().getConfiguration().orientation == 1) {
            inflate.setBackgroundResource(R.drawable.os_gdpr_dialog_background_nav);
        }
        TextView textView = (TextView) inflate.findViewById(R.id.mWebview);
        TextView textView2 = (TextView) inflate.findViewById(R.id.mtvTitle);
        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_announcement);
        Button button = (Button) inflate.findViewById(R.id.mbtnCancel);
        Button button2 = (Button) inflate.findViewById(R.id.mbtnOk);
        GdprConfig gdprConfig = this.config;
        // Each label takes the config value, or its string resource when config is null or the
        // value is empty.
        textView2.setText((gdprConfig == null || TextUtils.isEmpty(gdprConfig.title)) ? getString(R.string.os_gdpr_privacy_title) : this.config.title);
        textView.setMovementMethod(new ScrollingMovementMethod());
        GdprConfig gdprConfig2 = this.config;
        textView.setText((gdprConfig2 == null || TextUtils.isEmpty(gdprConfig2.content)) ? getString(R.string.os_gdpr_privacy_content) : this.config.content);
        GdprConfig gdprConfig3 = this.config;
        button2.setText((gdprConfig3 == null || TextUtils.isEmpty(gdprConfig3.acceptText)) ? getString(R.string.os_gdpr_accept_btn) : this.config.acceptText);
        GdprConfig gdprConfig4 = this.config;
        button.setText((gdprConfig4 == null || TextUtils.isEmpty(gdprConfig4.cancelText)) ? getString(R.string.os_gdpr_cancel_btn) : this.config.cancelText);
        // Applies to non-Arabic locales whose config has forceLtrTitle false: the title moves from
        // ALIGN_PARENT_START (20) to ALIGN_PARENT_LEFT (9) with no end margin, and the button row
        // is forced left-to-right (0). A null config skips this.
        if (!"ar".equals(this.context.getResources().getConfiguration().locale.getLanguage())) {
            GdprConfig gdprConfig5 = this.config;
            if (gdprConfig5 != null && !gdprConfig5.forceLtrTitle) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView2.getLayoutParams();
                layoutParams.removeRule(20);
                layoutParams.addRule(9);
                layoutParams.setMarginEnd(0);
                textView2.setLayoutParams(layoutParams);
                ((View) inflate.findViewById(R.id.mbtnCancel).getParent()).setLayoutDirection(0);
            }
        }
        GdprConfig gdprConfig6 = this.config;
        if (gdprConfig6 == null || TextUtils.isEmpty(gdprConfig6.announcement)) {
            // Both link words are formatted into the text, each followed by a zero-width space.
            // addLinkSpan then spans their first occurrences, index 0 for the user agreement and 1
            // for the privacy policy, each ending just before its zero-width space.
            String string = getString(R.string.os_gdpr_privacy_announcement, getString(R.string.os_gdpr_user_agreement) + "\u200b", getString(R.string.os_gdpr_privacy_policy) + "\u200b");
            SpannableString spannableString = new SpannableString(string);
            addLinkSpan(spannableString, string, getString(R.string.os_gdpr_user_agreement), 0);
            addLinkSpan(spannableString, string, getString(R.string.os_gdpr_privacy_policy), 1);
            textView3.setText(spannableString);
        } else {
            // A custom announcement gets spans only when firstLink and secondLink are both
            // non-empty and both occur in it; otherwise it is shown as plain text with no links.
            String str = this.config.announcement;
            CharSequence announcementText = str;
            if (!TextUtils.isEmpty(announcementText)) {
                GdprConfig gdprConfig7 = this.config;
                if (gdprConfig7 != null && !TextUtils.isEmpty(gdprConfig7.firstLink) && !TextUtils.isEmpty(this.config.secondLink) && str.indexOf(this.config.firstLink) >= 0 && str.indexOf(this.config.secondLink) >= 0) {
                    // The link text is matched literally. Every occurrence gets the
                    // marker, but only the first one is spanned.
                    String replaceAll = str.replace(this.config.firstLink, this.config.firstLink + "\u200b").replace(this.config.secondLink, this.config.secondLink + "\u200b");
                    SpannableString spannableString2 = new SpannableString(replaceAll);
                    addLinkSpan(spannableString2, replaceAll, this.config.firstLink, 0);
                    addLinkSpan(spannableString2, replaceAll, this.config.secondLink, 1);
                    announcementText = spannableString2;
                }
            }
            textView3.setText(announcementText);
        }
        // LinkMovementMethod routes taps in the announcement to its ClickableSpans, which is what
        // makes LinkSpan.onClick fire.
        textView3.setClickable(true);
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        // One listener serves both buttons and tells them apart by view id.
        ButtonClickListener buttonClickListener = new ButtonClickListener(this);
        button.setOnClickListener(buttonClickListener);
        button2.setOnClickListener(buttonClickListener);
        Context context = this.context;
        Integer themeStyle = R.style.host_dialog;
        // Set to FALSE here, so touches outside the window do not cancel the dialog.
        Boolean canceledOnTouchOutside = Boolean.FALSE;
        Dialog weakListenerDialog = new WeakListenerDialog(context, themeStyle);
        // When isTranOsDevice is true, the window is centered (17) in landscape and placed at the
        // bottom (80) otherwise.
        if (DeviceUtils.isTranOsDevice()) {
            if (context.getResources().getConfiguration().orientation == 2) {
                weakListenerDialog.getWindow().setGravity(17);
            } else {
                weakListenerDialog.getWindow().setGravity(80);
            }
        }
        weakListenerDialog.setContentView(inflate);
        if (canceledOnTouchOutside != null) {
            weakListenerDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        // Other devices drop the decor padding and use full width (-1, MATCH_PARENT) with wrapped
        // height (-2).
        if (!DeviceUtils.isTranOsDevice()) {
            Window window = weakListenerDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
        // Tablet-size screens center the dialog and use the fold background. The exception is
        // multi-window with a non-embedded activity, where gravity and background stay as set
        // above.
        if (DeviceUtils.isTabletLayout(this.context)) {
            Context windowContext = this.context;
            boolean inMultiWindowMode;
            try {
                if (windowContext instanceof Activity) {
                    inMultiWindowMode = ((Activity) windowContext).isInMultiWindowMode();
                } else if (windowContext instanceof ContextThemeWrapper) {
                    Context baseContext = ((ContextThemeWrapper) windowContext).getBaseContext();
                    if (baseContext instanceof Activity) {
                        inMultiWindowMode = ((Activity) baseContext).isInMultiWindowMode();
                    } else if (windowContext instanceof ContextThemeWrapper) {
                        inMultiWindowMode = ((Activity) ((ContextThemeWrapper) baseContext).getBaseContext()).isInMultiWindowMode();
                    } else {
                        inMultiWindowMode = false;
                    }
                } else {
                    inMultiWindowMode = false;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                inMultiWindowMode = false;
            }
            if (inMultiWindowMode) {
                boolean embedded = false;
                Context embedContext = this.context;
                try {
                    if (embedContext instanceof Activity) {
                        embedded = SplitEmbedding.isActivityEmbedded((Activity) embedContext);
                    } else if (embedContext instanceof ContextThemeWrapper) {
                        Context baseContext = ((ContextThemeWrapper) embedContext).getBaseContext();
                        if (baseContext instanceof Activity) {
                            embedded = SplitEmbedding.isActivityEmbedded((Activity) baseContext);
                        } else if (embedContext instanceof ContextThemeWrapper) {
                            embedded = SplitEmbedding.isActivityEmbedded((Activity) ((ContextThemeWrapper) baseContext).getBaseContext());
                        }
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                if (embedded) {
                    weakListenerDialog.getWindow().setGravity(17);
                    inflate.setBackgroundResource(R.drawable.os_dialog_background_fold);
                }
            } else {
                weakListenerDialog.getWindow().setGravity(17);
                inflate.setBackgroundResource(R.drawable.os_dialog_background_fold);
            }
        }
        // The same title is set on the window and on its layout attributes.
        weakListenerDialog.getWindow().setTitle(this.context.getString(R.string.os_string_fold_dialog_title_verify));
        weakListenerDialog.getWindow().getAttributes().setTitle(this.context.getString(R.string.os_string_fold_dialog_title_verify));
        weakListenerDialog.setOnKeyListener(new BackKeyListener(this));
        return weakListenerDialog;
    }

    /**
     * Clickable announcement link whose index selects the callback: 0 is the user agreement, 1 the
     * privacy policy.
     */
    public static final class LinkSpan extends ClickableSpan {
        public final WeakReference<PrivacyDialogFragment> ref;
        public final int index;

        public LinkSpan(PrivacyDialogFragment privacyDialogFragment, int i) {
            this.ref = new WeakReference<>(privacyDialogFragment);
            this.index = i;
        }

        @Override
        public final void onClick(@NonNull View view) {
            // Reads the static listener rather than the referenced fragment, so a click still
            // reports after the fragment is collected; any index other than 0 or 1 does nothing.
            GdprCallback gdprCallback = PrivacyDialogFragment.listener;
            if (gdprCallback == null) {
                return;
            }
            int i = this.index;
            if (i == 0) {
                gdprCallback.onUserAgreementClick(view);
            } else if (i != 1) {
            } else {
                gdprCallback.onPrivacyPolicyClick(view);
            }
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // Color comes from contentLinkTextColor in the fragment's dialog theme, with
            // os_gdpr_blue as the default, and the underline is removed. Once the fragment is
            // collected, the paint set by super is kept.
            PrivacyDialogFragment privacyDialogFragment = this.ref.get();
            if (privacyDialogFragment == null) {
                return;
            }
            int i = R.attr.contentLinkTextColor;
            TypedArray obtainStyledAttributes = privacyDialogFragment.context.obtainStyledAttributes(privacyDialogFragment.themeResId, new int[]{i});
            int color = obtainStyledAttributes.getColor(0, privacyDialogFragment.context.getResources().getColor(R.color.os_gdpr_blue));
            obtainStyledAttributes.recycle();
            textPaint.setColor(color);
            textPaint.setUnderlineText(false);
        }
    }

    public static final class ButtonClickListener implements View.OnClickListener {
        public final WeakReference<PrivacyDialogFragment> ref;

        public ButtonClickListener(PrivacyDialogFragment privacyDialogFragment) {
            this.ref = new WeakReference<>(privacyDialogFragment);
        }

        @Override
        public final void onClick(View view) {
            PrivacyDialogFragment privacyDialogFragment = this.ref.get();
            if (privacyDialogFragment == null) {
                return;
            }
            // Cancel is refused in lock task mode unless canDismissInLockTask is set, leaving the
            // toast as the only feedback. Otherwise it dismisses, allowing state loss, and asks
            // the listener to close the page.
            if (view.getId() == R.id.mbtnCancel) {
                if (!privacyDialogFragment.canDismissInLockTask && PrivacyDialogFragment.checkLockTaskMode(privacyDialogFragment)) {
                    return;
                }
                privacyDialogFragment.dismissAllowingStateLoss();
                GdprCallback gdprCallback = PrivacyDialogFragment.listener;
                if (gdprCallback == null) {
                    return;
                }
                gdprCallback.closePage(privacyDialogFragment.hostActivity);
            } else if (view.getId() == R.id.mbtnOk) {
                privacyDialogFragment.dismissAllowingStateLoss();
                GdprCallback gdprCallback2 = PrivacyDialogFragment.listener;
                if (gdprCallback2 == null) {
                    return;
                }
                gdprCallback2.openPage(privacyDialogFragment.hostActivity);
            }
        }
    }

    /**
     * Message 1 shows the fragment again from the FragmentManager and tag that refreshDialog
     * saved, message 0 clears showPending, and other codes are ignored. Holding the fragment
     * weakly lets it be collected while a message is still queued.
     */
    public static final class DialogHandler extends Handler {
        public final WeakReference<PrivacyDialogFragment> ref;

        public DialogHandler(PrivacyDialogFragment privacyDialogFragment) {
            this.ref = new WeakReference<>(privacyDialogFragment);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            PrivacyDialogFragment privacyDialogFragment = this.ref.get();
            if (privacyDialogFragment == null) {
                return;
            }
            int i = message.what;
            if (i == 0) {
                privacyDialogFragment.showPending = false;
            } else if (i != 1) {
            } else {
                privacyDialogFragment.show(privacyDialogFragment.pendingFragmentManager, privacyDialogFragment.tag);
            }
        }
    }

    public static final class BackKeyListener implements DialogInterface.OnKeyListener {
        public final WeakReference<PrivacyDialogFragment> ref;

        public BackKeyListener(PrivacyDialogFragment privacyDialogFragment) {
            this.ref = new WeakReference<>(privacyDialogFragment);
        }

        @Override
        public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            PrivacyDialogFragment privacyDialogFragment = this.ref.get();
            // Acts only on a single KEYCODE_BACK (4) ACTION_UP (1) with no repeat; every other key
            // event is passed on.
            if (privacyDialogFragment == null || i != 4 || keyEvent.getAction() != 1 || keyEvent.getRepeatCount() != 0) {
                return false;
            }
            // Returning true consumes back while lock task mode blocks dismissal.
            if (!privacyDialogFragment.canDismissInLockTask && PrivacyDialogFragment.checkLockTaskMode(privacyDialogFragment)) {
                return true;
            }
            privacyDialogFragment.dismissAllowingStateLoss();
            GdprCallback gdprCallback = PrivacyDialogFragment.listener;
            if (gdprCallback != null) {
                gdprCallback.closePage(privacyDialogFragment.hostActivity);
            }
            // After dismissing, the event is still reported as not consumed.
            return false;
        }
    }

    @SuppressLint("ParcelCreator")
    public static final class PlaceholderCallbacks extends DefaultGdprCallback {
        @Override
        public final void openPage(Activity activity) {
        }

        @Override
        public final void closePage(Activity activity) {
        }
    }
}
