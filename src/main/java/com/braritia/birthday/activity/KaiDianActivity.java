/*
 * Shows a single-column list of videos whose category is found by first asking the ad service for
 * the code passed in the intent, then requesting video pages for the returned items id. initData
 * starts that lookup, builds the adapter over videoInfoList and adds a scroll listener that asks
 * for the next page when the last row is reached. pageIndex, totalPage, loadFlag and showMore are
 * shared between the scroll listener and the video reply callbacks to keep paging in step. The
 * back icon closes the activity.
 */
package com.braritia.birthday.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.DetailsAdapter;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class KaiDianActivity extends AppCompatActivity implements View.OnClickListener{
    private RecyclerView kaidian_recycler;
    private ImageView imageView_back;
    private TextView txt_show_set_back;
    private DetailsAdapter adapter; // 视频列表
    /**
     * Ad code read from the intent extra "index_rules"; it is only used to look up the category
     * id.
     */
    private String index_rules;

    private View my_topbar; // 顶部状态栏

    private List<VideoInfoBean> videoInfoList = new ArrayList<>();

    private String TAG = "KaiDianActivity";

    /**
     * Empty until the ad reply supplies an items id; reused for every later page request.
     */
    private String categoryId = ""; // 分类id
    private int pageIndex = 1; // 当前页数
    private int pageSize = 10; // 每页显示条数
    /**
     * Read from the reply to page 1 only; later pages keep the first value.
     */
    private int total = 0; // 总条数
    /**
     * Starts at 1, so until page 1 has answered, the scroll listener treats the list as having no
     * further pages.
     */
    private int totalPage = 1; // 总页数

    /**
     * True when no page request is waiting for its reply.
     */
    private boolean loadFlag = true;

    private PromptDialog promptDialog; // 加载提示框
    
    /**
     * Lets the "no more data" notice show once; nothing sets it back to true.
     */
    private boolean showMore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colour and dark icons are set before the layout is inflated.
        ImmersionBar.with(this).statusBarColor(R.color.table_cocle).statusBarDarkFont(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_kaidian);
        //状态栏
        my_topbar = findViewById(R.id.my_topbar);
        // Runs after setContentView because the top bar view only exists once the layout is
        // inflated.
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        initView();
    }
    private void initView()
    {
        // Title and ad code both come from the starting intent; a missing extra gives null.
        String title = getIntent().getStringExtra("title");
        index_rules = getIntent().getStringExtra("index_rules");
        imageView_back = findViewById(R.id.iv_back);
        kaidian_recycler = findViewById(R.id.kaidian_recycler);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        imageView_back.setOnClickListener(this);
        txt_show_set_back.setText(title);
        initData();
    }
    private void initData()
    {

        promptDialog = new PromptDialog(this);
        setDataList(index_rules);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        kaidian_recycler.setLayoutManager(gridLayoutManager);
        adapter = new DetailsAdapter(this, videoInfoList);
        kaidian_recycler.setAdapter(adapter);
        kaidian_recycler.setHasFixedSize(true);
        kaidian_recycler.setNestedScrollingEnabled(false);

        // 添加滚动监听事件
        kaidian_recycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is requested only when the last visible row is the last item, e.g. 10
                // items with position 9 visible gives 9 + 1 == 10. Position 0 is excluded, so a
                // one-item list never pages.
                int currentPos = gridLayoutManager.findLastVisibleItemPosition(); // 最后可见条目的位置
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + videoInfoList.size());
                // 如果滑到底部
                if (currentPos > 0 && ((currentPos + 1) == videoInfoList.size())) {
                    // loadFlag blocks repeat requests while one is in flight; the reply, or its
                    // failure, sets it back to true. A failed page is asked for again.
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++; // 自动加载下一页
                        setCourseVideoList(categoryId);

                        loadFlag = false; // 加载完成前不再触发加载
                    } else if (loadFlag  && pageIndex >= totalPage && showMore) {
                        // 显示 没有更多数据
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new DetailsAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(int pos) {
                try {
                    openVideo(pos);

                } catch (Exception ex)
                {
                    openVideo(pos);
                    ex.printStackTrace();

                }

            }
        });

    }

    private void openVideo(int pos) {
    }


    public void setDataList(String adCode){

        // 根据广告名称, 获取广告ID
        ReqGetAdListBean bean = new ReqGetAdListBean();
        // The request pairs the ad code with a fixed app id and app code and the channel number
        // stored in SPUtils under "app_channel_no".
        bean.setCode(adCode);
        bean.setAppId("birthday_jcw");
        bean.setAppCode("1.0.4");
        bean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
        try {
            RequestGetAdList.getData(bean, new StringCallback(){
                @Override
                public void onError(Call call, Exception e, int id) {
                    // 网络错误
                    Logger.e(TAG,  "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + resp);

                    // 判断返回正常不
                    if (ResponseUtils.isSuccess(resp)) {
                        Gson gson = new Gson();
                        RespAdBean respAdBean = gson.fromJson(resp, RespAdBean.class);
                        // Only a reply with code "0" and non-null data counts; an empty items id
                        // leaves the list empty and makes no video request.
                        if (respAdBean != null && "0".equals(respAdBean.getCode()) && respAdBean.getData() != null) {
                            AdBean adBean = respAdBean.getData();
                            if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                // 根据广告ID, 获取视频列表
                                categoryId = adBean.getItemsId();
                                setCourseVideoList(categoryId);
                            }

                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCourseVideoList(String categoryId) {

        try {
            // The loading dialog is shown for every page; each callback and the catch block
            // dismiss it.
            promptDialog.showLoading("加载中...");

            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(categoryId);
            bean.setPageSize(String.valueOf(pageSize));
            // Sends the current pageIndex, which the scroll listener has already advanced for
            // later pages.
            bean.setPageIndex(String.valueOf(pageIndex));
            bean.setOrderBy("1");
            bean.setAppId("birthday_jcw");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // 网络错误
                    promptDialog.dismiss();
                    // Steps back to the failed page so the next scroll asks for it again; Math.max
                    // keeps a page-1 failure at 1, while a page-3 failure goes back to 2.
                    pageIndex = Math.max(1, pageIndex - 1);
                    loadFlag = true;
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    promptDialog.dismiss();
                    Log.d(TAG, "返回:" + resp);

                    // 判断返回正常
                    if (ResponseUtils.isSuccess(resp)) {
                        Gson gson = new Gson();
                        RespVideoBean respVideoBean = gson.fromJson(resp, RespVideoBean.class);
                        if (respVideoBean != null) {
                            if ("0".equals(respVideoBean.getCode())) {
                                // Totals are only taken from page 1, so the page count stays fixed
                                // while scrolling.
                                if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                                    total = Integer.valueOf(respVideoBean.getTotal());
                                    // Rounds up, e.g. total 23 with pageSize 10 gives 2 + 1 = 3
                                    // pages, while total 20 gives exactly 2.
                                    totalPage = (total / pageSize) + ( total % pageSize > 0 ? 1 : 0);

                                    Log.d(TAG, "返回 -total :" + total);
                                    Log.d(TAG, "返回 -totalPage :" + totalPage);
                                }

                                loadFlag = true;
                                if (respVideoBean.getRows() != null ) {
                                    // Page 1 replaces the list and the adapter data; later pages
                                    // are appended to both.
                                    if (pageIndex == 1) {
                                        videoInfoList = respVideoBean.getRows();
                                        adapter.updateData(respVideoBean.getRows());
                                    } else {
                                        videoInfoList.addAll(respVideoBean.getRows());

                                        adapter.addData(respVideoBean.getRows());
                                    }
                                }
                            } else {
                                // With a code other than "0", loadFlag is not set back to true
                                // here, so scrolling makes no further page requests.
                                promptDialog.showInfo("没有更多数据...");
                            }
                        }
                    } else {
                        // A reply that fails the success check is handled like a network error:
                        // the page goes back one and paging is allowed again.
                        pageIndex = Math.max(1, pageIndex - 1);
                        loadFlag = true;
                    }
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
            promptDialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view registered with this listener.
        if (v.getId() == R.id.iv_back)
        {
            finish();
        }
    }
}
