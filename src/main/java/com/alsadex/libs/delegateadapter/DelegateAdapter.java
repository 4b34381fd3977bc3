/*
 * The contract each row delegate implements; the dispatcher always passes a non-null convertView
 * already inflated from this delegate's ViewType layout.
 */
package com.alsadex.libs.delegateadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the rows of one or more types (see DelegateAdapterType) into a view of its view type.
 * type is the row's type string, template the dispatcher's template.
 */
public interface DelegateAdapter<T> {

    /**
     * Returns the view to show, normally the filled convertView.
     */
    View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            T data, String type, int position, boolean isEditMode, Integer template);
}
