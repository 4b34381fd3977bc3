package com.alsadex.modules.lns.details.adapters;

import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;

/**
 * A "webview" field: its URL, opened in the app's web dialog like a url row.
 */
@DelegateAdapterType(type = "webview", viewType = ViewType.EDIT_TEXT)
public class WebViewDelegateAdapter extends WebDelegateAdapter {
}
