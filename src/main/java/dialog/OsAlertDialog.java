/*
 * Builds and lays out a themed alert dialog whose view tree lives in a DialogController. The
 * nested Builder fills an AlertParams, and create copies those values into the controller: title,
 * icon, message, custom view, buttons and list. It then picks the window background, gravity and
 * animation from fold state, orientation, navigation bar and whether a text editor is present.
 * Later, onCreate assembles the controller's containers into the content layout, inflates the
 * button row and sizes the window. Configuration must happen before the dialog is shown, since
 * onCreate only places containers that are already non-null.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.transsion.widgetslib.R;
import com.transsion.widgetslib.view.damping.DampingLayout;

import dialog.util.DensityUtils;
import dialog.util.WindowTouchListener;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class OsAlertDialog extends Dialog {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set from outside. When it is non-null, show and hide cast it to OwnerHolder and refresh its
     * owner's hint helper, so any other implementation throws ClassCastException there.
     */
    public DialogStateListener listener;
    /**
     * Owns the window, the inflater and every container view. It is created in the constructor
     * with this dialog's window, so Builder.create can fill it before onCreate runs.
     */
    public DialogController controller;

    public OsAlertDialog(Context context, int themeId) {
        // Values below 0x01000000 are not resource ids, so the base theme is used instead
        super(context, themeId < 16777216 ? R.style.OS_Dialog_Alert_Base : themeId);
        controller = new DialogController(getContext(), this, getWindow());
    }

    /**
     * Returns the field that onCreate assigns when at least one button is configured;
     * requireNonNull guards only the controller, not the button.
     */
    public final Button getPositiveButton() {
        DialogController controller = this.controller;
        Objects.requireNonNull(controller);
        return controller.positiveButton;
    }

    @Override // android.app.Dialog
    public final void hide() {
        if (listener != null) {
            ((OwnerHolder) listener).owner.hintHelper.refresh();
        }
        super.hide();
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogController controller = this.controller;
        controller.window.setContentView(controller.rootContainer);
        controller.window.setWindowAnimations(R.style.OsInputDialogAnimStyle);
        controller.contentContainer.removeAllViews();
        controller.buttonPanel.removeAllViews();
        // Each flag is true when that part was inflated or assigned beforehand: title, message
        // (the damping scroll layout), custom view or list.
        boolean hasTitle = controller.titleContainer != null;
        boolean hasMessage = controller.scrollLayout != null;
        boolean hasCustomContainer = controller.customViewContainer != null;
        boolean hasListContainer = controller.listContainer != null;
        if (hasTitle) {
            controller.titleContainer.setBackgroundColor(ContextCompat.getColor(controller.context, R.color.os_altitude_secondary_color));
            controller.titleContainer.setId(R.id.os_module_dialog_damping_layout_title);
        }
        if (hasMessage) {
            // Top padding for the message applies only under a title. With no title but a custom
            // view, the same dimension becomes bottom padding that separates message and custom
            // view; otherwise the padding is zero.
            if (hasTitle) {
                DampingLayout dampingLayout = controller.scrollLayout;
                int paddingTop = (int) controller.context.getResources().getDimension(R.dimen.os_dialog_message_padding_top);
                dampingLayout.setPadding(0, paddingTop, 0, 0);
            } else if (hasCustomContainer) {
                DampingLayout dampingLayout = controller.scrollLayout;
                int paddingBottom = (int) controller.context.getResources().getDimension(R.dimen.os_dialog_message_padding_top);
                dampingLayout.setPadding(0, 0, 0, paddingBottom);
            } else {
                controller.scrollLayout.setPadding(0, 0, 0, 0);
            }
            if (hasTitle) {
                controller.contentContainer.addView(controller.scrollLayout, controller.createListLayoutParams());
            } else {
                controller.contentContainer.addView(controller.scrollLayout);
            }
        }
        // The list is added through its parent view and only when there is no message, so a
        // message takes the list's place in the content.
        if (hasListContainer && !hasMessage) {
            ViewGroup listParent = (ViewGroup) controller.listContainer.getParent();
            if (hasTitle) {
                controller.contentContainer.addView(listParent, controller.createListLayoutParams());
            } else {
                controller.contentContainer.addView(listParent);
            }
        }
        // A title above a list gets start, end and bottom padding, with top padding zero.
        if (hasListContainer && hasTitle) {
            View view = controller.titleContainer;
            TextView textView = view != null ? (TextView) view.findViewById(R.id.text_title) : null;
            if (textView != null) {
                textView.setPaddingRelative((int) controller.context.getResources().getDimension(R.dimen.os_dialog_padding_left_right), 0, (int) controller.context.getResources().getDimension(R.dimen.os_dialog_title_padding_end), (int) controller.context.getResources().getDimension(R.dimen.os_dialog_title_padding_bottom));
            }
        }
        // Without a title the list sits flush, so the content container's padding is cleared.
        if (hasListContainer && !hasTitle) {
            controller.contentContainer.setPadding(0, 0, 0, 0);
        }
        // With a message, the message wraps its content (-2 is WRAP_CONTENT). With the list parent
        // already inside the content container, the custom view goes below it (rule 3 is BELOW).
        // Otherwise, next to a date or time picker, the title gets a smaller text size.
        if (hasCustomContainer) {
            if (hasMessage) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controller.scrollLayout.getLayoutParams();
                layoutParams.height = -2;
                controller.scrollLayout.setLayoutParams(layoutParams);
            } else if (hasListContainer) {
                RelativeLayout relativeLayout = controller.contentContainer;
                if (relativeLayout.indexOfChild((ViewGroup) controller.listContainer.getParent()) != -1) {
                    RelativeLayout.LayoutParams customParams = (RelativeLayout.LayoutParams) controller.customViewContainer.getLayoutParams();
                    customParams.height = -2;
                    customParams.addRule(3, R.id.os_damp_list_view_parent);
                    controller.customViewContainer.setLayoutParams(customParams);
                }
            } else if (controller.containsDateTimePicker(controller.customViewContainer)) {
                View titleView = controller.titleContainer;
                TextView titleText = titleView != null ? (TextView) titleView.findViewById(R.id.text_title) : null;
                if (titleText != null) {
                    titleText.setTextSize(0, controller.context.getResources().getDimension(R.dimen.os_body_font_nrsp));
                    int dimensionPixelSize = controller.context.getResources().getDimensionPixelSize(R.dimen.os_dialog_padding_left_right);
                    // End padding is two thirds of the side padding; for example, 24 px becomes
                    // 16.
                    titleText.setPaddingRelative(dimensionPixelSize, 0, (int) (dimensionPixelSize / 1.5f), 0);
                }
            }
            // The custom view is then added under the message through the damping layout's content
            // id. With a list, it is added after a LayoutAdjuster is posted to the list parent's
            // queue. Otherwise it is added alone with the list layout params.
            if (hasMessage) {
                controller.customViewContainer.setBackgroundColor(ContextCompat.getColor(controller.context, R.color.os_altitude_secondary_color));
                RelativeLayout contentContainer = controller.contentContainer;
                FrameLayout frameLayout = controller.customViewContainer;
                RelativeLayout.LayoutParams belowContentParams = new RelativeLayout.LayoutParams(-1, -2);
                belowContentParams.addRule(3, R.id.os_module_dialog_damping_layout_content);
                contentContainer.addView(frameLayout, belowContentParams);
            } else if (hasListContainer) {
                ViewGroup listParent = (ViewGroup) controller.listContainer.getParent();
                listParent.post(new LayoutAdjuster(controller, listParent));
                controller.customViewContainer.setBackgroundColor(ContextCompat.getColor(controller.context, R.color.os_altitude_secondary_color));
                controller.contentContainer.addView(controller.customViewContainer);
            } else {
                controller.contentContainer.addView(controller.customViewContainer, controller.createListLayoutParams());
            }
        }
        // The title is added last and pinned to the top (rule 10 is ALIGN_PARENT_TOP), and only if
        // it is not already a child.
        if (hasTitle) {
            if (controller.contentContainer.indexOfChild(controller.titleContainer) == -1) {
                RelativeLayout contentContainer = controller.contentContainer;
                LinearLayout linearLayout = controller.titleContainer;
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -2);
                titleParams.addRule(10);
                contentContainer.addView(linearLayout, titleParams);
            }
        }
        // With no button configured, the content container's bottom margin takes
        // controller.iconResId, which create sets to 0.
        if (!controller.hasPositiveButton && !controller.hasNegativeButton && !controller.hasNeutralButton) {
            ((FrameLayout.LayoutParams) controller.contentContainer.getLayoutParams()).setMargins(0, 0, 0, controller.iconResId);
        } else {
            // A text editor in the custom view clears hasCustomView and skips the divider.
            // Otherwise a divider is added and the window gets FLAG_ALT_FOCUSABLE_IM (131072) in
            // both value and mask.
            if (hasCustomContainer && DialogController.containsTextEditor(controller.customViewContainer)) {
                controller.hasCustomView = false;
            } else {
                ViewGroup buttonPanel = controller.buttonPanel;
                buttonPanel.addView(controller.inflater.inflate(R.layout.os_dialog_horizontal_divider, buttonPanel, false));
                controller.window.setFlags(131072, 131072);
            }
            // hasCustomView selects the vertical layout. Each of the three buttons is looked up by
            // id and hidden (8 is GONE) when its has-flag is false.
            View buttonsView = controller.inflater.inflate(controller.hasCustomView ? R.layout.os_prompt_dialog_buttons_vertical : R.layout.os_prompt_dialog_buttons_horizontal, controller.buttonPanel, false);
            Button positiveButton = (Button) buttonsView.findViewById(R.id.btn_positive);
            controller.positiveButton = positiveButton;
            if (controller.hasPositiveButton) {
                positiveButton.setText(controller.positiveButtonText);
                controller.positiveButton.setOnClickListener(controller.buttonClickListener);
                // The enabled state comes from skipButtonUpdate, which create sets to true. When
                // hasTitleView is true the text switches to the alert colour; create sets that
                // flag to false.
                controller.positiveButton.setEnabled(controller.skipButtonUpdate);
                if (controller.hasTitleView) {
                    controller.positiveButton.setTextColor(ContextCompat.getColor(controller.context, R.color.os_dialog_positive_btn_alert_color));
                }
            } else {
                positiveButton.setVisibility(8);
            }
            Button negativeButton = (Button) buttonsView.findViewById(R.id.btn_negative);
            controller.negativeButton = negativeButton;
            if (controller.hasNegativeButton) {
                negativeButton.setText(controller.negativeButtonText);
                controller.negativeButton.setOnClickListener(controller.buttonClickListener);
            } else {
                negativeButton.setVisibility(8);
            }
            Button neutralButton = (Button) buttonsView.findViewById(R.id.btn_neutral);
            controller.neutralButton = neutralButton;
            if (controller.hasNeutralButton) {
                neutralButton.setText(controller.neutralButtonText);
                controller.neutralButton.setOnClickListener(controller.buttonClickListener);
            } else {
                neutralButton.setVisibility(8);
            }
            FrameLayout customViewContainer = controller.customViewContainer;
            // Next to a date or time picker, all three buttons take a pixel text size (unit 0 is
            // COMPLEX_UNIT_PX), including hidden ones.
            if (customViewContainer != null && controller.containsDateTimePicker(customViewContainer)) {
                controller.positiveButton.setTextSize(0, controller.context.getResources().getDimensionPixelSize(R.dimen.os_dialog_button_text_size_nrsp));
                controller.negativeButton.setTextSize(0, controller.context.getResources().getDimensionPixelSize(R.dimen.os_dialog_button_text_size_nrsp));
                controller.neutralButton.setTextSize(0, controller.context.getResources().getDimensionPixelSize(R.dimen.os_dialog_button_text_size_nrsp));
            }
            controller.buttonPanel.addView(buttonsView);
            // Reserves bottom space for the buttons plus a divider margin. With a 48 px height and
            // a vertical row with positive and negative buttons, that is 96 px plus the margin. A
            // true dirty flag, or a present list, selects the margin_10 dimension.
            RelativeLayout contentContainer = controller.contentContainer;
            if (contentContainer != null) {
                int buttonHeight = (int) controller.context.getResources().getDimension(R.dimen.os_dialog_button_height);
                if (controller.hasCustomView) {
                    // Vertical buttons stack, so the space grows with every visible button
                    buttonHeight = ((controller.hasPositiveButton ? 1 : 0) + (controller.hasNegativeButton ? 1 : 0) + (controller.hasNeutralButton ? 1 : 0)) * buttonHeight;
                }
                if (controller.dirty) {
                    ((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).setMargins(0, 0, 0, (int) (controller.context.getResources().getDimension(R.dimen.os_dialog_divider_margin_10) + buttonHeight));
                } else {
                    ((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).setMargins(0, 0, 0, buttonHeight + ((int) controller.context.getResources().getDimension(controller.listContainer != null ? R.dimen.os_dialog_divider_margin_10 : R.dimen.os_dialog_divider_margin)));
                }
            }
        }
        String[] entries = DensityUtils.ENTRIES;
        Context context = getContext();
        // Unfolded foldables get a fixed dialog width. Elsewhere, landscape that is not folded
        // takes 60% of the screen width (for example 2400 px gives 1440), while portrait or folded
        // takes the full width.
        if (DensityUtils.isFoldDevice(context) && (!DensityUtils.isFolded(context) || DensityUtils.isUnfolded(context))) {
            WindowManager.LayoutParams foldAttributes = getWindow().getAttributes();
            foldAttributes.width = context.getResources().getDimensionPixelSize(R.dimen.os_dialog_fold_width);
            getWindow().setAttributes(foldAttributes);
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            boolean isPortrait = context.getResources().getConfiguration().orientation == 1;
            if (!isPortrait && !DensityUtils.isFolded(context)) {
                attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6f);
            } else {
                attributes.width = context.getResources().getDisplayMetrics().widthPixels;
                // An implausibly small width falls back to the configured screen width
                if (attributes.width <= 70) {
                    attributes.width = DensityUtils.convertDpToPx(context, context.getResources().getConfiguration().screenWidthDp);
                }
            }
            getWindow().setAttributes(attributes);
        }
    }

    @Override // android.app.Dialog
    public final void setTitle(CharSequence title) {
        DialogController controller = this.controller;
        View view = controller.titleContainer;
        if (view != null) {
            ((TextView) view.findViewById(R.id.text_title)).setText(title);
        } else {
            controller.setTitle(title);
        }
    }

    @Override // android.app.Dialog
    public final void show() {
        if (listener != null) {
            ((OwnerHolder) listener).owner.hintHelper.refresh();
        }
        super.show();
    }

    /**
     * Has no methods; show and hide expect an instance of it to be an OwnerHolder.
     */
    public interface DialogStateListener {
    }

    /**
     * Collects settings in AlertParams through chained setters; create then transfers them to the
     * dialog made in the constructor.
     */
    public static final class Builder {
        public final AlertParams params;
        public OsAlertDialog dialog;

        /**
         * Params and dialog share one ContextThemeWrapper over the base alert style, so resources
         * resolved through params.context use the dialog theme. The dialog is made here, so every
         * create call configures this same instance.
         */
        public Builder(Context context) {
            int defaultFlags = DEFAULT_FLAGS;
            int themeId = R.style.OS_Dialog_Alert_Base;
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeId);
            this.params = new AlertParams(contextThemeWrapper);
            this.dialog = new OsAlertDialog(contextThemeWrapper, themeId);
        }

        /**
         * Copies params into the controller in a fixed order: title, icon, message, custom view,
         * buttons, then list. The choice mode decides the adapter mode and click handling the
         * controller receives, and the rest of the method picks the window look.
         */
        public final OsAlertDialog create() {
            AlertParams alertParams = this.params;
            DialogController dialogController = this.dialog.controller;
            Objects.requireNonNull(alertParams);
            Objects.requireNonNull(dialogController);
            if (!TextUtils.isEmpty(null)) {
                if (dialogController.titleContainer == null) {
                    dialogController.titleContainer = (LinearLayout) dialogController.inflater.inflate(R.layout.os_prompt_dialog_title, dialogController.contentContainer, false);
                }
                TextView textView = (TextView) dialogController.titleContainer.findViewById(R.id.text_top_title);
                textView.setTextColor(ContextCompat.getColor(dialogController.context, R.color.os_text_tertiary_color));
                textView.setVisibility(0);
                textView.setText((CharSequence) null);
            }
            dialogController.setTitle(alertParams.title);
            Drawable icon = alertParams.icon;
            // Runs when a non-null icon is given or when the controller's icon differs; a null
            // icon with a null controller icon skips it. The title container is inflated if needed
            // so the icon has a place.
            if (dialogController.icon != icon || icon != null) {
                if (dialogController.titleContainer == null) {
                    dialogController.titleContainer = (LinearLayout) dialogController.inflater.inflate(R.layout.os_prompt_dialog_title, dialogController.contentContainer, false);
                }
                ImageView imageView = (ImageView) dialogController.titleContainer.findViewById(R.id.iconImg);
                if (imageView != null) {
                    imageView.setVisibility(0);
                    imageView.setImageDrawable(icon);
                }
                dialogController.icon = icon;
            }
            CharSequence message = alertParams.message;
            // An empty or null message leaves scrollLayout null, which onCreate reads as no
            // message.
            if (!TextUtils.isEmpty(message)) {
                DampingLayout dampingLayout = (DampingLayout) dialogController.inflater.inflate(R.layout.os_prompt_dialog_message, dialogController.contentContainer, false);
                dialogController.scrollLayout = dampingLayout;
                ((TextView) dampingLayout.findViewById(R.id.text_message)).setText(message);
            }
            dialogController.setCustomView(0, alertParams.customView);
            dialogController.hasTitleView = false;
            // Button ids follow DialogInterface: -1 positive, -2 negative, -3 neutral. The neutral
            // button is always given null text and a null listener.
            dialogController.setButton(-1, alertParams.positiveButtonText, alertParams.positiveButtonListener);
            dialogController.skipButtonUpdate = true;
            dialogController.setButton(-2, alertParams.negativeButtonText, alertParams.negativeButtonListener);
            dialogController.setButton(-3, null, null);
            // hasCustomView false makes onCreate inflate the horizontal row, and iconResId 0
            // becomes the bottom margin when no button exists.
            dialogController.hasCustomView = false;
            dialogController.iconResId = 0;
            // Adapter modes: 2 multi choice, 1 single choice, 0 plain items
            if (alertParams.isMultiChoice) {
                CharSequence[] items = alertParams.items;
                if (items != null) {
                    boolean[] checkedItems = alertParams.checkedItems;
                    DialogInterface.OnMultiChoiceClickListener multiChoiceListener = alertParams.multiChoiceListener;
                    // checkedItems is matched to the item count. Null gives all unchecked, an
                    // equal length uses the caller's array itself without a copy, and other
                    // lengths copy the overlap and leave the rest false. Items {A,B,C} with {true}
                    // become {true,false,false}, and with four flags the fourth is dropped.
                    if (checkedItems == null) {
                        dialogController.checkedItems = new boolean[items.length];
                    } else if (items.length == checkedItems.length) {
                        dialogController.checkedItems = checkedItems;
                    } else {
                        dialogController.checkedItems = new boolean[items.length];
                        for (int i = 0; i < items.length; i++) {
                            dialogController.checkedItems[i] = i < checkedItems.length && checkedItems[i];
                        }
                    }
                    List itemList = Arrays.asList(items);
                    DialogController.CheckableListAdapter checkableListAdapter = new DialogController.CheckableListAdapter(itemList, 2);
                    // The multi-choice list is built directly, with a click listener wrapping the
                    // controller and the caller's listener, instead of through setItems.
                    MultiChoiceItemClickListener itemClickListener = new MultiChoiceItemClickListener(dialogController, multiChoiceListener);
                    dialogController.listContainer = dialogController.createListView(checkableListAdapter, itemClickListener);
                }
            } else if (alertParams.isSingleChoice) {
                CharSequence[] items = alertParams.items;
                if (items != null) {
                    DialogInterface.OnClickListener onClickListener = alertParams.itemsListener;
                    List itemList = Arrays.asList(items);
                    DialogController.CheckableListAdapter checkableListAdapter = new DialogController.CheckableListAdapter(itemList, 1);
                    dialogController.setSingleChoiceItems(checkableListAdapter, onClickListener);
                }
            } else {
                CharSequence[] items = alertParams.items;
                if (items != null) {
                    DialogInterface.OnClickListener onClickListener = alertParams.itemsListener;
                    List itemList = Arrays.asList(items);
                    DialogController.CheckableListAdapter checkableListAdapter = new DialogController.CheckableListAdapter(itemList, 0);
                    dialogController.setItems(checkableListAdapter, onClickListener);
                }
            }
            // The checked position is applied only when the container is a ListView; checkedItem
            // defaults to -1 from AlertParams.
            if (alertParams.isSingleChoice) {
                int checkedItem = alertParams.checkedItem;
                dialogController.checkedItem = checkedItem;
                ViewGroup viewGroup = dialogController.listContainer;
                if (viewGroup instanceof ListView) {
                    ListView listView = (ListView) viewGroup;
                    listView.setItemChecked(checkedItem, true);
                    listView.setSelection(checkedItem);
                }
            }
            // dirty later selects the input background here and the margin_10 divider margin in
            // onCreate.
            dialogController.dismissOnClick = alertParams.hasDivider;
            dialogController.dirty = alertParams.hasBottomDivider;
            // Cancel and dismiss listeners are reset to null on every create.
            this.dialog.setCancelable(this.params.cancelable);
            this.dialog.setCanceledOnTouchOutside(this.params.canceledOnTouchOutside);
            this.dialog.setOnCancelListener(null);
            this.dialog.setOnDismissListener(null);
            Context context = this.params.context;
            OsAlertDialog alertDialog = this.dialog;
            boolean cancelable = this.params.cancelable;
            boolean canceledOnTouchOutside = this.params.canceledOnTouchOutside;
            DialogController alertController = alertDialog.controller;
            // The input background is used when dirty is set, or when the content container or the
            // custom view container holds a text editor.
            boolean useInputBackground = false;
            if (!alertController.dirty) {
                RelativeLayout contentContainer = alertController.contentContainer;
                if (contentContainer == null || !DialogController.containsTextEditor(contentContainer)) {
                    FrameLayout customViewContainer = alertController.customViewContainer;
                    if (customViewContainer != null && DialogController.containsTextEditor(customViewContainer)) {
                        useInputBackground = true;
                    }
                } else {
                    useInputBackground = true;
                }
            } else {
                useInputBackground = true;
            }
            // Unfolded foldables get a centred (17 is CENTER) fold background and animation. Other
            // devices in portrait (orientation 1) sit at the bottom (80 is BOTTOM) with a
            // background chosen by navigation bar and rounded corners; in landscape they are
            // centred.
            if (DensityUtils.isFoldDevice(context) && (!DensityUtils.isFolded(context) || DensityUtils.isUnfolded(context))) {
                Drawable foldBackground = useInputBackground ? ContextCompat.getDrawable(context, R.drawable.os_dialog_input_background_fold)
                        : ContextCompat.getDrawable(context, R.drawable.os_dialog_background_fold);
                alertDialog.getWindow().setGravity(17);
                alertDialog.getWindow().setWindowAnimations(R.style.OS_Animation_Fold_Dialog);
                alertDialog.getWindow().setBackgroundDrawable(foldBackground);
            } else if (useInputBackground) {
                Window window = alertDialog.getWindow();
                // Without a window, the input background is skipped and the case is only logged.
                if (window == null) {
                    Log.i("widgetslib.Utils", "setDialogWindowBackGround window null return");
                } else {
                    Resources resources = context.getResources();
                    boolean hasRoundedCorners = DensityUtils.hasRoundedCorners(context);
                    Drawable inputBackground;
                    if (resources.getConfiguration().orientation == 1) {
                        if (DensityUtils.hasNavigationBar(context)) {
                            inputBackground = ContextCompat.getDrawable(context, hasRoundedCorners ? R.drawable.os_input_dialog_background_nav_gone_curve : R.drawable.os_input_dialog_background_nav_gone);
                        } else {
                            inputBackground = ContextCompat.getDrawable(context, hasRoundedCorners ? R.drawable.os_input_dialog_background_curve : R.drawable.os_input_dialog_background);
                        }
                        window.setGravity(80);
                    } else {
                        inputBackground = ContextCompat.getDrawable(context, hasRoundedCorners ? R.drawable.os_dialog_background_land_curve : R.drawable.os_dialog_background_land);
                        window.setGravity(17);
                    }
                    window.setBackgroundDrawable(inputBackground);
                }
            } else {
                Resources resources = context.getResources();
                boolean hasRoundedCorners = DensityUtils.hasRoundedCorners(context);
                Drawable background;
                if (resources.getConfiguration().orientation == 1) {
                    if (DensityUtils.hasNavigationBar(context)) {
                        background = ContextCompat.getDrawable(context, hasRoundedCorners ? R.drawable.os_dialog_background_nav_gone_curve : R.drawable.os_dialog_background_nav_gone);
                    } else {
                        background = ContextCompat.getDrawable(context, hasRoundedCorners ? R.drawable.os_dialog_background_curve : R.drawable.os_dialog_background);
                    }
                    alertDialog.getWindow().setGravity(80);
                } else {
                    background = ContextCompat.getDrawable(context, hasRoundedCorners ? R.drawable.os_dialog_background_land_curve : R.drawable.os_dialog_background_land);
                    alertDialog.getWindow().setGravity(17);
                }
                alertDialog.getWindow().setBackgroundDrawable(background);
            }
            // Touches on the decor view go to WindowTouchListener with the same cancel flags that
            // were given to the dialog.
            WindowTouchListener windowTouchListener = new WindowTouchListener(cancelable, canceledOnTouchOutside, alertDialog);
            alertDialog.getWindow().getDecorView().setOnTouchListener(windowTouchListener);
            // The window and its layout attributes both get the same title string from resources.
            alertDialog.getWindow().setTitle(context.getString(R.string.os_string_fold_dialog_title_verify));
            alertDialog.getWindow().getAttributes().setTitle(context.getString(R.string.os_string_fold_dialog_title_verify));
            return this.dialog;
        }

        /**
         * The negative text is always the cancel string from the app's resources; only the
         * listener is chosen by the caller.
         */
        public final Builder setNegativeButton(DialogInterface.OnClickListener onClickListener) {
            AlertParams alertParams = this.params;
            alertParams.negativeButtonText = alertParams.context.getText(com.velsatec.weathers.R.string.cancel);
            alertParams.negativeButtonListener = onClickListener;
            return this;
        }

        /**
         * Resolves the text id through the themed params context at call time.
         */
        public final Builder setPositiveButtonResId(int textId, DialogInterface.OnClickListener onClickListener) {
            AlertParams alertParams = this.params;
            alertParams.positiveButtonText = alertParams.context.getText(textId);
            alertParams.positiveButtonListener = onClickListener;
            return this;
        }

        /**
         * Each setter stores into params and returns this for chaining; nothing reaches the dialog
         * until create.
         */
        public final Builder setPositiveButtonText(CharSequence positiveButtonText, DialogInterface.OnClickListener onClickListener) {
            AlertParams alertParams = this.params;
            alertParams.positiveButtonText = positiveButtonText;
            alertParams.positiveButtonListener = onClickListener;
            return this;
        }

        public final Builder setTitle(CharSequence title) {
            this.params.title = title;
            return this;
        }

        public final Builder setMessage(CharSequence message) {
            this.params.message = message;
            return this;
        }

        public final Builder setTitleResId(int titleId) {
            AlertParams alertParams = this.params;
            alertParams.title = alertParams.context.getText(titleId);
            return this;
        }

        /**
         * The view is passed to controller.setCustomView during create, and a null view is passed
         * as well.
         */
        public final Builder setCustomView(View view) {
            this.params.customView = view;
            return this;
        }
    }
}
