/*
 * Builds an AlertDialog from the fragment's "title" and "message" arguments plus one positive
 * button. Subclasses set those arguments through setArguments before the dialog is shown.
 */
package com.alsadex.common.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with the title and message of its arguments ("title", "message") and one button.
 */
public class BaseDialog extends DialogFragment {

    public interface DialogButtonListener {
        void onClick(Dialog dialog);
    }

    private String mButton;
    private DialogButtonListener mListener;

    /**
     * Must be called before the dialog is created, since onCreateDialog reads both fields then.
     * Unlike the arguments, these fields live only on this instance.
     */
    public void setButton(String text, DialogButtonListener listener) {
        mButton = text;
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(mButton, (dialog, which) -> mListener.onClick((Dialog) dialog))
                .create();
    }
}
