/*
 * Shows the service directory screen: a draggable grid of the user's own apps on top, a left list
 * of section names, and a three-column grid of the selected section's apps, with an edit toggle.
 * The activity keeps only display state. AllServerPresenter owns the data and calls back through
 * the View methods to fill myApps, typeList and classDataList and to switch between normal and
 * edit mode. Taps on the grids, the section list and the edit button are forwarded to the
 * presenter. So are bounces past the top or bottom of BounceView, and the presenter then pushes
 * new lists back here.
 */
package com.belvabex.xflc.home.server;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.BounceView;
import com.braberel.R;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.ServerJumpUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.adapter.MyAppAdapter;
import com.belvabex.xflc.widget.DragGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View so the presenter can drive it, and BounceView's listener so
 * overscrolling the content steps to the next or previous section.
 */
public class AllServerActivity extends MBaseActivity<AllServerContract.View, AllServerPresenter> implements AllServerContract.View, View.OnClickListener, BounceView.OnBounceTopOrBottomListener {
    private DragGridView myAppGridView;
    private TextView tvEdit;
    LinearLayout Layout1;
    FrameLayout Layout2;
    BounceView bounceView;
    private UamaImageView mServerPic;

    MyAppAdapter myAppAdapter;
    /**
     * Copy of the user's apps used by the top grid's adapter and by the add/added check in
     * allAdapter. changeMyApps later repoints it at the adapter's list.
     */
    List<IconBean> myApps = new ArrayList<>();
    RecyclerView recycleAllServer;
    RecycleCommonAdapter<IconBean> allAdapter;
    /**
     * Apps of the currently selected section only; it is replaced each time the presenter calls
     * setServerList.
     */
    List<IconBean> classDataList = new ArrayList<>();
    List<String> typeList = new ArrayList<>();
    ListCommonAdapter<String> leftTypeAdapter;
    ListView listviewServerType;
    private LinearLayout mineAppEmptyView;
    boolean mIsEdit;
    /**
     * Index of the highlighted row in the section list. At -1 no row is highlighted until
     * setServerType first runs.
     */
    int current = -1;

    boolean hasPop = true;
    boolean hasFinish = true;

