// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no reachable registry serves.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
