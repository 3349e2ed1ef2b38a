/*
 * Shows a swipeable gallery of images whose URLs arrive as one comma-separated string in the
 * launch intent, with an optional comma-separated title string. initView reads the extras, splits
 * them in initImage, then attaches a pager adapter that builds one zoomable page per URL and loads
 * its bitmap asynchronously with Glide. A "current/total" counter under the pager follows the
 * selected page. Tapping an image closes the screen. The image and title arrays are shared by the
 * activity and its adapter, so they must be filled before the adapter is set.
 */
package com.calteto.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calteto.app.R;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.util.LogUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 图片资料显示
 */

public class ShowImageActivity extends RxBaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.photoBottom)
    TextView bottom;

    private MPagerAdapter adapter;

    /**
     * Filled by initImage from urls; its length is both the page count and the total shown in the
     * counter.
     */
    private String[] image;//图片数据

    private String urls;//路径

    private String titles;//图片的标题

    /**
     * Zero-based and 0 when the extra is absent; the counter shows it plus one.
     */
    private int index;//当前图片所在位置

    /**
     * 图片的标题
     */
    private String[] title;

    /**
     * 启动使用（指定初始位置）
     */
    public static void startShowImageActivity(Context context, String urls, String titles, int index) {
        // Launcher that opens the gallery on a given zero-based page.
        context.startActivity(new Intent(context, ShowImageActivity.class)
                .putExtra("urls", urls)
                .putExtra("titles", titles)
                .putExtra("index", index));
    }

    /**
     * 启动使用
     */
    public static void startShowImageActivity(Context context, String urls, String titles) {
        // Launcher without an index, so initView falls back to the first page.
        context.startActivity(new Intent(context, ShowImageActivity.class)
                .putExtra("urls", urls)
                .putExtra("titles", titles));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initView() {
        urls = getIntent().getStringExtra("urls");
        titles = getIntent().getStringExtra("titles");
        index = getIntent().getIntExtra("index", 0);
        // Must run before the adapter is set, since getCount and the counter below read
        // image.length.
        initImage();
        adapter = new MPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(index);

        // The page listener is only registered further down, so the first counter text is written
        // here; e.g. index 2 with five URLs shows 3/5.
        bottom.setText((index + 1) + "/" + image.length);
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first of four pages shows 1/4.
                bottom.setText((position + 1) + "/" + image.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initImage() {
        // "a,b,c" gives three pages; String.split drops trailing empty strings, so "a,b," also
        // gives two. title stays null when titles is empty.
        image = urls.split(",");
        if (!TextUtils.isEmpty(titles))
            title = titles.split(",");
    }

    private class MPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return image.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent because it is added to the container explicitly below.
            View view = getLayoutInflater().inflate(R.layout.item_show_image, null);
            final SubsamplingScaleImageView photoView = (SubsamplingScaleImageView) view.findViewById(R.id.photo_view);
            ImageView load_image = (ImageView) view.findViewById(R.id.load_image);
            try {
                // Shows an animated loading indicator; any exception is only printed, so the page
                // is still built.
                Glide.with(ShowImageActivity.this).asGif().load(R.drawable.operator_loading).into(load_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView textView = (TextView) view.findViewById(R.id.photo_title);
            // Checking titles first also keeps the null title array from being read.
            if (TextUtils.isEmpty(titles)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                // With one title per URL each page gets its own title; otherwise every page shows
                // the first title, and "," splits to an empty array, which gives the fixed
                // fallback text.
                if (image.length == title.length) {
                    // An empty title for this position leaves the text view's layout text in
                    // place.
                    if (!TextUtils.isEmpty(title[position]))
                        textView.setText(title[position]);
                } else {
                    if (title.length > 0) {
                        textView.setText(title[0]);
                    } else {
                        textView.setText("图片资料");
                    }
                }
            }
            //支持放大缩小
            photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            // Zoom stays between the fitted size and ten times that size.
            photoView.setMinScale(1.0f);
            photoView.setMaxScale(10.0f);
            // The page must be in the container for ViewPager to show it; destroyItem removes this
            // same view.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //加载图片
            Glide.with(ShowImageActivity.this).asBitmap().load(image[position]).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    LogUtils.i("加载完成");
                    // Runs after instantiateItem has returned, once Glide has decoded the URL into
                    // a Bitmap, which is wrapped as an ImageSource for the zoomable view.
                    if (resource != null) {
                        photoView.setImage(ImageSource.bitmap(resource));
                    }
                }
            });
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view itself is the page key, which isViewFromObject compares by identity.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
