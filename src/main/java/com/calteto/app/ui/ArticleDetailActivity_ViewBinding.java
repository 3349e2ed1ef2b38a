/*
 * Looks up the article detail screen's views under a root view and stores each one in a field of
 * the given ArticleDetailActivity, then clears those fields again on unbind. The constructor must
 * run on the UI thread once the activity's views exist, since every lookup is required. Unbind may
 * run only once, because it clears the target reference that guards it.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calteto.app.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the named class; a missing view or a
    // view of another class fails with an exception that quotes the field description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.article_detail_title = Utils.findRequiredViewAsType(source, R.id.article_detail_title, "field 'article_detail_title'", TextView.class);
    target.article_detail_portrait = Utils.findRequiredViewAsType(source, R.id.article_detail_portrait, "field 'article_detail_portrait'", ImageView.class);
    target.article_detail_nick = Utils.findRequiredViewAsType(source, R.id.article_detail_nick, "field 'article_detail_nick'", TextView.class);
    target.article_detail_time = Utils.findRequiredViewAsType(source, R.id.article_detail_time, "field 'article_detail_time'", TextView.class);
    target.article_detail_subtitle = Utils.findRequiredViewAsType(source, R.id.article_detail_subtitle, "field 'article_detail_subtitle'", TextView.class);
    target.article_detail_content = Utils.findRequiredViewAsType(source, R.id.article_detail_content, "field 'article_detail_content'", TextView.class);
    target.article_detail_img = Utils.findRequiredViewAsType(source, R.id.article_detail_img, "field 'article_detail_img'", ImageView.class);
    target.comment_text = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'comment_text'", TextView.class);
    target.praise_img = Utils.findRequiredViewAsType(source, R.id.praise_img, "field 'praise_img'", ImageView.class);
    target.praise_text = Utils.findRequiredViewAsType(source, R.id.praise_text, "field 'praise_text'", TextView.class);
    target.collection_img = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collection_img'", ImageView.class);
    target.collection_text = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'collection_text'", TextView.class);
    target.linear_praise = Utils.findRequiredViewAsType(source, R.id.linear_praise, "field 'linear_praise'", LinearLayout.class);
    target.linear_collection = Utils.findRequiredViewAsType(source, R.id.linear_collection, "field 'linear_collection'", LinearLayout.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears target first, so a second call finds null and throws instead of running
    // again.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; after this the fields must
    // not be read.
    target.tvTitle = null;
    target.article_detail_title = null;
    target.article_detail_portrait = null;
    target.article_detail_nick = null;
    target.article_detail_time = null;
    target.article_detail_subtitle = null;
    target.article_detail_content = null;
    target.article_detail_img = null;
    target.comment_text = null;
    target.praise_img = null;
    target.praise_text = null;
    target.collection_img = null;
    target.collection_text = null;
    target.linear_praise = null;
    target.linear_collection = null;
    target.linear_comment = null;
  }
}
