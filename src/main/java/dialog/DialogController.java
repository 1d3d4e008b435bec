/*
 * Builds and drives a dialog pinned to the bottom of its window, with parts assembled around a
 * root container inflated in the constructor. The setters store button texts and messages, a
 * lazily made title, a custom view or a RecyclerView list in public fields. Button clicks go
 * through buttonClickListener, which sends a copy of the pressed button's stored message to
 * ButtonHandler and then queues a dismiss on the same handler. In list dialogs,
 * CheckableListAdapter holds a weak reference back to the controller and reads and writes
 * checkedItem (single choice) or checkedItems (multi choice) there. updateButtonState enables the
 * positive button only when some item is checked, and does nothing while skipButtonUpdate is true.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.widgetslib.R;
import com.transsion.widgetslib.adapter.RecyclerAdapter;
import com.transsion.widgetslib.view.damping.DampingLayout;
import com.transsion.widgetslib.view.damping.OSScrollbarLayout;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

import app.animation2.CheckMarkDrawable;
import app.animation2.CheckMarkFactory;
import dialog.util.DensityUtils;
import scroll.ScrollAccessor;
import scroll.ScrollUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import overscroll.damping.decor.base.DampingScrollAccessor;

public final class DialogController {
    public final Context context;
    public final DialogInterface dialogInterface;
    public final Window window;

    /**
     * Created in the constructor, so it runs on the looper of the thread that builds the
     * controller; click messages and dismiss messages are handled in the order they are queued.
     */
    public final ButtonHandler handler;

    public final LayoutInflater inflater;

    public final FrameLayout rootContainer;
    public final RelativeLayout contentContainer;
    public final LinearLayout buttonPanel;

    public LinearLayout titleContainer;
    public DampingLayout scrollLayout;
    public FrameLayout customViewContainer;
    public ViewGroup listContainer;

    public CharSequence positiveButtonText;
    public Message positiveButtonMessage;
    public Button positiveButton;
    public boolean hasPositiveButton;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public Button negativeButton;
    public boolean hasNegativeButton;
    public CharSequence neutralButtonText;
    public Message neutralButtonMessage;
    public Button neutralButton;
    public boolean hasNeutralButton;
    
    public Drawable icon;
    public int iconResId;
    public boolean hasCustomView;
    public int measuredViewHeight;
    /**
     * -1 means no item is selected; single-choice binding and toggleItem compare row positions
     * against it.
     */
    public int checkedItem = -1;
    /**
     * Never assigned here; while null, MultiChoiceItemClickListener skips toggling and
     * updateButtonState falls back to the single-choice count.
     */
    public boolean[] checkedItems;
    public boolean hasTitleView = false;
    public CheckableListAdapter listAdapter;
    /**
     * Starts true, which makes updateButtonState return at once until it is cleared.
     */
    public boolean skipButtonUpdate = true;
    /**
     * When true, every button click also queues a dismiss after the button's own message.
     */
    public boolean dismissOnClick = true;
    public boolean dirty = false;

    public DialogController(Context context, DialogInterface dialogInterface, Window window) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        handler = new ButtonHandler(dialogInterface);

        inflater = LayoutInflater.from(context);

        // A window accepts feature requests only before its content is set, so the controller must
        // be built before the dialog's content view is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.BOTTOM);

        rootContainer = (FrameLayout) inflater.inflate(R.layout.os_prompt_dialog_container, null);
        // TouchConsumer returns true, so the root consumes every touch that reaches it.
        rootContainer.setOnTouchListener(new TouchConsumer());

        contentContainer = rootContainer.findViewById(R.id.mContainer);

        buttonPanel = rootContainer.findViewById(R.id.btnLayout);
    }

    /**
     * Only the positive button is changed, and nothing happens without a list container. Example:
     * checkedItems {true, false, true} gives a count of 2 and enables the button.
     */
    public static void updateButtonState(DialogController controller) {
        if (controller.skipButtonUpdate) {
            return;
        }
        View button = controller.positiveButton;
        if (button == null) {
            return;
        }
        ViewGroup listView = controller.listContainer;
        if (listView != null) {
            CheckableListAdapter listAdapter = controller.listAdapter;
            if (listAdapter != null) {
                int checkedItemCount = 0;
                // Counts the checked entries of checkedItems, or the single checkedItem in single
                // choice mode; with neither the count stays 0 and the button is disabled.
                if (listAdapter.controllerRef != null
                        && listAdapter.controllerRef.get() != null
                        && listAdapter.controllerRef.get().checkedItems != null) {
                    final boolean[] checkedItems = listAdapter.controllerRef.get().checkedItems;
                    for (boolean checkedItem : checkedItems) {
                        if (checkedItem) {
                            checkedItemCount++;
                        }
                    }
                } else if (listAdapter.listMode == 1 && controller.checkedItem >= 0) {
                    checkedItemCount = 1;
                }
                button.setEnabled(checkedItemCount > 0);
            } else if (listView instanceof ListView) {
                button.setEnabled(((ListView) listView).getCheckedItemCount() > 0);
            }
        }
    }

    /**
     * The view itself is checked whatever its visibility, but only visible children are searched,
     * depth first from the last child; the first editor found ends the search.
     */
    public static boolean containsTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            View child = vg.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                final boolean b = containsTextEditor(child);
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The layout is inflated against contentContainer only for its layout params, and the inner
     * RecyclerView is returned. A CheckableListAdapter also becomes listAdapter, and its weak
     * back-reference lets it read checked state without holding the controller.
     */
    public RecyclerView createListView(RecyclerView.Adapter<?> adapter, AdapterView.OnItemClickListener itemClickListener) {
        final View rootView = inflater.inflate(R.layout.os_prompt_dialog_list, contentContainer, false);

        final RecyclerView dampingListView = (RecyclerView) rootView.findViewById(R.id.os_damp_list_view);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        dampingListView.setLayoutManager(lm);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        dampingListView.setItemAnimator(itemAnimator);

        // Only RecyclerAdapter subclasses receive the click listener; other adapters get no clicks
        // from this controller.
        if (adapter instanceof RecyclerAdapter) {
            RecyclerAdapter recyclerAdapter = (RecyclerAdapter) adapter;
            recyclerAdapter.onItemClickListener = itemClickListener;
            if (adapter instanceof CheckableListAdapter) {
                listAdapter = (CheckableListAdapter) adapter;
                listAdapter.controllerRef = new WeakReference<>(this);
            }
        }
        dampingListView.setAdapter(adapter);

        // Overscroll is attached only while DensityUtils.disabled is false, and it is tied to the
        // scrollbar only when an accessor comes back and the list's parent is an
        // OSScrollbarLayout.
        if (!DensityUtils.disabled) {
            final ScrollAccessor accessor = ScrollUtils.INSTANCE.attachOverScroll(dampingListView, 0);
            final View listViewParent = rootView.findViewById(R.id.os_damp_list_view_parent);
            if (listViewParent instanceof OSScrollbarLayout && accessor != null) {
                final OSScrollbarLayout dampingLayout = (OSScrollbarLayout) listViewParent;
                dampingLayout.setOverScrollView(dampingListView);
                ((DampingScrollAccessor) accessor).dampingListener = new ScrollbarDampingListener(dampingLayout);
            }
        }
        return dampingListView;
    }

    public RelativeLayout.LayoutParams createListLayoutParams() {
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.os_module_dialog_damping_layout_title);
        return lp;
    }

    /**
     * Unlike containsTextEditor, the view passed in must itself be visible to count.
     */
    public boolean containsDateTimePicker(View v) {
        if (v.getVisibility() == View.VISIBLE && v instanceof OSDateTimePicker) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            View child = vg.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                final boolean b = containsDateTimePicker(child);
                if (b) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty or null text returns early, so the button stays absent. With a null listener the
     * message stays null, so a click sends nothing, though a dismiss still follows when
     * dismissOnClick is true. A later call for the same button replaces its text and message.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Message msg = null;
        if (listener != null) {
            // The message is a template: what holds the button id and obj holds the listener,
            // matching how ButtonHandler unpacks it.
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                hasPositiveButton = true;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                hasNegativeButton = true;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                hasNeutralButton = true;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * The container is inflated once and reused, so later calls only replace the text; an empty
     * title keeps the previous one.
     */
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (titleContainer == null) {
            titleContainer = (LinearLayout) inflater.inflate(R.layout.os_prompt_dialog_title, contentContainer, false);
        }
        final TextView textView = titleContainer.findViewById(R.id.text_title);
        textView.setText(title);
    }

    /**
     * A resource id wins when both are given, and with neither nothing changes. Each call inflates
     * a new container that replaces the previous one.
     */
    public void setCustomView(int layoutResId, View view) {
        if (layoutResId != 0 || view != null) {
            customViewContainer = (FrameLayout) inflater.inflate(R.layout.os_prompt_dialog_view, contentContainer, false);
            if (layoutResId != 0) {
                customViewContainer.addView(inflater.inflate(layoutResId, customViewContainer, false));
            } else {
                customViewContainer.addView(view);
            }

            measuredViewHeight = customViewContainer.getMeasuredHeight();
            // A newly inflated container has no measurement yet, so it is measured with spec 0,
            // which is UNSPECIFIED, giving its natural height.
            if (measuredViewHeight == 0) {
                customViewContainer.measure(0, 0);
                measuredViewHeight = customViewContainer.getMeasuredHeight();
            }
        }
    }

    /**
     * A click reports the position and then dismisses; with a null listener a click does nothing,
     * not even dismiss.
     */
    public void setItems(RecyclerView.Adapter<?> adapter, final DialogInterface.OnClickListener onClickListener) {
        listContainer = createListView(adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialogInterface, which);
                    dialogInterface.dismiss();
                }
            }
        });
    }

    /**
     * The listener runs before toggleItem changes the selection, so it still sees the previous
     * checkedItem.
     */
    public void setSingleChoiceItems(RecyclerView.Adapter<?> adapter, final DialogInterface.OnClickListener onClickListener) {
        listContainer = createListView(adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialogInterface, which);
                }
                if (listAdapter != null) {
                    listAdapter.toggleItem(which);
                }
                updateButtonState(DialogController.this);
            }
        });
    }

    /**
     * The dialog is held weakly, so a click listener may receive null once the dialog has been
     * collected.
     */
    public static final class ButtonHandler extends Handler {
        public final WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // The button ids are the negative DialogInterface constants -1, -2 and -3, so the
                // value 1 used for dismiss cannot collide with them.
                switch (msg.what) {

                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                        break;

                    // dismiss request sent by the button click listener
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                }
            } catch (Exception e) {
                // An exception from a listener or from dismiss is printed and does not propagate
                // out of the handler.
                e.printStackTrace();
            }
        }
    }

    /**
     * listMode 1 keeps one selection in the controller's checkedItem and 2 keeps several in
     * checkedItems; any other value shows no mark and no checked state. Checked state lives on the
     * controller, and rebinding a row redraws it from there.
     */
    public static final class CheckableListAdapter extends RecyclerAdapter<CharSequence, CompatItemHolder> {
        public final int listMode;
        /**
         * Set by createListView; while null or cleared, binding shows no checked state and
         * toggleItem does nothing.
         */
        public WeakReference<DialogController> controllerRef;

        public CheckableListAdapter(List<CharSequence> items, int listMode) {
            super(items);
            this.listMode = listMode;
        }

        @Override
        public void bindItem(@NonNull CompatItemHolder holder, int position, CharSequence item) {
            holder.checkedTextView.setText(items.get(position));

            if (controllerRef != null && controllerRef.get() != null) {
                if (listMode == 2) {
                    final boolean[] checkedItems = controllerRef.get().checkedItems;
                    holder.checkedTextView.setChecked(checkedItems != null && checkedItems[position]);
                } else if (listMode == 1) {
                    final int checkedItem = controllerRef.get().checkedItem;
                    holder.checkedTextView.setChecked(checkedItem == position);
                }
            }
        }

        /**
         * Example in mode 1 with five items and checkedItem 2: toggleItem(4) rebinds row 2, sets
         * checkedItem to 4 and rebinds row 4. A position at or past the item count leaves
         * checkedItem unchanged. In mode 2 the entry at pos is flipped, so a second click clears
         * it.
         */
        public void toggleItem(int pos) {
            if (controllerRef == null || controllerRef.get() == null) {// 已被释放
                return;
            }
            if (pos < 0) {
                return;
            }
            int itemCount = getItemCount();
            if (listMode == 1) {
                int lastSelected = controllerRef.get().checkedItem;
                if (lastSelected >= 0 && lastSelected < itemCount) {
                    // 单选模式，在编辑条目，改变选中的条目的选中状态时，取消上次选中的条目的选中状态
                    notifyItemChanged(lastSelected, pos < items.size() ? items.get(pos) : null);
                }
                if (pos < itemCount) {
                    controllerRef.get().checkedItem = pos;
                    notifyItemChanged(controllerRef.get().checkedItem, pos < items.size() ? items.get(pos) : null);
                }
            } else if (listMode == 2) {
                boolean[] checkedItems = controllerRef.get().checkedItems;
                // No flip happens when the array is null or longer than the item count.
                if (checkedItems != null && checkedItems.length <= itemCount) {
                    checkedItems[pos] = !checkedItems[pos];
                    notifyItemChanged(pos, pos < items.size() ? items.get(pos) : null);
                }
            }
        }

        @NonNull
        @Override
        public CompatItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final CompatItemHolder holder = new CompatItemHolder(parent);
            // Clickability is fixed when the holder is created, from whether a click listener was
            // set by then.
            holder.clickable = onItemClickListener != null;
            Drawable d = null;
            if (listMode == 1) {
                d = new CheckMarkDrawable(holder.context);
            } else if (listMode == 2) {
                d = CheckMarkFactory.create(holder.context);
            }
            if (d != null) {
                // The mark goes on the end side, following layout direction, at its intrinsic
                // size.
                holder.checkedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null);
            }
            return holder;
        }
    }

    public static final class CompatItemHolder extends RecyclerAdapter.Holder {
        public final Context context;
        public final CheckedTextView checkedTextView;

        public CompatItemHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.os_prompt_dialog_list_item_compat);
            context = parent.getContext();
            checkedTextView = (CheckedTextView) itemView.findViewById(R.id.text_list_item_compat);
        }
    }

    /**
     * The pressed view is matched by identity against the three button fields, so those fields
     * must hold the Buttons this listener is set on. Message.obtain copies the stored template, so
     * it can be sent again on the next click.
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message m = null;
            if ((v == positiveButton) && (positiveButtonMessage != null)) {
                m = Message.obtain(positiveButtonMessage);
            } else if ((v == negativeButton) && (negativeButtonMessage != null)) {
                m = Message.obtain(negativeButtonMessage);
            } else if ((v == neutralButton) && (neutralButtonMessage != null)) {
                m = Message.obtain(neutralButtonMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            if (dismissOnClick) {
                // obj carries the dialog, which ButtonHandler casts and dismisses when what is 1.
                handler.obtainMessage(1, dialogInterface).sendToTarget();
            }
        }
    };
}
