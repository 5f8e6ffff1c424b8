/*
 * Stand-in for the ExpansionPanel library (com.github.florent37:expansionpanel, not served by any
 * registry): a container that shows its content when expanded and hides it when collapsed.
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpansionLayout extends FrameLayout {
    private boolean expanded;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child starts hidden, whereas the real layout can start expanded through its
        // expansion_expanded attribute.
        apply();
    }

    /** Shows the content; animate is accepted for the caller's sake, the change is immediate. */
    public void expand(boolean animate) {
        expanded = true;
        apply();
    }

    public void collapse(boolean animate) {
        expanded = false;
        apply();
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
