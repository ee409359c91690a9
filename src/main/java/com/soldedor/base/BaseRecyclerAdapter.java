package com.soldedor.base;

/**
 * The name some list screens use for BaseListAdapter: the same items/activity holder and
 * loading-row defaults.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseListAdapter<T> {
}
