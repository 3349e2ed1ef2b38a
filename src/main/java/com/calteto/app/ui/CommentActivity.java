/*
 * Lists the comments on one article, whose id comes from the launching intent (0 when absent), in
 * pages of ten with load-more and no pull-to-refresh, and lets the user post a new comment. The
 * first page is requested as soon as the views are set up. Posting sends the input text, and on an
 * accepted reply empties the input and reloads from page one, which clears and refills the shared
 * list. The publish button's text color follows whether the input is empty, and clicks with empty
 * input send nothing.
 */
package com.calteto.app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteto.app.R;
import com.calteto.app.adapter.CommentAdapter;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.bean.CommentData;
import com.calteto.app.bean.CommentItem;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calteto.app.common.Api;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.RxSchedulers;
import com.calteto.app.widget.EmptyView;
import com.calteto.app.widget.pull.PullToRefreshListener;
import com.calteto.app.widget.pull.PullToRefreshRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends RxBaseActivity implements PullToRefreshListener {

    @BindView(R.id.comment_recycler)
    PullToRefreshRecyclerView recycler;
    @BindView(R.id.publish_input)
    EditText publish_input;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.empty_view)
    EmptyView empty_view;
    private List<CommentItem> commentList;
    private CommentAdapter commentAdapter;
    /**
     * Next page to request; it advances only after a page arrives with more to come, and is reset
     * to 1 before each first-page load.
     */
    private int pageIndex = 1;
    /**
     * Article that every request refers to, read once in initView.
     */
    private int articleId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        articleId = getIntent().getIntExtra("articleId",0);
        commentList = new ArrayList<>();

        commentAdapter = new CommentAdapter(this, commentList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(commentAdapter);
        recycler.setLoadingMoreEnabled(true);
        recycler.setPullRefreshEnabled(false);
        recycler.displayLastRefreshTime(false);
        recycler.setPullToRefreshListener(this);
        // Must be 1 before the first request because the response handler checks this field, not
        // the index passed, to decide between replacing and appending.
        pageIndex = 1;
        getCommentList(articleId,1);

        // Every text change, including the current text RxTextView emits on subscribe, recolors
        // the button: the line color when empty, the main color otherwise.
        RxTextView.textChanges(publish_input).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)){
                    publish.setTextColor(getResources().getColor(R.color.common_line_color));
                }else{
                    publish.setTextColor(getResources().getColor(R.color.common_color));
                }
            }
        });

        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = publish_input.getText().toString();
                // Only zero-length text is skipped; text of spaces alone is still sent.
                if (!TextUtils.isEmpty(content)){
                    publishComment(articleId,content);
                }
            }
        });

    }

    /**
     * 发布评论
     */
    private void publishComment(int articleId, String content) {
        Api.getApiService().publishComment(articleId,content)
                .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                .subscribe(new BaseObserve<Void>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<Void> baseBean) {
                        super.handleSuccess(baseBean);
                        // Only an accepted post clears the input and reloads page one, so the new
                        // comment is fetched with the rest; a refused post leaves the text in
                        // place for another try.
                        if (baseBean.isSuccess()){
                            publish_input.getText().clear();
                            pageIndex = 1;
                            getCommentList(articleId,pageIndex);
                        }
                    }
                }.showLoading());
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    private void getCommentList(int articleId, int index) {
        Api.getApiService().getCommentList(articleId,index, 10)
                .compose(RxSchedulers.<BaseBean<CommentData>>ioSwitchMain())
                .subscribe(new BaseObserve<CommentData>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<CommentData> baseBean) {
                        super.handleSuccess(baseBean);
                        // A refusal carries no list: it ends like a failed call.
                        if (!baseBean.isSuccess()) {
                            handleError(baseBean);
                            return;
                        }
                        List<CommentItem> list = baseBean.getData().getData().getData();
                        if (pageIndex == 1) {
                            commentList.clear();
                            if (list.isEmpty()){
                                empty_view.setVisibility(View.VISIBLE);
                                empty_view.setEmptyText("评论列表为空，再去逛一逛吧");
                            }else {
                                empty_view.setVisibility(View.GONE);
                                commentList.addAll(list);
                            }
                        } else {
                            commentList.addAll(list);
                        }
                        // Example: with hasNext true after page 1, pageIndex becomes 2 and the
                        // next load-more fetches page 2; otherwise load-more is switched off and
                        // the counter stays.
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
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void handleError(BaseBean<CommentData> baseBean) {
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
     * Set by onLoadMore and cleared by whichever handler receives that request's outcome, so
     * setLoadMoreComplete is called once per load-more.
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
        getCommentList(articleId,pageIndex);
    }

}
