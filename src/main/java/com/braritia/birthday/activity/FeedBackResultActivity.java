/*
 * Shows the feedback sent from this device or account as a paged list, ten rows per page, loaded
 * from a remote service. initView sets up the list and asks for page 1. Scrolling to the last row
 * asks for the next page while pageIndex is below totalPage. Each reply either replaces the rows
 * (page 1) or appends them, and only page 1's reply sets the page count. The scroll listener and
 * the request callbacks share pageIndex and loadFlag, and a failed request moves pageIndex back by
 * one.
 */
package com.braritia.birthday.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braritia.birthday.R;
import com.braritia.birthday.adapter.FeedBackListAdapter;
import com.braritia.birthday.utils.EmptyUtils;
import com.braritia.birthday.utils.ResponseUtils;
import com.braritia.birthday.utils.StatusBarUtil;
import com.braritia.birthday.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.resp.RespFeedBackListBean;
import com.zsxf.framework.request.RequsetFeedBack;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 反馈结果页面
 */
public class FeedBackResultActivity  extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "FeedBackResultActivity";
    private ImageView ivBack;
    private View my_topbar;//状态栏高度
    private RecyclerView feedback_list_rec_view; //反馈列表数据
    private LinearLayout data_message,no_message;  //预览显示，无数据显示
    private List<FeedBackBean> dataList = new ArrayList<>();
    private FeedBackListAdapter fbAdapter;
    private PromptDialog promptDialog;
    /**
     * Page number sent with the next request, starting at 1; raised before a next-page request and
     * moved back when that request fails.
     */
    private int pageIndex =1; //查询分页
    private int pageSize = 10;
    private int total = 0;
    /**
     * Page count derived from the total in page 1's reply; starting at 1 means no next page is
     * requested until that reply has arrived.
     */
    private int totalPage = 1;
    /**
     * Cleared when a next-page request is sent and set again when its reply or failure arrives,
     * so a fast scroll cannot request the same page twice.
     */
    private boolean loadFlag = true;//页面加载标识
    /**
     * Lets the no-more-data prompt show once; nothing in this class sets it back to true.
     */
    private boolean showMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.table_cocle)
                .autoDarkModeEnable(true)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_feedback_list);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        feedback_list_rec_view = findViewById(R.id.feedback_list_rec_view);
        data_message = findViewById(R.id.data_message);
        no_message = findViewById(R.id.no_message);
        // A one-column grid, so rows stack like a vertical list; the scroll listener reads the
        // last visible position from this same manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        feedback_list_rec_view.setLayoutManager(gridLayoutManager);
        fbAdapter = new FeedBackListAdapter(this, dataList);
        feedback_list_rec_view.setAdapter(fbAdapter);
        feedback_list_rec_view.setFocusable(false);
        feedback_list_rec_view.setNestedScrollingEnabled(false);
        feedback_list_rec_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + dataList.size());
                // Checked on every scroll state change and true when the final row is showing:
                // with 10 rows, position 9 plus 1 equals 10. The currentPos > 0 test stops an
                // empty list (position -1, and -1 + 1 equals size 0) or a one-row list from
                // triggering a load.
                if (currentPos > 0 && currentPos + 1 == dataList.size()) {
                    //加载数据
                    if (loadFlag && totalPage > pageIndex) {
                        pageIndex++;
                        getFeedBackListData();  //刷新加载查询
                        loadFlag = false;
                    } else if (loadFlag && pageIndex >= totalPage && showMore) {
                        promptDialog.showInfo("没有更多数据...");
                        showMore = false;
                    }
                }
            }
        });
        getFeedBackListData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  // 返回按钮
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    // 查询反馈信息reqFeedBackList
    public void getFeedBackListData() {
        // Any exception while building or sending the request is caught and dropped here.
        try {
            ReqFeedBackList request = new ReqFeedBackList();
            // The device UUID is the fallback id; a non-empty stored app_aoid is sent instead.
            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
			String appAoid = SPUtils.getInstance().getString("app_aoid", "");
            request.setImei(StringUtils.isEmpty(appAoid) ? deviceUuid: appAoid);
            request.setPageSize(String.valueOf(pageSize));
            request.setPageIndex(String.valueOf(pageIndex));
            request.setAppId("birthday_jcw");
            request.setToken(ResponseUtils.getUserToken());
            // 查询反馈信息
            RequsetFeedBack.getData(request, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Undoes the page that failed so the next scroll asks for it again; Math.max
                    // keeps a failed first load at page 1, since page 1 was never incremented.
                    pageIndex = Math.max(1, pageIndex - 1);
                    loadFlag = true;
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespFeedBackListBean bean = new Gson().fromJson(realResponse, RespFeedBackListBean.class);
                        if (bean != null && "0".equals(bean.getCode())) {
                            // The total is read only from page 1, so the page count stays fixed
                            // while later pages load. Example: a total of 23 with pageSize 10
                            // gives 23 / 10 = 2, plus 1 for the remainder, so 3 pages.
                            if (EmptyUtils.isNotEmpty(bean.getTotal()) && pageIndex == 1) {
                                total = Integer.valueOf(bean.getTotal());
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            loadFlag = true;
							if (bean.getRows() != null && bean.getRows().size() > 0) {
								// The list area replaces the empty-state view when the first rows
								// arrive; a reply with no rows leaves both views as they were.
								if (dataList == null || dataList.size() == 0) {
									data_message.setVisibility(View.VISIBLE);
									no_message.setVisibility(View.GONE);
								}
								// Page 1 replaces the rows, so a repeated first load does not
								// duplicate them. Later pages append to dataList, which the scroll
								// check measures, and to the adapter.
								if (pageIndex == 1) {
									dataList = bean.getRows();
									fbAdapter.updateData(bean.getRows());
								} else {
									dataList.addAll(bean.getRows());
									fbAdapter.addData(bean.getRows());
								}
							}
                        } else {
                            // A parsed reply whose code is not "0" shows the no-more-data prompt.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    } else {
                        // A reply that fails ResponseUtils.isSuccess is rolled back like a network
                        // error.
                        pageIndex = Math.max(1, pageIndex - 1);
                        loadFlag = true;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

}
