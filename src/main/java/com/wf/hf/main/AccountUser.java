/*
 * Account module for the SDK, built on WFUserAdapter. Its constructor logs once and then reports
 * init to WFSDK through onInitResult with a new WFInitResult, so the SDK's init step finishes as
 * soon as this object is built.
 */
package com.wf.hf.main;

import android.app.Activity;

import com.wf.sdk.WFSDK;
import com.wf.sdk.adaimpl.WFUserAdapter;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.utils.WFLogUtil;

/**
 * @Description: 账户相关模块
 */
public class AccountUser extends WFUserAdapter {

    private static final String TAG = AccountUser.class.getSimpleName();


    public AccountUser(Activity activity) {
        WFLogUtil.iT(TAG, "构造方法被执行");
        //SDK初始化成功时调用
        WFSDK.getInstance().onInitResult(new WFInitResult());
    }


}
