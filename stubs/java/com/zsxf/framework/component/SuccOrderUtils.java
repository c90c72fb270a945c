/*
 * Stand-in for the maker's framework (com.zsxf.framework): the "recent purchases" ticker. It asks
 * the backend for paid orders (api/order/succ) and, when there are any, fills the ViewFlipper
 * with one line each and shows it; with none it stays as it is.
 */
package com.zsxf.framework.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.request.HttpApi;

import java.util.List;

import okhttp3.Call;

public class SuccOrderUtils {

    static class SuccOrders {
        String code;
        List<SuccOrder> rows;
    }

    static class SuccOrder {
        String userName;
        String productName;
    }

    public static void getSuccOrderList(ReqOrderBean req, Context context, ViewFlipper flipper) {
        HttpApi.post("order/succ", req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                SuccOrders orders;
                try {
                    orders = new Gson().fromJson(response, SuccOrders.class);
                } catch (Exception e) {
                    return;
                }
                if (orders == null || !"0".equals(orders.code) || orders.rows == null || orders.rows.isEmpty()) {
                    return;
                }
                flipper.removeAllViews();
                for (SuccOrder o : orders.rows) {
                    TextView line = new TextView(context);
                    line.setText(o.userName + " 开通了 " + o.productName);
                    flipper.addView(line);
                }
                flipper.setVisibility(View.VISIBLE);
                flipper.startFlipping();
            }
        });
    }
}
