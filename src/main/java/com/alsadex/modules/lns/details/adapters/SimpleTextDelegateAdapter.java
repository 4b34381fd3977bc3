package com.alsadex.modules.lns.details.adapters;

import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;

/**
 * The row of a type that no other delegate declares: the field's value as text.
 */
@DelegateAdapterType(type = "simpleText", viewType = ViewType.EDIT_TEXT)
public class SimpleTextDelegateAdapter extends EditTextDelegateAdapter {
}
