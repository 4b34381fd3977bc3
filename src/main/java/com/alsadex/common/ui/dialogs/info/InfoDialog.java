/*
 * Adds an audio player to BaseDialog. newInstance stores title, message and url as arguments.
 * onCreate prepares the url asynchronously and starts playback once it is ready, and onDestroy
 * releases the player. The button set through BaseDialog.setButton still decides the dialog's
 * action.
 */
package com.alsadex.common.ui.dialogs.info;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.alsadex.common.ui.dialogs.BaseDialog;

import java.io.IOException;

import timber.log.Timber;

/**
 * A dialog that plays the audio at its URL while it is open.
 */
public class InfoDialog extends BaseDialog {

    private MediaPlayer mPlayer;

    public static InfoDialog newInstance(String title, String message, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("url", url);
        InfoDialog dialog = new InfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayer = new MediaPlayer();
        // prepareAsync returns at once; playback starts only from this callback, when the source
        // is ready.
        mPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mPlayer.setDataSource(requireArguments().getString("url"));
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Timber.e(e, "Cannot play " + requireArguments().getString("url"));
        }
    }

    /** Stops and frees the player. */
    public void release() {
        // The null check and the reset make repeated calls harmless, for example an explicit
        // release followed by onDestroy.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
