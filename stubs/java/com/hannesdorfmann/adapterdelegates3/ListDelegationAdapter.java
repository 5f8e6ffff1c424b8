/*
 * Stand-in for the AdapterDelegates 3 library (com.hannesdorfmann.adapterdelegates3, whose served
 * AAR is built on the support library): the delegation adapter over a
 * list.
 */
package com.hannesdorfmann.adapterdelegates3;

import java.util.List;

/**
 * Delegation adapter whose items are a list; it has as many rows as the list has items.
 */
public class ListDelegationAdapter<T extends List<?>> extends AbsDelegationAdapter<T> {

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
