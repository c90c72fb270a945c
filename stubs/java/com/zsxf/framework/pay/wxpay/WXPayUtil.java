/*
 * Stand-in for the maker's framework (com.zsxf.framework): WeChat pay. Nothing is registered and
 * no payment is made: startPay only tells the user that the payment did not happen.
 */
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    private static Context context;

    public static void registerApp(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        if (context != null) {
            Toast.makeText(context, "微信支付不可用，未支付", Toast.LENGTH_SHORT).show();
        }
    }
}
