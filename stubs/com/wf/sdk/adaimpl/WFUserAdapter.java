// Stand-in for the channel SDK (com.wf.sdk): the base of the SDK's user plug-in.
package com.wf.sdk.adaimpl;

public abstract class WFUserAdapter {
}
