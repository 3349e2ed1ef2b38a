/*
 * Static helpers for common screen actions: opening an address in a browser and building two
 * dialogs, a loading spinner and a notice with confirm and cancel buttons. Both dialogs are sized
 * from AppContext.deviceWidth and are shown before they are returned. The caller holds the
 * returned Dialog and closes it, unless the notice's own buttons close it first.
 */
package com.calteto.app.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.imageloader.GlideLoader;

public class AppUtil {

    /**
     * Opens the address in the phone's browser; with none for it, nothing opens.
     */
    public static void openInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Only the missing-handler case is caught, and it is only printed, so the caller gets
            // no sign that nothing opened.
            e.printStackTrace();
        }
    }

    public static Dialog showLoading(Context mContext) {
        Dialog mLoadingDialog = new Dialog(mContext, R.style.CarDialogTheme);
        mLoadingDialog.setContentView(R.layout.loading_loading);
        // The back key can close the spinner, but touching outside it cannot; nothing here
        // dismisses it, so the caller must keep the returned reference.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        ImageView loading_img = (ImageView) mLoadingDialog.findViewById(R.id.operator_loading_img);
        TextView loading_text = (TextView) mLoadingDialog.findViewById(R.id.operator_loading_text);
        // If the GIF fails to load, the error is printed and the dialog still shows, without the
        // animation.
        try {
            new GlideLoader(AppContext.getInstance()).asGif().gifDrawable(R.drawable.operator_loading).into(loading_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The window is a square a third of the screen width wide, for example 360 by 360 on a
        // 1080-wide device.
        mLoadingDialog.getWindow().setLayout(AppContext.deviceWidth / 3, AppContext.deviceWidth / 3);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 提示对话框
     */
    public static Dialog getNoticeDialog(Context context, String content, String okStr, final OnClickListener okListener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog_Theme);
        dialog.setContentView(R.layout.dialog_notice_content);
        // Neither the back key nor an outside touch closes the notice, so its two buttons are the
        // only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView notice_content = (TextView) dialog.findViewById(R.id.notice_content);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        setHtmlText(notice_content, content);
        confirm.setText(okStr);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and then confirm just closes the dialog; otherwise
                // the listener runs before the dismiss.
                if(okListener != null){
                    okListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Multiplying before dividing keeps integer precision: 1080 * 11 / 15 gives a width of
        // 792, and the height fits the content.
        dialog.getWindow().setLayout(AppContext.deviceWidth * 11 / 15, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    private static void setHtmlText(TextView textView, String content) {
        //先看看有无换行，有换行就走手动换行代码
        if (content.contains("\n")) {
            textView.setText(content);
            return;
        }
        textView.setText(Html.fromHtml(content));
    }

}
