package com.flipboard.bottomsheet;

// Stand-in for the flipboard bottomsheet interface of this name (not served by any registry).

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
