/*
 * Payment module the SDK reaches through WFIPay; both the constructor and pay(WFPayParams) have
 * empty bodies.
 */
package com.wf.hf.main;

import android.app.Activity;

import com.wf.sdk.itfaces.WFIPay;
import com.wf.sdk.obj.WFPayParams;

/**
 * @Description: 支付模块
 */
public class AccountPay implements WFIPay {

    public AccountPay(Activity activity) {
    }

    @Override
    public void pay(WFPayParams wfPayParams) {
    }


}
