/*
 * Shows a paged article list with pull-to-refresh and load-more, fetching 10 items per page.
 * configViews and onRefresh load page 1, and onLoadMore loads pageIndex. The shared callback in
 * getArticleList clears the list for page 1, appends items, advances pageIndex and turns load-more
 * on or off. startLoadMore records that the running request came from load-more, so load-more
 * completion is reported only in that case.
 */
package com.calteto.app.fragment;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.calteto.app.R;
import com.calteto.app.adapter.IndexAdapter;
import com.calteto.app.base.BaseFragment;
import com.calteto.app.bean.ArticleItem;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.IndexArticleData;
import com.calteto.app.common.Api;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.RxSchedulers;
import com.calteto.app.widget.pull.PullToRefreshListener;
import com.calteto.app.widget.pull.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements PullToRefreshListener {

    @BindView(R.id.recycler)
    PullToRefreshRecyclerView recycler;//文章列表

    /**
     * Page that the next load-more asks for. Refresh sets it to 1, and each response with more
     * pages raises it by one. For example, after page 1 with more data it is 2.
     */
    private int pageIndex = 1;
    private boolean startLoadMore;
    private IndexAdapter indexAdapter;
    private List<ArticleItem> articleList;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_index;
    }

    @Override
    public void configViews() {
        articleList = new ArrayList<>();
        indexAdapter = new IndexAdapter(getContext(), articleList);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(indexAdapter);
        // Load-more starts enabled and is turned off by a response whose isHasNext is false.
        recycler.setLoadingMoreEnabled(true);
        recycler.setPullRefreshEnabled(true);
        recycler.displayLastRefreshTime(false);
        recycler.setPullToRefreshListener(this);
        pageIndex = 1;
        getArticleList(pageIndex);
    }

    /**
     * 获取文章列表
     *
     * @param index
     */
    private void getArticleList(final int index) {
        Api.getApiService().getArticleList(index, 10)
                .compose(RxSchedulers.<BaseBean<IndexArticleData>>ioSwitchMain())
                .subscribe(new BaseObserve<IndexArticleData>(getContext()) {
                    @Override
                    protected void handleSuccess(BaseBean<IndexArticleData> data) {
                        super.handleSuccess(data);
                        // A refusal carries no list: it ends like a failed call.
                        if (!data.isSuccess()) {
                            handleError(data);
                            return;
                        }
                        // The pull-refresh state is ended on every successful response, including
                        // ones from load-more.
                        recycler.setRefreshComplete();
                        if (index == 1) {
                            articleList.clear();
                        }
                        List<ArticleItem> articles = data.getData().getData().getData();
                        if (!articles.isEmpty()) {
                            articleList.addAll(articles);
                        }
                        // After a page reports no next page, load-more stays off until a later
                        // response finds more, for example a refresh.
                        if (data.getData().getData().isHasNext()) {
                            pageIndex++;
                            recycler.setLoadingMoreEnabled(true);
                        } else {
                            recycler.setLoadingMoreEnabled(false);
                        }
                        if (startLoadMore) {
                            recycler.setLoadMoreComplete();
                            startLoadMore = false;
                        }
                        // The adapter is notified last, after the clear and append, so it sees the
                        // final list once.
                        indexAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void handleError(BaseBean<IndexArticleData> data) {
                        super.handleError(data);
                        // A failed call ends the refresh or load-more too, so the next one can start.
                        recycler.setRefreshComplete();
                        if (startLoadMore) {
                            recycler.setLoadMoreComplete();
                            startLoadMore = false;
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        getArticleList(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so the callbacks know to end load-more.
        startLoadMore = true;
        getArticleList(pageIndex);
    }
}
