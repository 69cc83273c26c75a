// Stand-in for the channel SDK (com.wf.sdk): the parameters of a payment.
package com.wf.sdk.obj;

public class WFPayParams {

    private String wfProductId;
    private String wfOrderID;
    private int cpPrice;
    private String cpProductName;

    public void setWfProductId(String wfProductId) {
        this.wfProductId = wfProductId;
    }

    public void setWfOrderID(String wfOrderID) {
        this.wfOrderID = wfOrderID;
    }

    public void setCpPrice(int cpPrice) {
        this.cpPrice = cpPrice;
    }

    public void setCpProductName(String cpProductName) {
        this.cpProductName = cpProductName;
    }

    @Override
    public String toString() {
        return "productId=" + wfProductId + ",orderId=" + wfOrderID + ",price=" + cpPrice + ",productName=" + cpProductName;
    }
}
