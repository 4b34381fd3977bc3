/*
 * Renders a gallery field as a row of image buttons, one per file object, inside the holder's
 * linear layout, and routes taps on them. getView rebuilds the row only when the recycled holder
 * shows a field with a different id; setNewData clears the layout, and addViews inflates one
 * button per entry through generateImageView. Each button carries the holder as its tag and its
 * own index, so a tap reads the field bound to that holder at tap time. onItemClick then sends
 * image entries to the in-app gallery and other types to an external view intent.
 */
package com.alsadex.modules.lns.details.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsadex.common.images.ImageLoader;
import com.alsadex.common.ui.gallery.GEGalleryActivity;
import com.alsadex.common.ui.views.TouchHighlightImageButton;
import com.alsadex.jasfgg.R;
import com.alsadex.libs.delegateadapter.AbstractViewHolder;
import com.alsadex.libs.delegateadapter.DelegateAdapter;
import com.alsadex.libs.delegateadapter.DelegateAdapterDispatcher;
import com.alsadex.libs.delegateadapter.DelegateAdapterType;
import com.alsadex.libs.delegateadapter.ViewType;
import com.alsadex.models.FileObject;
import com.alsadex.models.LnsField;
import com.alsadex.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DelegateAdapterType(type = "gallery", viewType = ViewType.GALLERY)
public class GalleryDelegateAdapter implements DelegateAdapter<LnsField> {

    /**
     * Always returns the recycled view; when the holder already shows a field with this id, the
     * existing buttons are kept and nothing is reloaded.
     */
    @Override
    public View getView(DelegateAdapterDispatcher adapter, View convertView, ViewGroup parent, LayoutInflater inflater, LnsField item, String type, int position, boolean isEditMode, Integer template) {
        AbstractViewHolder.GalleryViewHolder viewHolder = (AbstractViewHolder.GalleryViewHolder) ViewType.GALLERY.getViewHolder(convertView);
        if (viewHolder.lnsField != null && StringUtils.areEqual(viewHolder.lnsField.getId(), item.getId())) {
            return convertView;
        }

        // The field is stored before rebuilding because click handlers read vh.lnsField, so taps
        // resolve against the field this holder currently shows.
        viewHolder.lnsField = item;
        setNewData(inflater, convertView, viewHolder.linearLayout, item, inflater.getContext(), viewHolder);
        convertView.setClickable(false);
        return convertView;

    }

    private void setNewData(LayoutInflater inflater,
                            View convertView,
                            LinearLayout linearLayout,
                            LnsField item,
                            Context context,
                            AbstractViewHolder.GalleryViewHolder viewHolder) {
        // Clears buttons from a previous field so a recycled row never mixes entries of two
        // fields; a null or empty list hides the layout.
        linearLayout.removeAllViews();
        List<FileObject> fileObjects = item.getFileObjectList();
        if (fileObjects != null && !fileObjects.isEmpty()) {
            linearLayout.setVisibility(View.VISIBLE);
            addViews(inflater, linearLayout, context, fileObjects, viewHolder);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    private void addViews(LayoutInflater inflater, LinearLayout linearLayout, Context context,
                          List<FileObject> fileObjects, AbstractViewHolder.GalleryViewHolder viewHolder) {
        // The index given to each button equals the entry's index in the field's list, null
        // entries included, which onItemClick relies on.
        int position = 0;
        for (FileObject fileObject : fileObjects) {
            ImageView iv = generateImageView(context, inflater, linearLayout, fileObject, viewHolder, position);
            linearLayout.addView(iv);
            position++;
        }
    }

    private ImageView generateImageView(final Context context,
                                        final LayoutInflater inflater,
                                        final ViewGroup linearLayout, FileObject fileObject,
                                        AbstractViewHolder.GalleryViewHolder viewHolder, final int position) {
        // Inflated with the parent for its layout params but not attached; addViews attaches it.
        TouchHighlightImageButton iv = (TouchHighlightImageButton) inflater.inflate(R.layout.touchhighlightbutton_lns_gallery, linearLayout, false);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setAdjustViewBounds(true);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    onItemClick(v.getContext(), (AbstractViewHolder.GalleryViewHolder) tag, position);
                }
            }
        });

        // The tag is the holder, not the file object, so the click handler looks the entry up by
        // index in the holder's current field.
        iv.setTag(viewHolder);
        // With no thumbnail, only type "file" gets the download icon. Other types, and null
        // entries, leave an empty button that is still clickable, though a null entry's opens
        // nothing.
        if (fileObject != null) {
            String url = fileObject.getThumb();
            if (!TextUtils.isEmpty(url)) {
                // Thumbnails from this host are loaded with Picasso directly; every other
                // thumbnail goes through the shared ImageLoader.
                if (url.contains("i.vimeocdn.com")) {
                    Picasso.with(context).load(url).into(iv);
                } else {
                    ImageLoader.load(context, url)
                            .configure()
                            .prepare()
                            .into(iv);
                }
            } else if ("file".equals(fileObject.getType())) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.ic_action_file_download_light);
            }
        }
        return iv;
    }

    private void onItemClick(Context context, AbstractViewHolder.GalleryViewHolder vh, int position) {
        List<FileObject> list = vh.lnsField.getFileObjectList();
        // Out-of-range positions and null entries are ignored. Type "image" opens the in-app
        // gallery; any other type opens its URL.
        if (position >= 0 && position < list.size() && list.get(position) != null) {
            FileObject fileObject = list.get(position);
            if (fileObject.getType().equals("image")) {
                onImageClicked(context, list, position, vh.lnsField);
            } else {
                onUrlClicked(context, list.get(position));
            }
        }
    }

    /**
     * A null or empty URL does nothing; otherwise any exception from parsing or starting the view
     * intent is swallowed, so a URL no app can open leaves the tap without effect.
     */
    private void onUrlClicked(Context context, FileObject fileObject) {
        String url = fileObject.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the gallery's URL array from image entries only, in list order, and converts the
     * clicked list index into an index within that array.
     */
    private void onImageClicked(Context context, List<FileObject> list, int position,
                                LnsField lnsField) {
        List<String> urls = new ArrayList<>();
        // The gallery only holds images, so non-image entries before the clicked one shift the start index
        int newPosition = position;
        // position counts down once per entry, so position > 0 means the entry lies before the
        // clicked one. Example: list [file, image, image] clicked at 2: the file entry is seen
        // while position is 2, newPosition drops to 1, and the gallery opens on the second of two
        // URLs, which is the clicked image.
        for (Iterator<FileObject> iterator = list.iterator();
             iterator.hasNext(); position--) {
            FileObject file = iterator.next();
            if (file != null && file.getType().equals("image")) {
                urls.add(file.getUrl());
            } else if (position > 0) {
                newPosition--;
            }
        }

        // The gallery activity receives the image URLs, the start index and the field's section
        // name as its title through these extras.
        String[] array = urls.toArray(new String[urls.size()]);
        Intent intent = new Intent(context, GEGalleryActivity.class);
        intent.putExtra("key_images", array);
        intent.putExtra("key_start_position", newPosition);
        intent.putExtra("key_title", lnsField.getSectionName());
        context.startActivity(intent);

    }

}
