/*
 * Shows the help page in one of two forms, chosen by the boolean extra "frequentlyBoole". When it
 * is true, a WebView inside a pull layout loads the URL stored under "frequently" in SPUtils;
 * otherwise only a text view is shown. ButterKnife binds the views in onCreate before initView
 * configures the pull layout. setData installs the WebView client and settings before it loads the
 * URL. The back image closes the screen through supportFinishAfterTransition.
 */
package com.braritia.birthday.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.utils.StatusBarUtil;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 常见问题页面
 */
public class FrequentlyActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.imageBack)
    ImageView imageBack;
    /**
     * Set from the launching intent in onCreate; false when the extra is absent.
     */
    private boolean frequentlyBoole = false;
    private String frequently = "";
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.web_common_view)
    WebView webView;
    @BindView(R.id.smoothRefreshLayout_test_scale_effect)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.txtFrequently)
    TextView txtFrequently;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)   // 改变导航栏颜色
                .autoDarkModeEnable(true)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_frequently);
        // Must come before setMyBarHeight and initView, which both use the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        initView();
        frequentlyBoole = getIntent().getBooleanExtra("frequentlyBoole", false);
        Log.d("TAG", "frequently2: " + frequentlyBoole);
        if (frequentlyBoole) {
            refreshLayout.setVisibility(View.VISIBLE);
            txtFrequently.setVisibility(View.GONE);
            // The stored "frequently" value is loaded as a URL; if it is empty, nothing useful is
            // loaded.
            setData(SPUtils.getInstance().getString("frequently", ""));
        } else {
            refreshLayout.setVisibility(View.GONE);
            txtFrequently.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        refreshLayout.setDisableLoadMore(false);//是否禁用加载更多
        // 设置刷新模式
        refreshLayout.setMode(1);
        refreshLayout.setDurationToClose(550);
        // 使用精细化调整时回弹的表现
        // 回弹减速阶段的Interpolator
        Interpolator springBackInterpolator = input -> {
            input -= 1.0f;
            return (float) (input * input * (2.7 * input + 1.7) + 1.0);
        };
        // 设定回弹减速阶段的Interpolator
        refreshLayout.setSpringBackInterpolator(springBackInterpolator);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setData(String web_url) {
        // Links open inside this same WebView, and pages with certificate errors are refused.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 用当前WebView打开链接
                // The link is already loaded in this view, so the WebView is told not to load it again.
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); //证书错误时取消加载
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
        // Wide viewport with overview mode scales the page to the screen width; pinch zoom stays
        // available while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);// 使用宽视口
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        webSettings.setSupportZoom(true);// 设置是否支持变焦
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件,若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setDomStorageEnabled(true);// 开启DOM
        webSettings.setDatabaseEnabled(true);// 启用数据库
        webSettings.setAppCacheEnabled(true);//开启缓存机制
        // Cache files go under the app's own cache directory.
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());//设置 缓存路径
        webSettings.setBlockNetworkLoads(false);//允许加载网络资源
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true);
        //调用loadurl方法为WebView加入链接
        webView.loadUrl(web_url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        // Reached through the ButterKnife binding on imageBack; no other view id is handled.
        int id = v.getId();
        switch (id){
            case R.id.imageBack://返回按钮
                supportFinishAfterTransition();
                break;
        }
    }
}
