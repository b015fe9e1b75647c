// Stand-in for ExpansionPanel (com.github.florent37.expansionpanel), which no reachable registry serves:
// content that is shown expanded or hidden collapsed.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isExpanded() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * The animated flag is ignored, so content appears or vanishes at once, unlike ExpansionPanel,
     * which animates the height.
     */
    public void expand(boolean animated) {
        setExpanded(true);
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    public void toggle(boolean animated) {
        setExpanded(!isExpanded());
    }

    private void setExpanded(boolean expanded) {
        if (expanded == isExpanded()) return;
        setVisibility(expanded ? View.VISIBLE : View.GONE);
        for (Listener listener : new ArrayList<>(listeners)) listener.onExpansionChanged(this, expanded);
    }
}
