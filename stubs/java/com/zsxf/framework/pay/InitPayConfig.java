/*
 * Stand-in for the maker's framework (com.zsxf.framework): payment setup. initConfig turns on the
 * WeChat and Alipay choices the pay screens show (no QQ, no WeChat H5); no payment ever
 * completes (see WXPayUtil, AlipayUtils).
 */
package com.zsxf.framework.pay;

import com.zsxf.framework.bean.req.ReqPayConfig;

public class InitPayConfig {
    public static boolean WX_INIT_FLAG = false;
    public static boolean WX_H5_INIT_FLAG = false;
    public static boolean ALI_INIT_FLAG = false;
    public static boolean QQ_INIT_FLAG = false;
    public static String WECHAT_APP_ID = "";

    public static void initConfig(ReqPayConfig config) {
        WECHAT_APP_ID = config.getAppId();
        WX_INIT_FLAG = true;
        ALI_INIT_FLAG = true;
    }
}
