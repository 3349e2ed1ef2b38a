/*
 * Binds each ArticleItem to an item_index_article row. It shows the title, subtitle, praise and
 * comment counts, and an optional picture loaded through GlideLoader. A tap on the row starts
 * ArticleDetailActivity with the item passed as the "data" extra. Every bind sets all of these
 * again, because rows are recycled and would otherwise keep the earlier article's state.
 */
package com.calteto.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calteto.app.R;
import com.calteto.app.base.BaseAdapter;
import com.calteto.app.base.BaseHolder;
import com.calteto.app.bean.ArticleItem;
import com.calteto.app.imageloader.GlideLoader;
import com.calteto.app.imageloader.module.GlideApp;
import com.calteto.app.ui.ArticleDetailActivity;

import java.util.List;

/**
 * 首页adapter
 */

public class IndexAdapter extends BaseAdapter<ArticleItem> {
    public IndexAdapter(Context context, List<ArticleItem> datas) {
        super(context,R.layout.item_index_article, datas);
    }

    @Override
    public void convert(BaseHolder holder, final ArticleItem articleItem, int position) {
        holder.setText(R.id.article_title, articleItem.getTitle());

        holder.setText(R.id.article_content, articleItem.getSubTitle());

        // The count is followed directly by the label, so 5 praises show as "5赞同".
        holder.setText(R.id.article_praise, articleItem.getPraiseTimes()+"赞同");

        holder.setText(R.id.article_comment, articleItem.getCommentTimes()+"评论");

        // The image is loaded only when a URL is present; otherwise the reused view's earlier load
        // is cancelled and its picture cleared.
        if (!TextUtils.isEmpty(articleItem.getImageUrl())) {
            // GlideLoader is given the URL first and then the target view that shows the loaded
            // picture.
            new GlideLoader(context).url(articleItem.getImageUrl()).into((ImageView) holder.getView(R.id.article_img));
        } else {
            GlideApp.with(context).clear(holder.getView(R.id.article_img));
        }



        // A new listener is attached on every bind and replaces the old one, so a recycled row
        // opens the article it shows now.
        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ArticleItem goes in as an intent extra, so it must be Serializable or Parcelable
                // for putExtra to accept it; the detail screen reads it back under "data".
                context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("data", articleItem));
            }
        });

    }
}
