/*
 * Reorders ListView rows live during a platform drag and drop whose local state is the dragged
 * row's adapter position as an Integer. A DragOrder built at drag start records which original row
 * sits in each slot. Each location event maps the row under the pointer to its current slot; if
 * that differs from the dragged row's slot, the rows between are animated one slot over and the
 * order is updated. The listener gets (startPosition, draggedPosition) on drop or exit, or -100 as
 * the drop index when the drag ends without one. Only child views move; the adapter is not changed
 * here.
 */
package com.velsatec.weathers.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.velsatec.weathers.R;

public class DragSortListView extends ListView {
    /**
     * Set when a move starts its swap animations and cleared by the first one to end; location
     * events are ignored meanwhile.
     */
    protected boolean isAnimating = false;
    /**
     * True once onReorder has been called for this drag, so DRAG_ENDED does not report again.
     */
    private boolean isReordering = false;
    private Animation fadeOutAnimation;
    /**
     * Action of the latest drag event, read when a swap animation ends to see whether the drag
     * ended meanwhile.
     */
    private int dragAction;
    /**
     * Slot the dragged row now fills in order; starts as the drag's local state.
     */
    protected int draggedPosition;
    /**
     * Row under the pointer at the first location event of the drag, -1 before that; a drop
     * reports nothing while it is -1.
     */
    private int startPosition = -1;
    protected DragOrder order;
    private OnReorderingListener reorderingListener;
    private View.OnDragListener dragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            final int action = event.getAction();
            final int x = Math.round(event.getX());
            final int y = Math.round(event.getY());
            int position;
            dragAction = action;
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    Log.d("DragSortListViewTag", "onDrag ACTION_DRAG_STARTED");
                    order = new DragOrder(getAdapter().getCount());
                    // The local state must be an Integer: another object fails the cast and null
                    // fails the unboxing.
                    draggedPosition = (int) event.getLocalState();
                    if (fadeOutAnimation == null) {
                        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                    }
                    Log.d("DragSortListViewTag", "ACTION_DRAG_STARTED isDropedWhenEnd = false");
                    isReordering = false;
                    // The dragged row must be a visible child here, since its view is found by
                    // child index.
                    getViewForPosition(draggedPosition).startAnimation(fadeOutAnimation);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    Log.d("flingerror2", "onDrag ACTION_DRAG_ENDED isReordering:" + isReordering);
                    // No drop or exit reported yet, so the listener gets the original position
                    // with -100 as the drop index.
                    if (!isReordering) {
                        isReordering = true;
                        if (null != reorderingListener) {
                            Log.d("DragSortListViewTag", "ACTION_DRAG_ENDED==>onReordering");
                            getViewForPosition(draggedPosition).clearAnimation();
                            reorderingListener.onReorder((int) event.getLocalState(), -100);
                        }
                    }
                    // Reset so the next drag takes its start from its own first location event.
                    startPosition = -1;
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.d("DragSortListViewTag", "onDrag ACTION_DRAG_ENTERED");
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Skipping while rows animate keeps order and view positions from changing
                    // under a running move.
                    if (isAnimating) {
                        break;
                    }
                    position = pointToPosition(x, y);
                    if (startPosition == -1) {
                        startPosition = position;
                    }
                    int index;
                    if (position == INVALID_POSITION) {
                        index = INVALID_POSITION;
                    } else {
                        // Maps the original row under the pointer to the slot it now fills. A -1
                        // from indexOf equals INVALID_POSITION and is ignored below.
                        index = order.indexOf(position);
                    }
                    if (INVALID_POSITION != index && draggedPosition != index) {
                        // moveItem reads the old order, so it has to run before order.moveElement
                        // updates it.
                        moveItem(draggedPosition, index);
                        order.moveElement(draggedPosition, index);
                        draggedPosition = index;
                        isAnimating = true;
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    Log.d("DragSortListViewTag", "onDrag ACTION_DRAG_EXITED");
                    // 拖出时按放下处理
                case DragEvent.ACTION_DROP:
                    Log.d("DragSortListViewTag", "ACTION_DROP isDropedWhenEnd = true");
                    getViewForPosition(draggedPosition).clearAnimation();
                    // Marking isReordering here keeps the later DRAG_ENDED from reporting a second
                    // time.
                    if (null != reorderingListener && startPosition != -1) {
                        isReordering = true;
                        reorderingListener.onReorder(startPosition, draggedPosition);
                    }
                    break;
                default:
                    Log.d("DragSortListViewTag", "onDrag default");
                    break;
            }
            return true;
        }
    };

    public DragSortListView(Context context) {
        super(context);
        init(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOnDragListener(dragListener);
    }

    public void setOnReorderingListener(OnReorderingListener listener) {
        reorderingListener = listener;
    }

    /**
     * Turns a slot into a view: the original row held in that slot, minus the first visible
     * position, is the child index.
     */
    private View getViewForPosition(int position) {
        return getChildAt(order.get(position) - getFirstVisiblePosition());
    }

    private void getViewRect(View view, Rect rect) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Slides the view in dragPosition's slot onto the view in swappingPosition's slot over 150 ms
     * and keeps the end offset until ReorderAnimationListener lays the view out there.
     */
    private void animateSwap(int dragPosition, int swappingPosition) {
        View dragView = getViewForPosition(dragPosition);
        View swappingView = getViewForPosition(swappingPosition);
        Rect dragViewRect = new Rect();
        getViewRect(dragView, dragViewRect);
        Rect swappingViewRect = new Rect();
        getViewRect(swappingView, swappingViewRect);
        Animation animation = new TranslateAnimation(0, swappingViewRect.left - dragViewRect.left,
                0, swappingViewRect.top - dragViewRect.top);
        animation.setDuration(150);
        animation.setFillEnabled(true);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new ReorderAnimationListener(dragView, swappingView.getLeft(), swappingView.getTop()));
        dragView.startAnimation(animation);
    }

    /**
     * Dragging slot 3 to slot 1 slides slots 1 and 2 down one each, and the dragged view is laid
     * out at once in slot 1's bounds, read before anything moves. Dragging down runs the loop from
     * the drop slot back toward the drag slot.
     */
    protected void moveItem(int dragPosition, int dropPosition) {
        if (dragPosition == dropPosition) {
            return;
        }
        View dragView = getViewForPosition(dragPosition);
        View dropView = getViewForPosition(dropPosition);
        Rect rect = new Rect();
        if (dropPosition < dragPosition) {
            getViewRect(dropView, rect);
            for (int i = dropPosition; i < dragPosition; i++) {
                animateSwap(i, i + 1);
            }
            dragView.layout(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            getViewRect(dropView, rect);
            for (int i = dropPosition; i > dragPosition; i--) {
                animateSwap(i, i - 1);
            }
            dragView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public interface OnReorderingListener {
        void onReorder(int dragIndex, int dropIndex);
    }

    private class DragOrder {
        private int[] positions;

        /**
         * Starts as the identity: slot i holds row i.
         */
        public DragOrder(int length) {
            positions = new int[length];
            for (int i = 0; i < length; i++) {
                positions[i] = i;
            }
        }

        public int get(int position) {
            return positions[position];
        }

        /**
         * Shifts the rows between the two slots by one and puts the moved row in the drop slot:
         * [0,1,2,3] with drag 1 and drop 3 becomes [0,2,3,1], and drag 3 to 1 on that gives back
         * [0,1,2,3].
         */
        public void moveElement(int dragPosition, int dropPosition) {
            if (dragPosition == dropPosition) {
                return;
            }
            int[] array = positions;
            if (dragPosition < dropPosition) {
                int publicData = array[dragPosition];
                System.arraycopy(array, dragPosition + 1, array, dragPosition, dropPosition - dragPosition);
                array[dropPosition] = publicData;
            } else {
                int publicData = array[dragPosition];
                System.arraycopy(array, dropPosition, array, dropPosition + 1, dragPosition - dropPosition);
                array[dropPosition] = publicData;
            }
        }

        /**
         * Linear search returning the slot holding the row, or -1 if none does.
         */
        public int indexOf(int element) {
            int length = positions.length;
            int[] array = positions;
            for (int i = 0; i < length; i++) {
                if (element == array[i]) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder();
            s.append("[");
            for (int position : positions) {
                s.append(Integer.toString(position));
                s.append(",");
            }
            return s.append("]").toString();
        }
    }

    /**
     * Turns a finished translate into a real layout at the target slot.
     */
    private class ReorderAnimationListener implements Animation.AnimationListener {
        private View view;
        private int left;
        private int top;

        public ReorderAnimationListener(View view, int left, int top) {
            this.view = view;
            this.left = left;
            this.top = top;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Lays the view out at the target first, then clears the kept translation, which would
            // otherwise be added on top of the new position.
            view.layout(left, top, left + view.getWidth(), top + view.getHeight());
            view.clearAnimation();
            // Lets the next location event start another move.
            isAnimating = false;
            // If the drag ended while rows were still moving, the final slot is reported with -100
            // as the drop index.
            if (dragAction == DragEvent.ACTION_DRAG_ENDED) {
                getViewForPosition(draggedPosition).clearAnimation();
                if (null != reorderingListener) {
                    Log.d("flingerror2", "onAnimationEnd==>onReordering");
                    reorderingListener.onReorder(draggedPosition, -100);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
