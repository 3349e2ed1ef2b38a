/*
 * Shows the user's collected articles as a paged list that loads ten items per request and grows
 * by load-more at the bottom, with pull-to-refresh switched off. Each resume resets to the first
 * page. The response handler either replaces the list (page one, showing the empty view when
 * nothing came back) or appends to it, moves the page counter on only while the server reports
 * more pages, and ends any pending load-more. The list object is shared with IndexAdapter, so it
 * is changed in place and the adapter notified.
 */
package com.calteto.app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteto.app.R;
import com.calteto.app.adapter.IndexAdapter;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.ArticleItem;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.IndexArticleData;
import com.calteto.app.common.Api;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.RxSchedulers;
import com.calteto.app.widget.EmptyView;
import com.calteto.app.widget.pull.PullToRefreshListener;
import com.calteto.app.widget.pull.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends RxBaseActivity implements PullToRefreshListener {
    @BindView(R.id.recycler)
    PullToRefreshRecyclerView recycler;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    /**
     * Same list instance handed to IndexAdapter; clear and addAll on it are what the adapter
     * shows.
     */
    private List<ArticleItem> articleList;
    private IndexAdapter indexAdapter;
    /**
     * Next page to request, starting at 1; it rises only after a successful page with more to
     * come, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        articleList = new ArrayList<>();
        
        indexAdapter = new IndexAdapter(this, articleList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(indexAdapter);
        recycler.setLoadingMoreEnabled(true);
        recycler.setPullRefreshEnabled(false);
        recycler.displayLastRefreshTime(false);
        recycler.setPullToRefreshListener(this);
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, the first start included, resets to page 1 and reloads, dropping any pages
        // loaded so far.
        pageIndex = 1;
        getCollectionList(1);
    }

    private void getCollectionList(int index) {
        Api.getApiService().getCollection(index, 10)
                .compose(RxSchedulers.<BaseBean<IndexArticleData>>ioSwitchMain())
                .subscribe(new BaseObserve<IndexArticleData>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<IndexArticleData> baseBean) {
                        super.handleSuccess(baseBean);
                        // A refusal carries no list: it ends like a failed call.
                        if (!baseBean.isSuccess()) {
                            handleError(baseBean);
                            return;
                        }
                        List<ArticleItem> list = baseBean.getData().getData().getData();
                        // Checks the field rather than the requested index, so callers must set
                        // pageIndex to 1 before asking for the first page, as onResume does.
                        if (pageIndex == 1) {
                            articleList.clear();
                            if (list.isEmpty()){
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setEmptyImage(R.drawable.placeholder_no_collection);
                                emptyView.setEmptyText("收藏列表为空，再去逛一逛吧");
                            }else {
                                emptyView.setVisibility(View.GONE);
                                articleList.addAll(list);
                            }
                        } else {
                            articleList.addAll(list);
                        }
                        // Example: page 1 returns ten items with more pending, so pageIndex
                        // becomes 2 and the next onLoadMore asks for page 2; when hasNext is false
                        // the counter stays and load-more is turned off.
                        if (baseBean.getData().getData().isHasNext()) {
                            pageIndex++;
                            recycler.setLoadingMoreEnabled(true);
                        } else {
                            recycler.setLoadingMoreEnabled(false);
                        }
                        if (startLoadMore) {
                            recycler.setLoadMoreComplete();
                            startLoadMore = false;
                        }
                        indexAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void handleError(BaseBean<IndexArticleData> baseBean) {
                        super.handleError(baseBean);
                        // A failed load-more is ended too, so reaching the end tries again.
                        if (startLoadMore) {
                            recycler.setLoadMoreComplete();
                            startLoadMore = false;
                        }
                    }
                });
    }

    /**
     * True from onLoadMore until that request's result or error arrives; tells the handlers
     * whether the recycler is waiting for setLoadMoreComplete.
     */
    private boolean startLoadMore;
    /**
     * Pull-to-refresh is switched off in initView; this does nothing.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        startLoadMore = true;
        getCollectionList(pageIndex);
    }
}
