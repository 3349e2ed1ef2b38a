/*
 * Placeholder layout that inflates an image and a text into itself and reports a click anywhere on
 * it as a retry request. Callers set the picture and message, then register a listener to be told
 * when the user taps.
 */
package com.calteto.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calteto.app.R;

@SuppressLint("NewApi")
public class EmptyView extends RelativeLayout{
    OnRetryListener listener;
    ImageView empty_image;
    TextView empty_text;
    
    public EmptyView(Context context) {
        super(context);
        initView();
    }
    
    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
  
    /**
     * All three constructors call this. Inflating with this as root attaches the layout's children
     * directly, so the returned view is this layout and both lookups search it.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this);
        empty_image = (ImageView) view.findViewById(R.id.empty_image);
        empty_text = (TextView) view.findViewById(R.id.empty_text);
        
        setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is registered are ignored.
                if(listener != null){
                    listener.OnRetry();
                }
            }
        });
    }
    
    public void setEmptyImage(int drawableId){
        empty_image.setImageResource(drawableId);
    }
    
    public void setEmptyText(String str){
        empty_text.setText(str);
    }
    
    
    public void showNormal(){
        
    }
    
    public void showFail(){
        
    }
    
    /**
     * Passing null turns off retry reporting.
     */
    public void setOnRetryListener(OnRetryListener listener){
        this.listener = listener;
    }
   
    public interface OnRetryListener{
        public void OnRetry();
    }
}