    @Override
    protected void initialized() {
        Layout1 = findViewById(R.id.top_layout1);
        Layout2 = findViewById(R.id.top_layout2);
        mServerPic = findViewById(R.id.iv_pic);
        myAppGridView = (DragGridView) findViewById(R.id.userGridView);
        listviewServerType = findViewById(R.id.listview_server_type);
        bounceView = findViewById(R.id.bounceView);
        bounceView.addOnScrollListener(this);
        recycleAllServer = findViewById(R.id.recycle_all_server);
        // Three columns for the section's app icons.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleAllServer.setLayoutManager(manager);
        recycleAllServer.setNestedScrollingEnabled(false);
        TitleBar titleBar = findViewById(com.belvabex.base.R.id.title_bar);
        titleBar.setTitle(R.string.main_all_server);
        findViewById(R.id.tv_search).setOnClickListener(this);
        mineAppEmptyView = findViewById(R.id.mine_app_empty_view);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        myAppAdapter = new MyAppAdapter(this, myApps);
        allAdapter = new RecycleCommonAdapter<IconBean>(this, classDataList, R.layout.item_server_icon) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final IconBean bean, final int i) {
                TextView tvName = (TextView) holder.getView(R.id.tv_server_name);
                ImageView ivAddOrDelete = (ImageView) holder.getView(R.id.iv_add_or_delete);
                UamaImageView ivIcon = (UamaImageView) holder.getView(R.id.iv_icon);

                tvName.setText(bean.getCustomName());
                ivIcon.setImage(bean.getIconUrl());
                // In edit mode every icon shows the add badge, switched to the added badge when
                // its subId matches an app already in myApps. For example, if myApps holds subId
                // 5, the icon with subId 5 shows added and the others show add.
                if (mIsEdit) {
                    ivAddOrDelete.setVisibility(View.VISIBLE);
                    ivAddOrDelete.setImageResource(R.mipmap.add_icon_allservice);
                    if (CollectionUtils.hasData(myApps)) {
                        for (IconBean myApp : myApps) {
                            if (bean.getSubId().equals(myApp.getSubId())) {
                                ivAddOrDelete.setImageResource(R.mipmap.added_icon_allservice);
                                break;
                            }
                        }
                    }
                } else {
                    ivAddOrDelete.setVisibility(View.GONE);
                }

                // The position i is passed on rather than the bean, because the presenter looks
                // the app up again in its own section list by index.
                holder.setOnItemClickListener(() -> {
                    if (mIsEdit) {
                        mPresenter.allServerItemClick(i);
                    } else {
                        ServerJumpUtils.qStartActivity(mContext,bean);
                    }
                });
            }
        };
        recycleAllServer.setAdapter(allAdapter);
        myAppGridView.setAdapter(myAppAdapter);
        myAppGridView.setOnItemClickListener((parent, view, position, id) -> mPresenter.myAppItemClick(position));
        leftTypeAdapter = new ListCommonAdapter<String>(this, typeList, R.layout.item_server_type) {
            @Override
            public void convert(ListCommonViewHolder holder, String s, int i) {
                TextView tvType = (TextView) holder.getView(R.id.server_type);
                tvType.setText(s);
                LinearLayout layoutType = (LinearLayout) holder.getView(R.id.all_layout);
                View iconSelect = holder.getView(R.id.icon_select);
                // Only the row equal to current gets the white background, dark text and marker.
                // Every other row is reset explicitly because list rows are recycled.
                if (current == i) {
                    layoutType.setBackgroundResource(R.color.white);
                    tvType.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_black));
                    iconSelect.setVisibility(View.VISIBLE);
                    int firstVisiblePosition = listviewServerType.getFirstVisiblePosition();
                    int lastVisiblePosition = listviewServerType.getLastVisiblePosition();
                    // Scrolls when the selected row sits on or past either visible edge. For
                    // example, with rows 0 to 5 visible, selecting row 5 or row 0 scrolls, while
                    // row 3 does not.
                    if (current <= firstVisiblePosition || current >= lastVisiblePosition) {
                        listviewServerType.smoothScrollToPosition(current);
                    }
                } else {
                    layoutType.setBackgroundResource(0);
                    tvType.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_font_gray));
                    iconSelect.setVisibility(View.INVISIBLE);
                }
            }
        };
        listviewServerType.setAdapter(leftTypeAdapter);
        listviewServerType.setOnItemClickListener((parent, view, position, id) -> mPresenter.serverTypeItemClick(position));
        // Requested after both adapters are set, since the response callbacks fill their lists and
        // notify them.
        mPresenter.getServerList();
        // Guests cannot edit, so the edit button is hidden. The click handler still checks login
        // again through loginInterceptor.
        if (!RolesUtil.isLogin()) {
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initInject() {
        DaggerAllServerComponent.create().inject(this);
    }

    @Override
    public void setMyAppEmptyView() {
        mineAppEmptyView.setVisibility(View.VISIBLE);
        myAppGridView.setVisibility(View.GONE);

    }

    @Override
    public void setMyAppVisible() {
        mineAppEmptyView.setVisibility(View.GONE);
        myAppGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMyAppView(List<IconBean> list) {
        // Copies the presenter's list into the adapter's backing list instead of replacing the
        // reference, so myAppAdapter keeps the same list object.
        myApps.clear();
        myApps.addAll(list);
        myAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void setServerType(List<String> list, int current) {
        // current must be set before notifying, because the row binding reads it to pick the
        // highlighted row.
        this.current = current;
        typeList.clear();
        typeList.addAll(list);
        leftTypeAdapter.notifyDataSetChanged();
        listviewServerType.setVisibility(View.VISIBLE);

    }

    @Override
    public void setServerList(List<IconBean> list, List<IconBean> myApps, String sectionImg) {
        classDataList.clear();
        if (CollectionUtils.hasData(list))
            classDataList.addAll(list);
        allAdapter.notifyDataSetChanged();
        recycleAllServer.setVisibility(View.VISIBLE);
        // The section banner is shown only when the section supplies an image URL.
        mServerPic.setVisibility(TextUtils.isEmpty(sectionImg) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(sectionImg)) mServerPic.setImage(sectionImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_server;
    }

    @Override
    public void setViewEditeStatus() {
        // Enables dragging and redraws the section grid so every icon shows its add or added
        // badge. It also hides the empty placeholder while editing.
        myAppGridView.setIsDrag(true);
        mIsEdit = true;
        allAdapter.notifyDataSetChanged();
        myAppAdapter.setEditStatus(true);
        tvEdit.setText(getString(R.string.main_mime_app_complete));
        mineAppEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void setViewNomal() {
        mIsEdit = false;
        allAdapter.notifyDataSetChanged();
        myAppAdapter.setEditStatus(false);
        myAppGridView.setIsDrag(false);
        tvEdit.setText(getString(R.string.main_mime_app_edite));
    }

    @Override
    public void jumpServer(IconBean iconBean) {
        ServerJumpUtils.qStartActivity(this, iconBean);
    }

    @Override
    public void changeMyApps(List<IconBean> myApps) {
        myAppAdapter.setMyApps(myApps);
        // After this, myApps refers to the list the adapter returns, so the badge check in the
        // section grid follows the adapter's current contents.
        this.myApps = myAppAdapter.getMyApps();
        allAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            // The event is logged and the presenter is called only when loginInterceptor returns
            // true. The list passed is the adapter's current order, which can differ from the
            // presenter's after dragging.
            if (RolesUtil.loginInterceptor()) {
                LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_edit_click");
                mPresenter.editButtonClick(AllServerActivity.this, myAppAdapter.getMyApps());
            }
        } else if (id == R.id.tv_search) {
            LotuseeAndUmengUtils.onV40Event(mContext, "main_all_app_search_click");
            ArouterUtils.startActivity("/uama_main/HomeSearchActivity");
        }
    }

    @Override
    public boolean hide() {
        return false;
    }

    @Override
    public void show() {

    }

    /**
     * Bouncing past the end moves to the next section; bouncing past the top, handled below, moves
     * to the previous one.
     */
    @Override
    public void onPageIndexAdd() {
        mPresenter.onPageIndexAdd();
    }

    @Override
    public void onPageIndexMinus() {
        mPresenter.onPageIndexMinus();
    }

    @Override
    public void actionUp() {

    }
}
