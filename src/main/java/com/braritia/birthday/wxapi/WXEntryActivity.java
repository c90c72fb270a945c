/*
 * Routes social-sharing callbacks to the inherited Umeng handler activity.
 */
package com.braritia.birthday.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
