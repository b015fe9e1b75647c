// Stand-in for SlidingUpPanelLayout (com.sothree.slidinguppanel), whose served version needs support libraries
// that no reachable registry serves: the main content with a panel (second child) over its lower part that
// is shown collapsed, expanded, or hidden.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        panelState = state;
        if (getChildCount() < 2) return;
        View panel = getChildAt(1);
        panel.setVisibility(state == PanelState.HIDDEN ? View.GONE : View.VISIBLE);
        LayoutParams params = (LayoutParams) panel.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.height = state == PanelState.EXPANDED ? LayoutParams.MATCH_PARENT
                : getHeight() > 0 ? getHeight() / 2 : LayoutParams.WRAP_CONTENT;
        panel.setLayoutParams(params);
    }
}
