/*
 * Shows a one-line summary of the chosen goods. Every mutator ends in updateViewLayout, which
 * hides the view when the list is empty and otherwise joins each bean's selected info into the
 * text; the view starts GONE.
 */
package com.belvabex.applet.borrow.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;
import com.belvabex.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择物品显示的选项view
 */
public class SelectToolsView extends LinearLayout {

    TextView tvTools;

    List<ToolsBean> toolsList = new ArrayList<>();

    public SelectToolsView(Context context) {
        super(context);
        initView(context);
    }

    public SelectToolsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public SelectToolsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without attaching, then added explicitly, so the inflated root becomes this
        // layout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.butler_select_tools_view, this, false);
        tvTools = view.findViewById(R.id.tv_tools);
        addView(view);
        setVisibility(GONE);
    }

    public List<ToolsBean> getToolsList() {
        return toolsList;
    }

    public void setToolsList(List<ToolsBean> toolsList) {
        // The list is kept by reference, so later changes the caller makes show only after the
        // next update call.
        this.toolsList = toolsList;
        updateViewLayout();
    }

    /**
     * position must be a valid index, or set and remove throw IndexOutOfBoundsException.
     */
    public void setData(int position, ToolsBean tools) {
        toolsList.set(position, tools);
        updateViewLayout();
    }

    public void addData(ToolsBean tools) {
        toolsList.add(tools);
        updateViewLayout();
    }

    public void remove(int position) {
        toolsList.remove(position);
        updateViewLayout();
    }

    /**
     * 更新列表
     */
    public void updateViewLayout() {
        if (CollectionUtils.hasData(toolsList)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // For example, beans whose selected info is "a" and "b" are shown as "a；b", with a
        // full-width semicolon between them.
        List<String> list = new ArrayList<>();
        for (ToolsBean bean : toolsList) {
            list.add(bean.getSelectedInfo());
        }
        //将所有选中物品的信息以分隔符连接
        tvTools.setText(TextUtils.join("；", list));
    }
}
