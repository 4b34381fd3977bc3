/*
 * Shows the current profile's icon and starts an ACTION_GET_CONTENT image picker when the button
 * is tapped. onActivityResult then writes the returned URI as the profile's icon, updates the
 * entity in the event's DAO session and redraws the picture.
 */
package com.alsadex.modules.profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alsadex.Application;
import com.alsadex.data.model.design.ProfileHelper;
import com.alsadex.jasfgg.R;
import com.alsadex.models.LnsEntity;
import com.alsadex.modules.lns.details.ui.ProfileHeaderView;

/**
 * Edits the signed-in profile's picture: shows it, lets the user pick an image with the system
 * picker, and saves the picked image's URI as the profile's icon.
 */
public class ProfilePictureEditFragment extends Fragment {

    /**
     * The request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private ImageView mPicture;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_picture_edit_layout, container, false);
        mPicture = view.findViewById(R.id.profile_picture_edit_image);
        ProfileHeaderView.showPicture(mPicture, ProfileHelper.getCurrentProfile().getIcon());
        view.findViewById(R.id.profile_picture_edit_button).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other requests and results without a URI leave the profile unchanged.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            LnsEntity profile = ProfileHelper.getCurrentProfile();
            // The icon stores the URI as text, which showPicture later hands to Picasso to load.
            profile.setIcon(data.getData().toString());
            Application.getInstance().getDaoSession(Application.getInstance().getEventId()).getLnsEntityDao().update(profile);
            // Redrawn from the saved value so the view matches what was stored.
            ProfileHeaderView.showPicture(mPicture, profile.getIcon());
        }
    }
}
