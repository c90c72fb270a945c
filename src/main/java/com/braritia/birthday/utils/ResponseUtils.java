/*
 * Keeps the signed-in user's session in SharedPreferences through SPUtils under fixed keys (token,
 * user type, name, avatar, expiry date and a data-changed flag) and keeps it current from server
 * replies. isSuccess parses a reply as RespCommon and accepts only code "0". updateLogin uses
 * isSuccess to refresh the stored user type and end date, and on any other reply calls loginOut,
 * which blanks the token so isLogin turns false. getUserInfo turns a third-party login result map
 * into a ReqLoginBean for the server.
 */
package com.braritia.birthday.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.braritia.birthday.config.InitAdConfig;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.util.DateUtils;
import com.zsxf.framework.util.EmptyUtils;

import java.util.Map;

import okhttp3.Call;

public class ResponseUtils {
    /**
     * 判断是否成功
     */
    public static boolean isSuccess(String respStr){
        // A malformed reply throws inside the try and is reported as failure rather than
        // propagated, and an empty reply string also returns false.
        try {
            if (!EmptyUtils.isEmpty(respStr)){
                    Gson gson = new Gson();
                    RespCommon respCommon = gson.fromJson(respStr, RespCommon.class);
                    // Only code "0" counts as success; a code of "1", any other value or a missing
                    // code (null) all return false.
                    if("0".equals(respCommon.getCode())){
                        return true;
                    }
                }
            } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setUserToken(String token){
        SPUtils.getInstance().put("login_token",token);
    }
    public static String getUserToken(){return SPUtils.getInstance().getString("login_token","");}
    /**
     * Being logged in means only that a non-empty token is stored locally; no server check is
     * made, so loginOut's empty token is enough to make this false.
     */
    public static boolean isLogin(){
        if(EmptyUtils.isNotEmpty(SPUtils.getInstance().getString("login_token",""))){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 用户类型(0普通用户1会员用户)
     */
    public static void setUserType(String userType){
        SPUtils.getInstance().put("user_type",userType);
    }

    public static String getUserName(){
        return SPUtils.getInstance().getString("user_name","");
    }
    public static void setUserName(String userName){
        SPUtils.getInstance().put("user_name",userName);
    }

    public static void setUserAvatar(String avatar){
        SPUtils.getInstance().put("user_avatar",avatar);
    }
    public static String getUserAvatar(){
        return SPUtils.getInstance().getString("user_avatar","");
    }

    /**
     * 用户到期时间
     */
    public static void setExpiresDate(String expiresDate){
        SPUtils.getInstance().put("expires_date",expiresDate);
    }

    /**
     * The stored date is passed to DateUtils.dateToString with the caller's pattern; "" comes back
     * when nothing is stored or the conversion throws.
     */
    public static String getExpiresDate(String format){
        try {
            String expiresDate = SPUtils.getInstance().getString("expires_date");
            if(EmptyUtils.isNotEmpty(expiresDate)){
                return DateUtils.dateToString(expiresDate,format);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 是否是会员用户
     */
    public static boolean isVipUser(){
        String userType = SPUtils.getInstance().getString("user_type","");
        // Only exactly "1" means member, so the "0" written by loginOut and the empty default both
        // return false.
        if(EmptyUtils.isNotEmpty(userType) && "1".equals(userType)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 退出登录
     */
    public static void loginOut(){
        // Name and avatar are left as stored; only the token, type and expiry are reset.
        setUserToken("");//登陆标识
        setUserType("0");//会员类型
        setExpiresDate("");
    }


    /**
     * 登录后更新用户功能 并且更新用户类型
     */
    public static void updateLogin(){
        try {
            // Without a token nothing is sent; with one, the request is asynchronous, so stored
            // values change later in the callback, not by the time this method returns.
            if (isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("birthday_jcw");
                reqUser.setToken(getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error keeps the stored login; only a failed answer signs out.
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String s, int i) {
                        String respStr = ResponseBaseUtils.getRealResponse(s);
                        // A reply that is not success, including one with a non-"0" code, signs
                        // the user out below.
                        if(isSuccess(respStr)){
                            Gson gson = new Gson();
                            RespUserInfoBean respUserInfoBean = gson.fromJson(respStr, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            //更新用户类型和会员截止时间
                            setUserType(userInfo.getUserType());
                            setExpiresDate(userInfo.getEndDate());
                            try {
                                // Member quotas are refreshed only when
                                // InitAdConfig.isOpenPayFlag() is true, and a failure there is
                                // caught so the user type and end date just saved stay stored.
                                if(InitAdConfig.isOpenPayFlag()){
                                    //更新用户会员功能使用
                                    UserFunctionUtil.getUserFunction();
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            //失败直接退出
                            loginOut();
                        }

                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 获取用户基础信息
     */
    public static ReqLoginBean getUserInfo(Map<String, String> response, String accountType){
        // Reads the keys "uid", "gender", "iconurl" and "screen_name"; a missing key leaves the
        // matching field null.
        ReqLoginBean reqLoginBean = new ReqLoginBean();
        String uid = response.get("uid");
        String gender = response.get("gender");
        String iconurl = response.get("iconurl");
        String screen_name = response.get("screen_name");
        reqLoginBean.setAccountType(accountType);
        reqLoginBean.setAvatar(iconurl);
        reqLoginBean.setLoginAccount(uid);
        reqLoginBean.setNickName(screen_name);
        reqLoginBean.setAppId("birthday_jcw");
        // Gender maps "男" (male) to "0" and "女" (female) to "1"; anything else, including null,
        // becomes "2".
        if("男".equals(gender)){
            reqLoginBean.setSex("0");
        }else if("女".equals(gender)){
            reqLoginBean.setSex("1");
        }else{
            reqLoginBean.setSex("2");
        }

        return reqLoginBean;
    }

    /**
     * 判断用户数据有没有发生变化
     */
    public static void setUserDataUpdate(String userDataUpdate){
        // isUserDataUpdate treats only "1" as changed, so callers should pass "1" to mark a
        // change.
        SPUtils.getInstance().put("user_data_update",userDataUpdate);
    }

    public static void clearUserDataUpdate(){
        SPUtils.getInstance().put("user_data_update","0");
    }

    /**
     * Unset defaults to "0", so before any write this returns false, as it does after
     * clearUserDataUpdate.
     */
    public static boolean isUserDataUpdate(){
        String userDataUpdate = SPUtils.getInstance().getString("user_data_update", "0");
        if("1".equals(userDataUpdate)){
            return true;
        }else {
            return false;
        }
    }

}
