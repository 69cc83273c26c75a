// Stand-in for the channel SDK (com.wf.sdk): the pay plug-in's interface.
package com.wf.sdk.itfaces;

import com.wf.sdk.obj.WFPayParams;

public interface WFIPay {

    void pay(WFPayParams params);
}
