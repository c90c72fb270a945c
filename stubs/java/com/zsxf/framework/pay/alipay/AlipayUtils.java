/*
 * Stand-in for the maker's framework (com.zsxf.framework): Alipay. No payment is made: startPay
 * answers error on the main thread, never success.
 */
package com.zsxf.framework.pay.alipay;

import android.app.Activity;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class AlipayUtils {
    private final Activity activity;
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        activity.runOnUiThread(() -> listener.error("支付未完成"));
    }

    /** Reports a paid order; no order is ever paid here, so there is nothing to report. */
    public static void notifyOrder(String prepayId) {
    }
}
