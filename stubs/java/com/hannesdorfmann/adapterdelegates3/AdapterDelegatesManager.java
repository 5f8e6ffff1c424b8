/*
 * Stand-in for the AdapterDelegates 3 library (com.hannesdorfmann.adapterdelegates3, whose served
 * AAR is built on the support library): the registry of an adapter's
 * delegates, handing on to the served AdapterDelegates 4 manager. A delegate for a wider item
 * type (e.g. one for List while the adapter holds a MutableList in Kotlin) is accepted too.
 */
package com.hannesdorfmann.adapterdelegates3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Picks, for each item, the delegate that handles it, and passes the adapter's calls on to it.
 */
public class AdapterDelegatesManager<T> {

    private final com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<T> delegates =
            new com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager<>();

    /**
     * Adds a delegate with the next free view type.
     */
    @SuppressWarnings("unchecked")
    public AdapterDelegatesManager<T> addDelegate(
            com.hannesdorfmann.adapterdelegates4.AdapterDelegate<? super T> delegate) {
        delegates.addDelegate((com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T>) delegate);
        return this;
    }

    /**
     * Sets the delegate for items that no other delegate handles.
     */
    @SuppressWarnings("unchecked")
    public AdapterDelegatesManager<T> setFallbackDelegate(
            com.hannesdorfmann.adapterdelegates4.AdapterDelegate<? super T> delegate) {
        delegates.setFallbackDelegate((com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T>) delegate);
        return this;
    }

    public int getItemViewType(T items, int position) {
        return delegates.getItemViewType(items, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.onCreateViewHolder(parent, viewType);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        delegates.onBindViewHolder(items, position, holder, payloads);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegates.onViewRecycled(holder);
    }

    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return delegates.onFailedToRecycleView(holder);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegates.onViewAttachedToWindow(holder);
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegates.onViewDetachedFromWindow(holder);
    }
}
