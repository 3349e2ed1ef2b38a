// Stand-in for Umeng's share SDK (com.umeng.socialize), which is not served here: the look of
// the share board. There is no board here (Android's own share sheet stands in), so the values
// are only kept.
package com.umeng.socialize.shareboard;

/**
 * In this stub the setters only store their values; in Umeng's SDK they set how the share board
 * looks when it is shown.
 */
public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    private boolean titleVisible = true;
    private int menuItemBackgroundShape;
    private boolean indicatorVisible = true;
    private int backgroundColor;
    private String cancelButtonText;
    private int cancelButtonBackground;
    private int cancelButtonTextColor;

    public void setTitleVisibility(boolean visible) {
        titleVisible = visible;
    }

    public void setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
    }

    public void setShareboardBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setCancelButtonText(String text) {
        cancelButtonText = text;
    }

    public void setCancelButtonBackground(int color) {
        cancelButtonBackground = color;
    }

    public void setCancelButtonTextColor(int color) {
        cancelButtonTextColor = color;
    }
}
