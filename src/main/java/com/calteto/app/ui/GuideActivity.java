/*
 * Shows a swipeable three-image introduction and, once the last page is selected, turns the
 * overlay view into a button that fetches navigation settings from the server. The fetched flag
 * and the full data as JSON are stored in common storage under "hasDirectSeeding" and
 * "hasDirectSeedingResult". MainActivity reads these back to decide whether to build
 * server-defined tabs. A per-version "firstUse" property is also written, then the screen routes
 * to MainActivity or LoginActivity and finishes. The click listener exists only while the last
 * page is selected, so the user must swipe to the end before a tap can start the request.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.NavigateEventData;
import com.calteto.app.common.Api;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Overlay view whose click listener is set only while the last guide page is showing; on
     * earlier pages taps on it do nothing.
     */
    @BindView(R.id.clickView)
    View clickView;
    @BindView(R.id.guideViewPager)
    ViewPager guideViewPager;

    /**
     * Drawable ids for the guide pages in display order; its length drives the page count, the
     * size of viewList and the last-page check, so adding an image here adds a page with no other
     * change.
     */
    private int[] images = {R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};

    /**
     * Prebuilt page views, one per entry in images, indexed by pager position; the adapter hands
     * out these same instances instead of inflating new ones.
     */
    private List<View> viewList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Builds every page up front: with three images, viewList ends with three ImageViews at
        // positions 0, 1 and 2.
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(this)
                    .inflate(R.layout.item_page_guide, null);
            imageView.setBackgroundDrawable(getResources().getDrawable(images[i]));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewList.add(imageView);
        }
        guideViewPager.setAdapter(new PagerAdapter() {
            // Because instantiateItem returns the page view itself as the key, comparing by
            // identity is enough here.
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching the page lets instantiateItem add the same view instance again later,
                // since a view can be added only while it has no parent.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return viewList.get(position);
            }

            @Override
            public int getCount() {
                return images.length;
            }
        });
        guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images only position 2 attaches the listener; swiping back to an
                // earlier page clears it again, so the request cannot start before the last page.
                if (position == images.length - 1) {
                    clickView.setOnClickListener(GuideActivity.this);
                } else {
                    clickView.setOnClickListener(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clickView:
                // The request runs on an IO thread and its result is handled on the main thread
                // through the composed schedulers.
                Api.getApiService()
                        .getNavigateData()
                        .compose(RxSchedulers.ioSwitchMain())
                        .subscribe(new BaseObserve<NavigateEventData>(this) {
                            @Override
                            protected void handleSuccess(BaseBean<NavigateEventData> data) {
                                super.handleSuccess(data);
                                if (data.isSuccess()) {
                                    // The server flag decides the route: true goes straight to
                                    // MainActivity; false goes to MainActivity only when already
                                    // logged in, otherwise to LoginActivity.
                                    boolean needNavigate = data.getData().isHasDirectSeeding();
                                    AppContext.getInstance().setCommonByObj("hasDirectSeeding", needNavigate);
                                    Gson gson = new Gson();
                                    // The whole data object is kept as JSON so MainActivity can
                                    // parse it back into NavigateEventData and build its tabs from
                                    // it.
                                    String json = gson.toJson(data.getData());
                                    AppContext.getInstance().setCommonByObj("hasDirectSeedingResult", json);

                                    // The key is the version code joined to "_firstUse", e.g.
                                    // "12_firstUse" for version code 12, so the mark is tied to
                                    // the installed version.
                                    AppContext.getInstance()
                                            .addProperty(AppContext.getInstance().getPackageInfo().versionCode + "_" + "firstUse",
                                                    "false", "firstUse");
                                    if (needNavigate) {
                                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                                    } else {
                                        if (AppContext.getInstance().isLogin()) {
                                            startActivity(new Intent(GuideActivity.this, MainActivity.class));
                                        } else {
                                            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                                        }
                                    }
                                    // Finishing happens only on success; when isSuccess is false
                                    // the guide stays open and the user can tap again.
                                    finish();
                                }
                            }
                        }.showLoading());
                break;
        }
    }
}
