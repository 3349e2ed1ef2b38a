/*
 * Shows one article passed in the intent under "data" and lets the user praise it, collect it or
 * open its comments. initView fills the views from the article, and onClick routes each tap. The
 * article object is the shared state: its praised and collected flags decide which request a tap
 * sends, and only a successful reply flips the flag and redraws the matching icon and label.
 * Because the flag changes only on success, a failed request leaves the screen showing the old
 * state, and the next tap sends the same request again.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calteto.app.R;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.ArticleItem;
import com.calteto.app.bean.BaseBean;
import com.calteto.app.common.Api;
import com.calteto.app.imageloader.GlideLoader;
import com.calteto.app.observe.BaseObserve;
import com.calteto.app.util.PortraitUtil;
import com.calteto.app.util.RxSchedulers;

public class ArticleDetailActivity extends RxBaseActivity implements View.OnClickListener {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.article_detail_title)
    TextView article_detail_title;
    @BindView(R.id.article_detail_portrait)
    ImageView article_detail_portrait;
    @BindView(R.id.article_detail_nick)
    TextView article_detail_nick;
    @BindView(R.id.article_detail_time)
    TextView article_detail_time;
    @BindView(R.id.article_detail_subtitle)
    TextView article_detail_subtitle;
    @BindView(R.id.article_detail_img)
    ImageView article_detail_img;
    @BindView(R.id.article_detail_content)
    TextView article_detail_content;
    @BindView(R.id.praise_img)
    ImageView praise_img;
    @BindView(R.id.praise_text)
    TextView praise_text;
    @BindView(R.id.linear_praise)
    LinearLayout linear_praise;
    @BindView(R.id.collection_img)
    ImageView collection_img;

    @BindView(R.id.collection_text)
    TextView collection_text;
    @BindView(R.id.linear_collection)
    LinearLayout linear_collection;
    @BindView(R.id.comment_text)
    TextView comment_text;
    @BindView(R.id.linear_comment)
    LinearLayout linear_comment;


    /**
     * Holds the praise and collection flags that onClick reads and the success handlers write.
     */
    private ArticleItem articleItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        // Without an article the views keep their layout defaults, and praise, collection and
        // comment get no click listener: only the back button works.
        articleItem = (ArticleItem) getIntent().getSerializableExtra("data");
        if (articleItem != null) {
            initArticle(articleItem);
            linear_praise.setOnClickListener(this);
            linear_collection.setOnClickListener(this);
            linear_comment.setOnClickListener(this);
        }

        // Set outside the null check, so the back button works even without an article.
        findViewById(R.id.imgTitleLeft).setOnClickListener(this);
    }

    /**
     * Every text field except the title is written only when non-empty, so blank fields keep their
     * layout text; subtitle and content are parsed as HTML.
     */
    private void initArticle(ArticleItem articleItem) {
        tvTitle.setText(articleItem.getTitle());
        article_detail_title.setText(articleItem.getTitle());
        if (!TextUtils.isEmpty(articleItem.getAvatar())) {
            article_detail_portrait.setImageResource(PortraitUtil.getPortiart(articleItem.getAvatar()));
        }
        if (!TextUtils.isEmpty(articleItem.getNick())) {
            article_detail_nick.setText(articleItem.getNick());
        }
        if (!TextUtils.isEmpty(articleItem.getPublishAt())) {
            article_detail_time.setText(articleItem.getPublishAt());
        }
        if (!TextUtils.isEmpty(articleItem.getSubTitle())) {
            article_detail_subtitle.setText(Html.fromHtml(articleItem.getSubTitle()));
        }
        if (!TextUtils.isEmpty(articleItem.getContent())) {
            article_detail_content.setText(Html.fromHtml(articleItem.getContent()));
        }

        if (!TextUtils.isEmpty(articleItem.getImageUrl())) {
            new GlideLoader(this).url(articleItem.getImageUrl()).into(article_detail_img);
        }

        // A count of zero or less leaves the layout's comment label unchanged; a count of 5 shows
        // "评论5".
        if (articleItem.getCommentTimes() > 0) {
            comment_text.setText("评论" + articleItem.getCommentTimes());
        }

        // Draws the initial praise and collection icons from the article's flags; later changes go
        // through these same helpers.
        changePraiseStatus(articleItem.isPraised());//是否点赞
        changeCollectionStatus(articleItem.isCollected());//是否收藏
    }

    /**
     * Picks the icon and label for the praise button; the collection helper below works the same
     * way.
     */
    private void changePraiseStatus(boolean isPraise) {
        if (isPraise) {
            praise_img.setImageResource(R.drawable.detail_praise);
            praise_text.setText("已点赞");
        } else {
            praise_img.setImageResource(R.drawable.detail_un_praise);
            praise_text.setText("点赞");
        }
    }

    private void changeCollectionStatus(boolean isCollection) {
        if (isCollection) {
            collection_img.setImageResource(R.drawable.detail_collection);
            collection_text.setText("已收藏");
        } else {
            collection_img.setImageResource(R.drawable.detail_un_collection);
            collection_text.setText("收藏");
        }
    }

    @Override
    public void onClick(View view) {
        // The tap on praise or collection reads the current flag and sends the opposite action,
        // for example a praised article gets unPraise.
        switch (view.getId()) {
            case R.id.linear_praise:
                if (articleItem.isPraised()) {
                    unPraise(articleItem.getArticleId());
                } else {
                    praise(articleItem.getArticleId());
                }
                break;
            case R.id.linear_collection:
                if (articleItem.isCollected()) {
                    unCollection(articleItem.getArticleId());//取消收藏
                } else {
                    collection(articleItem.getArticleId());//收藏
                }
                break;
            case R.id.linear_comment:
                // The comment screen receives the article id as an int extra named "articleId".
                startActivity(new Intent(this, CommentActivity.class)
                        .putExtra("articleId", articleItem.getArticleId()));
                break;
            case R.id.imgTitleLeft:
                finish();
                break;

        }
    }

    //收藏
    private void collection(int articleId) {
        // Each of the four requests sends the id as a string and composes with
        // RxSchedulers.ioSwitchMain before subscribing, and the handler changes views, so it has
        // to run where the views can be touched.
        Api.getApiService().addCollection(articleId + "")
                .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                .subscribe(new BaseObserve<Void>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<Void> baseBean) {
                        super.handleSuccess(baseBean);
                        // Updates the flag before redrawing, so the next tap sends unCollection.
                        if (baseBean.isSuccess()) {
                            articleItem.setCollected(true);
                            changeCollectionStatus(true);
                        }
                    }
                }.showLoading());
    }

    /**
     * Mirror of collection: only a successful reply clears the flag and shows the uncollected
     * icon.
     */
    private void unCollection(int articleId) {
        Api.getApiService().unCollection(articleId + "")
                .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                .subscribe(new BaseObserve<Void>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<Void> baseBean) {
                        super.handleSuccess(baseBean);
                        if (baseBean.isSuccess()) {
                            articleItem.setCollected(false);
                            changeCollectionStatus(false);
                        }
                    }
                }.showLoading());
    }

    /**
     * On success, marks the article praised so the next tap on the praise button calls unPraise.
     */
    private void praise(int articleId) {
        Api.getApiService().praise(articleId + "")
                .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                .subscribe(new BaseObserve<Void>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<Void> baseBean) {
                        super.handleSuccess(baseBean);
                        if (baseBean.isSuccess()) {
                            articleItem.setPraised(true);
                            changePraiseStatus(true);
                        }
                    }
                }.showLoading());
    }

    /**
     * Mirror of praise: only a successful reply clears the flag and restores the unpraised icon.
     */
    private void unPraise(int articleId) {
        Api.getApiService().unPraise(articleId + "")
                .compose(RxSchedulers.<BaseBean<Void>>ioSwitchMain())
                .subscribe(new BaseObserve<Void>(this) {
                    @Override
                    protected void handleSuccess(BaseBean<Void> baseBean) {
                        super.handleSuccess(baseBean);
                        if (baseBean.isSuccess()) {
                            articleItem.setPraised(false);
                            changePraiseStatus(false);
                        }
                    }
                }.showLoading());
    }
}
