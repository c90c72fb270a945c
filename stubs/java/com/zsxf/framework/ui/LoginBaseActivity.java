/*
 * Stand-in for the maker's framework (com.zsxf.framework): the sign-in screen, views built in
 * code. The user types an account name (EditText android.R.id.edit) and taps 登录
 * (Button android.R.id.button1). An empty name is refused with a Toast; otherwise the backend is
 * asked for a token (RequestLogin), and the screen finishes with RESULT_OK and the token in the
 * extra whose name the "resultKey" extra gives. Extras read: myAppId, resultKey, channelNo.
 */
package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.RequestLogin;

import okhttp3.Call;

public class LoginBaseActivity extends Activity {
    private EditText accountView;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad * 3, pad, pad);

        TextView title = new TextView(this);
        title.setText("账号登录");
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        accountView = new EditText(this);
        accountView.setId(android.R.id.edit);
        accountView.setHint("请输入账号");
        accountView.setSingleLine(true);
        root.addView(accountView);

        loginButton = new Button(this);
        loginButton.setId(android.R.id.button1);
        loginButton.setText("登录");
        loginButton.setOnClickListener(v -> signIn());
        root.addView(loginButton);

        setContentView(root);
    }

    private void signIn() {
        String account = accountView.getText().toString().trim();
        if (account.isEmpty()) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        loginButton.setEnabled(false);
        ReqLoginBean req = new ReqLoginBean();
        req.setAppId(getIntent().getStringExtra("myAppId"));
        req.setLoginAccount(account);
        req.setAccountType("1");
        req.setNickName(account);
        req.setChannelNo(getIntent().getStringExtra("channelNo"));
        RequestLogin.login(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginButton.setEnabled(true);
                Toast.makeText(LoginBaseActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                loginButton.setEnabled(true);
                RespLoginBean resp = null;
                try {
                    resp = new Gson().fromJson(ResponseBaseUtils.getRealResponse(response), RespLoginBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resp == null || !"0".equals(resp.getCode()) || TextUtils.isEmpty(resp.getData())) {
                    String msg = resp == null || TextUtils.isEmpty(resp.getMsg()) ? "登录失败" : resp.getMsg();
                    Toast.makeText(LoginBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                String key = getIntent().getStringExtra("resultKey");
                setResult(RESULT_OK, new Intent().putExtra(TextUtils.isEmpty(key) ? "resultKey" : key, resp.getData()));
                finish();
            }
        });
    }
}
