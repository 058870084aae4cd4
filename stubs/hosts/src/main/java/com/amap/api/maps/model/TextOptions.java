// Stand-in for the AMap SDK's TextOptions: the text, position, font size and colours a map text is
// added with.
package com.amap.api.maps.model;

/**
 * Collects a map text's settings, with defaults of font size 20, opaque black text and an opaque
 * white background.
 */
public final class TextOptions {
    private LatLng mPosition;
    private String mText;
    private int mFontSize = 20;
    private int mFontColor = 0xFF000000;
    private int mBackgroundColor = 0xFFFFFFFF;

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public TextOptions text(String text) {
        mText = text;
        return this;
    }

    public TextOptions fontSize(int size) {
        mFontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        mFontColor = color;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getText() {
        return mText;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public int getFontColor() {
        return mFontColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
