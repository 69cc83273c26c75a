/*
 * Adds nothing to WebView; both constructors hand straight on, and the AttributeSet one lets a
 * layout inflate it.
 */
package com.wf.hf.main.other;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 游戏页面的WebView，由activity_main布局加载
 */
public class GameWebView extends WebView {

    public GameWebView(Context context) {
        super(context);
    }

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
