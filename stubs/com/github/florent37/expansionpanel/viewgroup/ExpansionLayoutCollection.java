// Stand-in for ExpansionPanel (com.github.florent37.expansionpanel): a group of expansion layouts of which,
// if asked, only one is open at a time.
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayoutCollection {
    private final List<ExpansionLayout> expansions = new ArrayList<>();
    private boolean openOnlyOne = true;

    public ExpansionLayoutCollection add(ExpansionLayout expansionLayout) {
        if (!expansions.contains(expansionLayout)) {
            expansions.add(expansionLayout);
            expansionLayout.addListener((layout, expanded) -> {
                if (expanded && openOnlyOne) {
                    for (ExpansionLayout other : expansions) {
                        if (other != layout) other.collapse(true);
                    }
                }
            });
        }
        return this;
    }

    public ExpansionLayoutCollection openOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
        return this;
    }
}
