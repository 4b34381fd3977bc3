/*
 * Shows a URL in a WebView set as the view of an AlertDialog titled from the arguments.
 * newInstance packs title and url into the arguments, so the system can rebuild the fragment. A
 * single back button closes it.
 */
package com.alsadex.common.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alsadex.jasfgg.R;

/**
 * A dialog showing a web page; its links open inside it.
 */
public class WebViewDialogFragment extends DialogFragment {

    public static WebViewDialogFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = requireArguments().getString("url");
        // A missing url leaves the page blank instead of loading anything.
        if (url != null) {
            webView.loadUrl(url);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setView(webView)
                .setPositiveButton(R.string.back, null)
                .create();
    }
}
