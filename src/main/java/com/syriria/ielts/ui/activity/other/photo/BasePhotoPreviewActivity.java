/*
 * Shows photos handed in through the intent in a pager, one full-screen zoomable image per page,
 * with a position counter in the title. setDatas reads the list and start index from the extras,
 * clamps the index, and sets the adapter before moving to that page. PhotoPagerAdapter builds a
 * GestureImageView for each page and loads it from the photo's original path. The page-change
 * listener keeps the counter in step as pages change.
 */
package com.syriria.ielts.ui.activity.other.photo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;
import com.melvetix.imageloader.ImageLoaderUtils;
import com.syriria.ielts.R;
import com.syriria.ielts.ui.activity.other.photo.polites.GestureImageView;
import com.syriria.ielts.ui.activity.other.photo.polites.GestureImageViewListener;
import com.syriria.ielts.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：调用方以 "photos" 传入 List&lt;TImage&gt;（本地路径或网络地址），可选 "position" 为首先显示的一张。
 * 左右滑动切换，双指或双击缩放，单击关闭。
 */
public class BasePhotoPreviewActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ImageView leftButton;
    private TextView topTitleTextview;
    private ViewPager vpPhoto;

    /**
     * Starts as an empty list, so a missing extra gives an empty pager and a blank title rather
     * than a null list.
     */
    private List<TImage> photos = new ArrayList<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_photo_preview);
        leftButton = (ImageView) findViewById(R.id.top_title_left_img);
        topTitleTextview = (TextView) findViewById(R.id.top_title_middle_textview);
        vpPhoto = (ViewPager) findViewById(R.id.vp_photo);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setDatas() {
        Bundle bundle = getIntent().getExtras();
        // The extra is read twice: once to test for null, once to keep it.
        if (bundle != null && bundle.getSerializable("photos") != null) {
            photos = (List<TImage>) bundle.getSerializable("photos");
        }
        int position = bundle == null ? 0 : bundle.getInt("position", 0);
        // An index outside the list falls back to the first page; position 7 with five photos
        // shows 1/5.
        if (position < 0 || position >= photos.size()) {
            position = 0;
        }
        vpPhoto.setAdapter(new PhotoPagerAdapter());
        // Set after the adapter, since with no adapter or no pages setCurrentItem has nothing to
        // move to.
        vpPhoto.setCurrentItem(position);
        // The title is set directly for the starting page; later changes come through
        // onPageSelected.
        showIndex(position);
    }

    @Override
    protected void setListeners() {
        leftButton.setOnClickListener(this);
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /**
     * Shows "2/5" for the second of five photos.
     */
    private void showIndex(int position) {
        topTitleTextview.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_left_img) {
            finish();
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the image view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made per page; ViewPager keeps only pages near the current one and
            // calls destroyItem for the rest.
            GestureImageView imageView = new GestureImageView(context);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setGestureImageViewListener(new GestureImageViewListener() {
                @Override
                public void onPosition(float x, float y) {
                }

                @Override
                public void onScale(float scale) {
                }

                @Override
                public void onTouch(float x, float y) {
                    // A single tap closes the preview.
                    finish();
                }
            });
            // The original path is handed to the loader as is, so local files and web addresses go
            // the same way.
            ImageLoaderUtils.loadImg(context, photos.get(position).getOriginalPath(), R.drawable.bga_pp_ic_holder_light, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView made for this page in instantiateItem.
            container.removeView((View) object);
        }
    }
}
