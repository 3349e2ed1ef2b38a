/*
 * Binds each CommentItem to an item_comment row: nickname, content and creation date as
 * yyyy-MM-dd. The portrait is a local drawable that PortraitUtil picks from the avatar id, with a
 * default image when the id is empty. Both branches set an image, because a recycled row would
 * otherwise keep the previous comment's portrait.
 */
package com.calteto.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calteto.app.R;
import com.calteto.app.base.BaseAdapter;
import com.calteto.app.base.BaseHolder;
import com.calteto.app.bean.CommentItem;
import com.calteto.app.util.PortraitUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 评论adapter
 */

public class CommentAdapter extends BaseAdapter<CommentItem> {
    public CommentAdapter(Context context, List<CommentItem> datas) {
        super(context, R.layout.item_comment, datas);
    }

    @Override
    public void convert(BaseHolder holder, CommentItem commentItem, int position) {
        holder.setText(R.id.comment_nick, commentItem.getNick());

        holder.setText(R.id.comment_content, commentItem.getContent());

        // The date shown depends on the device's time zone, so the same timestamp can fall on
        // different days in different zones.
        holder.setText(R.id.comment_time, getTime(new Date(commentItem.getCreatedAt())));

        // The row layout must hold an ImageView under comment_portrait, or this cast fails.
        ImageView imageView = (ImageView) holder.getView(R.id.comment_portrait);
        // The portrait is set from the avatar id when present; otherwise the reused view shows the
        // default portrait.
        if (!TextUtils.isEmpty(commentItem.getAvatar())) {
            imageView.setImageResource(PortraitUtil.getPortiart(commentItem.getAvatar()));
        } else {
            imageView.setImageResource(R.drawable.portrait_default);
        }
    }

    /**
     * Creates a fresh formatter on every call rather than sharing one across rows.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
