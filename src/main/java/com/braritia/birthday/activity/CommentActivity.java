/*
 * Shows a web page in a WebView, with a loading dialog until the page finishes. The title, a
 * keyword and an optional direct URL come from the launching Intent. When a direct URL is present
 * it is loaded straight away. Otherwise a config request is sent with the keyword, and the first
 * config value in the reply is used as the URL. The dialog is dismissed by the request callbacks
 * or by the WebView client when a page finishes loading.
 */
package com.braritia.birthday.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CommentActivity extends AppCompatActivity {
    private WebView webView;
    private PromptDialog promptDialog;
    private View my_topbar;
    /**
     * Overwritten in getData with the Intent extras, so after that it can be null when the extra
     * is missing.
     */
    private String title = "";
    private String keyword = "";
    private TextView txt_show_set_back;
    /**
     * Pull-to-refresh container around the page; only its scroll and spring-back behaviour is
     * configured here, and no refresh listener is attached.
     */
    private SmoothRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Status bar setup runs before setContentView; the top bar's height is adjusted separately
        // through StatusBarUtil once the layout exists.
        ImmersionBar.with(this)
                .statusBarColor(R.color.table_cocle)
                .statusBarDarkFont(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The layout must be inflated before any findViewById call, including those in initView.
        setContentView(R.layout.activity_common);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        promptDialog = new PromptDialog(this);
        // initView has to run before getData, because getData writes the title into
        // txt_show_set_back and setData uses webView, and both are looked up in initView.
        initView();
        getData();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    private void initView(){
        refreshLayout = findViewById(R.id.smoothRefreshLayout_test_scale_effect);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setMode(1);
        refreshLayout.setDurationToClose(550);
        // The curve is f(x) = (x-1)^2 * (2.7(x-1) + 1.7) + 1. It starts at f(0) = 0 and ends at
        // f(1) = 1, and it goes past the target in between, for example f(0.5) = 0.25 * 0.35 + 1 =
        // 1.0875, so the content overshoots slightly before settling.
        Interpolator springBackInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float x) {
                x -= 1.0f;
                return (float) (x * x * (2.7 * x + 1.7) + 1.0);
            }
        };
        refreshLayout.setSpringBackInterpolator(springBackInterpolator);

        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        webView = findViewById(R.id.web_common_view);

        // The custom back button and the system back key both end the screen through
        // supportFinishAfterTransition, so any shared-element transition is reversed.
        LinearLayout iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }
    /**
     * Chooses the page source: a non-empty html_url extra takes precedence and is loaded directly,
     * and only without it is the keyword used to ask the server for the URL.
     */
    private void getData(){
        try {
            // The dialog stays up until onPageFinished, or a request callback, dismisses it.
            promptDialog.showLoading("");
            title = getIntent().getStringExtra("title");
            keyword = getIntent().getStringExtra("keyword");
            txt_show_set_back.setText(title);
            String url = getIntent().getStringExtra("html_url");
            if (!StringUtils.isEmpty(url)){
                setData(url);
                return;
            }
            // The keyword can be null here if the extra is missing; it is passed to the request
            // unchanged.
            getWebViewUrl(keyword);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 获取webview网址
     * @param code
     */
    private void getWebViewUrl(String code){
        // Builds the config query from the fixed app id and app code, the stored channel and the
        // keyword, and loads the returned URL when the reply is usable.
        try {
            promptDialog.showLoading("加载中...");
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("birthday_jcw");
            // The channel number is read from SharedPreferences under app_channel_no, with a fixed
            // fallback when nothing is stored.
            String appChannelNum = SPUtils.getInstance().getString("app_channel_no","huawei");
            reqConfig.setChannelNumber(appChannelNum);
            reqConfig.setAppCode("1.0.4");
            reqConfig.setKeyword(code);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                }
                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first, and both the success check and the JSON
                    // parsing work on the unwrapped text.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    if (ResponseUtils.isSuccess(resp)) {
                        Gson gson = new Gson();
                        ConfigBean configBean = gson.fromJson(resp,ConfigBean.class);
                        // Only the first config entry is used. With a null bean, null data or an
                        // empty list, nothing is loaded and the screen stays blank, with the
                        // dialog already dismissed.
                        if (configBean!=null && configBean.getData()!=null && configBean.getData().size()>0){
                            setData(configBean.getData().get(0).getConfigValue());
                        }
                    }
                }
            });
        }catch (Exception e){
            // Dismisses the dialog if building or sending the request throws.
            promptDialog.dismiss();
        }
    }

    /**
     * Installs the WebView client, configures the settings and then loads h5. The settings are
     * applied before loadUrl so they take effect for the first page.
     */
    private void setData(String h5) {
        //通过WebViewClient可以向WebView中添加一些操作， 比如：拦截URL、 处理按键事件等。
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//解决跳到其他浏览器的问题
                // Every navigation, such as a link tap, is loaded again in this same WebView.
                // Returning true tells WebView that the app has handled the URL itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, redirects and later navigations included.
                // Dismissing an already hidden dialog again is harmless to the flow.
                promptDialog.dismiss();

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();	//证书有问题时不继续加载
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        String appCacheDir = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setBlockNetworkLoads(false); //设置WebView是否不从网络上加载资源
        webSettings.setJavaScriptEnabled(true); // 设置WebView加载的页面里的JS是否可用
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy of a resource, even an expired one, and
        // goes to the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);    //设置使用缓存的模式
        webSettings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用，至关重要
        webView.loadUrl(h5);
    }
}
