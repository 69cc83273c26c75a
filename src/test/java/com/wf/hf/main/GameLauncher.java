package com.wf.hf.main;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on Robolectric as the Android host (not named like a test, so the test command leaves it out):
 * builds MainActivity as Android does, then plays the game page's part by calling initsdk on the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        WebView gameWV = activity.findViewById(activity.getResources().getIdentifier("gamewv", "id", activity.getPackageName()));
        ShadowWebView webView = shadowOf(gameWV);
        System.out.println("loaded: " + webView.getLastLoadedUrl());
        ((MainActivity.AndroidToJs) webView.getJavascriptInterface("NativeObjectToJs_Shizi")).initsdk("");
        ShadowLooper.idleMainLooper();
        System.out.println("callback: " + webView.getLastLoadedUrl());
    }
}
