/*
 * Title bar built from an inflated layout whose three texts and two images are filled from XML
 * attributes at construction and can be changed later through setters. init must run findView
 * before it sets any child view. Both constructors take an AttributeSet, so the view is always
 * created with attributes, as from layout XML.
 */
package com.calteto.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calteto.app.R;

/**
 * 功能描述：标题view
 */
public class TitleView extends LinearLayout {

	private TextView leftText, titleText, rightText;
	private ImageView leftImage, rightImage;
	private View content;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TitleView, 0, 0);
		// Inflated with no parent, so the layout's own root params are dropped. The explicit
		// params below give it full width and a fixed height from the dp50 dimension.
		content = LayoutInflater.from(context).inflate(R.layout.title_view,
				null);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.dp50));
		addView(content, layoutParams);
		findView(content);
		titleText.setText(typedArray.getString(R.styleable.TitleView_titleText));
		leftText.setText(typedArray
				.getString(R.styleable.TitleView_leftText));
		rightText.setText(typedArray
				.getString(R.styleable.TitleView_rightText));
		// A missing image attribute yields id 0, which leaves that image empty.
		leftImage.setImageResource(typedArray.getResourceId(
				R.styleable.TitleView_leftImage, 0));
		rightImage.setImageResource(typedArray.getResourceId(
				R.styleable.TitleView_rightImage, 0));
		// Recycled only after every attribute has been read.
		typedArray.recycle();
	}

	private void findView(View content) {
		titleText = (TextView) content.findViewById(R.id.tvTitle);
		leftText = (TextView) content.findViewById(R.id.tvTitleLeft);
		rightText = (TextView) content.findViewById(R.id.tvTitleRight);
		leftImage = (ImageView) content.findViewById(R.id.imgTitleLeft);
		rightImage = (ImageView) content.findViewById(R.id.imgTitleRight);
	}

	/**
	 * Null or empty titles are ignored and the previous text is kept; the left and right text
	 * setters behave the same way.
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title))
			titleText.setText(title);
	}

	/**
	 * Takes a color resource id and resolves it, unlike setTitleBackGroundColor, which uses its
	 * argument as the color value itself.
	 */
	public void setTitleColor(int colorId) {
		titleText.setTextColor(getResources().getColor(colorId));
	}

	public void setLeftText(String leftTitle) {
		if (!TextUtils.isEmpty(leftTitle))
			leftText.setText(leftTitle);
	}

	public void setLeftTitleColor(int colorId) {
		leftText.setTextColor(getResources().getColor(colorId));
	}

	public void setRightText(String rightTitle) {
		if (!TextUtils.isEmpty(rightTitle))
			rightText.setText(rightTitle);
	}

	public void setRightTitleColor(int colorId) {
		rightText.setTextColor(getResources().getColor(colorId));

	}

	public void setTitleBackGroundColor(int colorId) {
		content.setBackgroundColor(colorId);
	}

	public void setLeftImage(int leftImageId) {
		leftImage.setImageResource(leftImageId);
	}

	public void setRightImage(int rightImageId) {
		rightImage.setImageResource(rightImageId);
	}

}
