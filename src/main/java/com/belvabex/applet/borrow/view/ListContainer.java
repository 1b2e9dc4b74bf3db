/*
 * Two linked lists: categories in recycler1 and a flattened goods list in recycler2, where each
 * category header is followed by its goods. Tapping a category scrolls the goods list to that
 * header, and scrolling the goods list highlights the category of the first visible row. Selected
 * goods are kept in a separate list, and per-category totals in typeSelect are pushed to the
 * category adapter as badges. setAddClick must run before goods-list scrolling, dealCar or counter
 * clicks, because it creates goodsAdapter and the scroll listener.
 */
package com.belvabex.applet.borrow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.adapter.GoodsAdapter;
import com.belvabex.applet.borrow.adapter.TypeAdapter;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.applet.borrow.bean.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListContainer extends LinearLayout {
    private Context mContext;
    private RecyclerView recyclerView2;
    public TypeAdapter typeAdapter;
    public GoodsAdapter goodsAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The goods adapter receives this same instance, so it is cleared and refilled, never
     * replaced.
     */
    private List<ToolsBean> goodsBeanList = new ArrayList<>();
    /**
     * Replaced as a whole by setSelectedGoodsBeanList and changed in place by dealCar.
     */
    private List<ToolsBean> selectedGoodsBeanList = new ArrayList<>();
    List<TypeBean> typeBeanList = new ArrayList<>();
    /**
     * Maps a category name to the sum of the lend numbers of the selected goods in it.
     */
    HashMap<String,Integer> typeSelect = new HashMap<>();

    /**
     * Goods-list position of the last tapped category header; the scroll listener reads it when
     * move is set.
     */
    private int index;
    /**
     * Set when the target header lay below the visible rows and needs a second adjustment once
     * scrollToPosition has moved the list.
     */
    private boolean move;

    /**
     * This constructor leaves recyclerView2, typeAdapter and mContext unset.
     */
    public ListContainer(Context context) {
        super(context);
    }

    public ListContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        inflate(mContext, R.layout.butler_borrow_view_listcontainer, this);

        RecyclerView recyclerView1 = findViewById(R.id.recycler1);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));


        typeAdapter = new TypeAdapter(typeBeanList,recyclerView1);
        View footer = new View(mContext);
        typeAdapter.addFooterView(footer);
        ((DefaultItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
        typeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while the goods list is not idle, so a running fling does not
                // compete with the scroll that the tap starts.
                if (ListContainer.this.recyclerView2.getScrollState() != 0) {
                    return;
                }
                // fromClick marks the highlight as coming from a tap; the goods list's touch
                // listener clears it again.
                ListContainer.this.typeAdapter.fromClick = true;
                ListContainer.this.typeAdapter.setChecked(position);
                // The row tag carries the category name, and the first goods entry with that name
                // is its header from getTypeGoodList, so the loop scrolls to the header; if
                // nothing matches, nothing scrolls.
                String type = view.getTag().toString();
                for (int i = 0; i < goodsBeanList.size(); i++) {
                    if (goodsBeanList.get(i).getCategoryName().equals(type)) {
                        index = i;
                        moveToPosition(index);
                        return;
                    }
                }
            }
        });
        recyclerView1.setAdapter(typeAdapter);

        recyclerView2 = findViewById(R.id.recycler2);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.addItemDecoration(new StickyItemDecoration());
    }

    /**
     * With the target at or above the first visible row, scrollToPosition brings it to the top. If
     * it is visible, the list scrolls by its child's top; for example, first=4 and n=6 uses child
     * 2, and a top of 180px gives scrollBy(0,180). If it is below, scrollToPosition only brings it
     * into view, so move lets onScrolled finish the job.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView2.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView2.getChildAt(n - firstItem).getTop();
            recyclerView2.scrollBy(0, top);
        } else {
            recyclerView2.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * Creates the goods adapter over the shared list and passes the counter listener through to
     * each row.
     */
    public void setAddClick(AddWidget.OnAddClick addClick) {
        goodsAdapter = new GoodsAdapter(mContext, goodsBeanList, addClick);
        recyclerView2.setAdapter(goodsAdapter);

        recyclerView2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ListContainer.this.typeAdapter.fromClick = false;
                // Returning false leaves normal touch handling and scrolling to the RecyclerView.
                return false;
            }
        });

        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
                int n;
                // After a jump the target is on screen at child index = index minus first visible;
                // for example, index 20 with first visible 15 gives child 5, and smooth-scrolling
                // by its top lifts it to the top. The range check skips rows that are not laid
                // out.
                if (move) {
                    move = false;
                    n = index - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(n).getTop());
                    }
                } else {
                    // Otherwise the first visible row's category name becomes the highlighted
                    // type.
                    n = linearLayoutManager.findFirstVisibleItemPosition();
                    String type = goodsBeanList.get(n).getCategoryName();
                    typeAdapter.setType(type);
                }
            }
        });
    }

    public List<TypeBean> getTypeBeanList() {
        return typeBeanList;
    }

    /**
     * Fills the same list instance the type adapter holds, then replaces the flattened goods.
     */
    public void setTypeBeanList(List<TypeBean> data) {
        typeBeanList.clear();
        typeBeanList.addAll(data);
        // Clearing first keeps entries from piling up across calls, because setGoodsBeanList only
        // appends.
        goodsBeanList.clear();
        setGoodsBeanList();
    }

    public List<ToolsBean> getGoodsBeanList() {
        return goodsBeanList;
    }

    /**
     * Appends each category's header-plus-goods list without clearing goodsBeanList.
     */
    public void setGoodsBeanList() {
        for (TypeBean typeBean : typeBeanList){
            goodsBeanList.addAll(typeBean.getTypeGoodList());
        }
    }

    public List<ToolsBean> getSelectedGoodsBeanList() {
        return selectedGoodsBeanList;
    }

    /**
     * Reconciles a given selection with current stock by goods id, copying the category onto it
     * and limiting its lend number to the surplus. With surplus 5, a wanted count of 3 keeps 3 and
     * 7 becomes 5; with surplus 0 the count becomes 0 and the bean is dropped. The kept beans
     * become the selected list and are returned.
     */
    public List<ToolsBean> setSelectedGoodsBeanList(List<ToolsBean> data) {
        List<ToolsBean> list = new ArrayList<>();
        for (ToolsBean bean : data){
            for (ToolsBean tempBean :goodsBeanList){
                if (bean.getGoodsId().equals(tempBean.getGoodsId())){
                    bean.setCategoryName(tempBean.getCategoryName());
                    if (tempBean.getSurplusNum()>0&&tempBean.getSurplusNum()>bean.getLendNum()){
                        tempBean.setLendNum(bean.getLendNum());
                        // bean's category was just copied from tempBean, so this lookup and the
                        // put use the same key.
                        if (typeSelect.containsKey(bean.getCategoryName())){
                            typeSelect.put(tempBean.getCategoryName(),(typeSelect.get(tempBean.getCategoryName())+bean.getLendNum()));
                        }else{
                            typeSelect.put(tempBean.getCategoryName(),bean.getLendNum());
                        }
                        list.add(bean);
                    }else if (tempBean.getSurplusNum()>0){
                        tempBean.setLendNum(tempBean.getSurplusNum());
                        if (typeSelect.containsKey(bean.getCategoryName())){
                            typeSelect.put(tempBean.getCategoryName(),(typeSelect.get(tempBean.getCategoryName())+tempBean.getSurplusNum()));
                        }else{
                            typeSelect.put(tempBean.getCategoryName(),tempBean.getSurplusNum());
                        }
                        bean.setLendNum(tempBean.getSurplusNum());
                        list.add(bean);
                    }else{
                        bean.setLendNum(0);
                        tempBean.setLendNum(0);
                    }
                }
            }
        }
        //选中状态
        typeAdapter.updateBadge(typeSelect);
        selectedGoodsBeanList = list;
        return list;
    }

    /**
     * Applies one counter change: typeSelect is rebuilt from scratch while walking the selected
     * list, with the changed bean used in place of its matching entry. For example, with A
     * (category X, 2) and B (X, 1), changing B to 3 gives X=5.
     */
    public void dealCar(ToolsBean toolsBean) {
        typeSelect.clear();
        goodsAdapter.notifyDataSetChanged();
        boolean isSelected = false;
        List<ToolsBean> list = getSelectedGoodsBeanList();
        int p = -1;
        ToolsBean temp = null;
        for (int i = 0; i < list.size(); i++) {
            temp = list.get(i);
            if (temp.getGoodsId().equals(toolsBean.getGoodsId())) {
                isSelected =true;
                // A zero count is only recorded here and removed after the loop, so removal does
                // not shift indices mid-loop; its zero is still summed into its category.
                if (toolsBean.getLendNum() == 0) {
                    temp = toolsBean;
                    p = i;
                } else {
                    list.set(i, toolsBean);
                    temp = toolsBean;
                }
            }
            if (typeSelect.containsKey(temp.getCategoryName())){
                typeSelect.put(temp.getCategoryName(),(typeSelect.get(temp.getCategoryName())+temp.getLendNum()));
            }else{
                typeSelect.put(temp.getCategoryName(),temp.getLendNum());
            }
        }
        // p is non-negative only when the bean was found and its count is now zero.
        if (p >= 0) {
            list.remove(p);
        }else {
            // A bean not yet selected is added, and counted in its category, only when its count
            // is positive.
            if (!isSelected&&toolsBean.getLendNum() > 0) {
                list.add(toolsBean);
                if (typeSelect.containsKey(toolsBean.getCategoryName())){
                    typeSelect.put(toolsBean.getCategoryName(),(typeSelect.get(toolsBean.getCategoryName())+toolsBean.getLendNum()));
                }else{
                    typeSelect.put(toolsBean.getCategoryName(),toolsBean.getLendNum());
                }
            }

        }
        typeAdapter.updateBadge(typeSelect);
    }
}
