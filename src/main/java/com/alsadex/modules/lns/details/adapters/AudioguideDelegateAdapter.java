/*
 * Renders an audio-guide field as a vertical list of tappable rows, one per file object in the
 * field. getView leaves the recycled view untouched when its holder already shows a field with the
 * same id. Otherwise setNewData clears the list and addViews builds each row with
 * generateObjectView. A row is a frame holding a faded background image and a horizontal strip
 * with a circular play button, tinted from the theme's primary color, next to the file's label.
 * Tapping a row plays the file in an in-app dialog when a wired headset is on, and otherwise hands
 * the URL to LnsDetailHost.
 */
package com.alsadex.modules.lns.details.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.R;
import com.alsadex.Application;
import com.alsadex.common.ui.dialogs.BaseDialog;
import com.alsadex.common.ui.dialogs.info.InfoDialog;
import com.alsadex.data.model.design.ThemeManager;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.FileObject;
import com.alsadex.models.LnsField;
import com.alsadex.modules.lns.details.LnsDetailHost;
import com.alsadex.utils.MathUtils;
import com.alsadex.utils.ScreenUtils;
import com.alsadex.utils.StringUtils;

import java.util.List;

@DelegateAdapterType(type = "audioguide", viewType = ViewType.AUDIOGUIDE)
public class AudioguideDelegateAdapter implements DelegateAdapter<LnsField> {

    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater,
            LnsField data, String type, int position, boolean isEditMode, Integer template) {
        AbstractViewHolder.AudioguideViewHolder viewHolder = (AbstractViewHolder.AudioguideViewHolder) ViewType.AUDIOGUIDE.getViewHolder(convertView);

        // A matching id keeps the rows built earlier as they are and skips the rebuild.
        if (viewHolder.lnsField != null && StringUtils.areEqual(viewHolder.lnsField.getId(), data.getId()))
            return convertView;
        viewHolder.lnsField = data;
        setNewData(inflater, convertView, viewHolder.linearLayout, data, inflater.getContext(), viewHolder);

        // The outer view takes no clicks itself; each row frame carries its own listener.
        convertView.setClickable(false);

        return convertView;
    }

    private void setNewData(LayoutInflater inflater, View convertView, LinearLayout linearLayout, LnsField field, Context context, AbstractViewHolder.AudioguideViewHolder holder) {
        // Cleared first because the layout is recycled; without this, rows from the previous field
        // would stay above the new ones.
        linearLayout.removeAllViews();

        final List<FileObject> fileObjectList = field.getFileObjectList();

        // A null or empty file list hides the whole layout instead of leaving an empty block.
        if ((fileObjectList != null) && (!fileObjectList.isEmpty())) {
            linearLayout.setVisibility(View.VISIBLE);
            addViews(inflater, linearLayout, context, fileObjectList, holder);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    private void addViews(LayoutInflater inflater, LinearLayout linearLayout, Context context, List<FileObject> fileObjectList, AbstractViewHolder.AudioguideViewHolder holder) {
        int i = 0;
        for (FileObject fileObject : fileObjectList) {
            linearLayout.addView(generateObjectView(context, inflater, linearLayout, fileObject, holder, i));
            i++;
        }
    }

    private FrameLayout generateObjectView(Context context, LayoutInflater inflater, ViewGroup linearLayout, final FileObject fileObject, AbstractViewHolder.AudioguideViewHolder holder, int row) {
        FrameLayout layout = new FrameLayout(context);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParam);
        // Resolves the theme's selectableItemBackground to a resource id for touch feedback on the
        // row. If the attribute is missing, 0 is used. The TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        int backgroundResource = a.getResourceId(0, 0);
        layout.setBackgroundResource(backgroundResource);
        a.recycle();

        ImageView audioguideBackground = new ImageView(context);
        LinearLayout.LayoutParams layoutParamBgImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParamBgImg.gravity = Gravity.CENTER;
        audioguideBackground.setLayoutParams(layoutParamBgImg);
        audioguideBackground.setAdjustViewBounds(true);
        // At 10% opacity and stretched with FIT_XY, the image sits behind the button and label as
        // a faint backdrop filling the frame.
        audioguideBackground.setAlpha(0.1f);
        audioguideBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        audioguideBackground.setImageResource(com.alsadex.jasfgg.R.drawable.audioguide_background);
        layout.addView(audioguideBackground);


        LinearLayout linearLayoutTmp = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParamTmp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamTmp.gravity = Gravity.CENTER;
        linearLayoutTmp.setLayoutParams(layoutParamTmp);
        linearLayoutTmp.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutTmp.setPadding(10, 10, 10, 10);

        ImageView floatingButton = new ImageView(context);
        LinearLayout.LayoutParams layoutparamsPlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutparamsPlay.gravity = Gravity.CENTER;
        layoutparamsPlay.setMargins(10, 10, 10, 10);
        floatingButton.setLayoutParams(layoutparamsPlay);
        // Both caps use the same dimension, so the button is at most a square of that size.
        // ImageView applies max sizes only with adjustViewBounds set, which the next line does.
        floatingButton.setMaxHeight((int) context.getResources().getDimension(com.alsadex.jasfgg.R.dimen.audioguide_play_button_size));
        floatingButton.setMaxWidth((int) context.getResources().getDimension(com.alsadex.jasfgg.R.dimen.audioguide_play_button_size));
        floatingButton.setAdjustViewBounds(true);
        floatingButton.setBackgroundResource(com.alsadex.jasfgg.R.drawable.audioguide_play_button_circle);
        floatingButton.setImageResource(com.alsadex.jasfgg.R.drawable.audioguide_play_button);

        int primaryColor = ThemeManager.getInstance().getPrimaryColor();
        // The cast holds only while the circle background resource inflates to a GradientDrawable;
        // its fill and stroke are then set in code.
        GradientDrawable drawable = (GradientDrawable) floatingButton.getBackground();

        drawable.setStroke(ScreenUtils.dpToPx(1), Color.WHITE);
        // A very light primary color would blend with the white stroke, so it is swapped for
        // black: luminance 0.9 gives a black fill, while 0.5 keeps the primary color.
        if (MathUtils.getLuminance(primaryColor) > 0.8) {
            drawable.setColor(Color.BLACK);
        } else {
            drawable.setColor(primaryColor);
        }
        linearLayoutTmp.addView(floatingButton);

        String label = fileObject.getLabel();

        TextView description = new TextView(context);
        LinearLayout.LayoutParams layoutParamsDesc = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsDesc.gravity = Gravity.CENTER;
        layoutParamsDesc.setMargins(20, 10, 10, 10);
        description.setLayoutParams(layoutParamsDesc);
        description.setText(label);
        description.setTextColor(Color.BLACK);
        description.setTextSize(ScreenUtils.toScaledSize(context.getResources().getDimension(com.alsadex.jasfgg.R.dimen.audioguide_desc_textsize)));
        linearLayoutTmp.addView(description);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The headset check runs at tap time, so plugging in or unplugging between taps
                // changes where the file plays.
                AudioManager am = (AudioManager) Application.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                if (am.isWiredHeadsetOn()) {
                    launchAudioDialog(fileObject.getUrl());
                } else {
                    LnsDetailHost.openUrl(true, fileObject.getUrl());
                }
            }
        });

        layout.addView(linearLayoutTmp);

        return layout;
    }

    /**
     * Opens an info dialog titled with the audio-note string, showing the file name and given the
     * URL, on the host's static fragment manager. Its back button calls release on the dialog and
     * then dismisses it.
     */
    public static void launchAudioDialog(String url) {
        // The file name is the text after the last slash: media/tour/intro.mp3 gives intro.mp3,
        // and a URL with no slash is used whole. Because split drops trailing empty strings, a
        // trailing slash yields the segment before it.
        String fileName = url.split("/")[url.split("/").length - 1];
        final InfoDialog infoDialog = InfoDialog.newInstance(Application.getInstance().getString(com.alsadex.jasfgg.R.string.audio_note), fileName, url);
        infoDialog.setButton(Application.getInstance().getApplicationContext().getResources().getString(com.alsadex.jasfgg.R.string.back), new BaseDialog.DialogButtonListener() {

            @Override
            public void onClick(Dialog dialog) {
                infoDialog.release();
                dialog.dismiss();
            }
        });
        infoDialog.show(LnsDetailHost.fragmentManager, "audio_dialog");
    }
}
