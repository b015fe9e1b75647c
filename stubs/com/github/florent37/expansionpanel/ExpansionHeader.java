// Stand-in for ExpansionPanel (com.github.florent37.expansionpanel): a header that opens and closes the
// ExpansionLayout that follows it in its parent.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            if (index + 1 < parent.getChildCount() && parent.getChildAt(index + 1) instanceof ExpansionLayout) {
                ((ExpansionLayout) parent.getChildAt(index + 1)).toggle(true);
            }
        });
    }
}
