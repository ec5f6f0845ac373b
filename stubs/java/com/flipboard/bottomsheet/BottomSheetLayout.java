package com.flipboard.bottomsheet;

// Stand-in for the flipboard bottomsheet class of this name (not served by any registry): only the
// members this app calls. A FrameLayout that shows a sheet view at its bottom over a dimmed cover
// of its content; a tap on the cover, or dismissSheet(), takes the sheet away. There is no dragging.

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    public enum State {
        HIDDEN, EXPANDED
    }

    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    private final List<OnSheetDismissedListener> dismissedListeners = new ArrayList<>();
    private final List<OnSheetStateChangeListener> stateChangeListeners = new ArrayList<>();
    private View cover;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Peeking only follows a drag, which this stand-in does not have: there is nothing to set. */
    public void setPeekOnDismiss(boolean peekOnDismiss) {
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        stateChangeListeners.add(listener);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void showWithSheetView(View sheet) {
        if (sheetView != null) {
            dismissSheet();
        }
        cover = new View(getContext());
        cover.setBackgroundColor(0x80000000);
        cover.setOnClickListener(v -> dismissSheet());
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sheetView = sheet;
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (OnSheetStateChangeListener listener : stateChangeListeners) {
            listener.onSheetStateChanged(State.EXPANDED);
        }
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        removeView(sheetView);
        removeView(cover);
        sheetView = null;
        cover = null;
        for (OnSheetStateChangeListener listener : stateChangeListeners) {
            listener.onSheetStateChanged(State.HIDDEN);
        }
        for (OnSheetDismissedListener listener : dismissedListeners) {
            listener.onDismissed(this);
        }
    }
}
