/*
 * Stand-in for the AdapterDelegates 3 library (com.hannesdorfmann.adapterdelegates3, whose served
 * AAR is built on the support library): the delegate base class, handing on to the served
 * AdapterDelegates 4, which has the same API on AndroidX.
 */
package com.hannesdorfmann.adapterdelegates3;

/**
 * One view type of a delegation adapter: says which items it handles, creates their view holders
 * and binds them.
 */
public abstract class AdapterDelegate<T> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T> {
}
