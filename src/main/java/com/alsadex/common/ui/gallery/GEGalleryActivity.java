/*
 * Swipeable image viewer built in code. It reads the images array, title and start position from
 * the intent. It backs a ViewPager with an adapter that makes one ImageView per page and loads its
 * URL through ImageLoader. Pages outside the pager's kept range are removed and built again when
 * the user returns to them.
 */
package com.alsadex.common.ui.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alsadex.common.images.ImageLoader;

/**
 * Pages through the images of "key_images", from "key_start_position", under the title "key_title".
 */
public class GEGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the anonymous adapter can capture it; the page count and each page's URL come
        // from this array.
        final String[] images = getIntent().getStringArrayExtra("key_images");
        setTitle(getIntent().getStringExtra("key_title"));
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, which is why instantiateItem
                // returns the view and destroyItem casts it back.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // configure fits and centers the image inside the ImageView once it is measured.
                ImageLoader.load(container.getContext(), images[position]).configure().prepare().into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the position is in range: a start of 3 among five images opens
        // on the fourth. A missing extra opens the first page.
        pager.setCurrentItem(getIntent().getIntExtra("key_start_position", 0));
        setContentView(pager);
    }
}
