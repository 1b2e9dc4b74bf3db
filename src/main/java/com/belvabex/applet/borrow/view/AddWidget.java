/*
 * A per-item counter control: a single plus icon starts the count, after which a decrease/increase
 * pair with the count text is shown. The count lives in the field and is written into the bound
 * bean's lend number on every change, then the listener is told of the add or subtract. setData
 * must run before any click, because the handlers read the bean. Only the two-argument constructor
 * inflates the layout and finds the views.
 */
package com.belvabex.applet.borrow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.applet.R;
import com.belvabex.applet.borrow.bean.ToolsBean;

public class AddWidget extends FrameLayout {
    private int count;
    private TextView tv_count;
    private OnAddClick onAddClick;
    private ToolsBean toolsBean;
    private ImageView iv_plus;
    private Button count_decrease, count_plus;
    private LinearLayout count_bg;

    /**
     * This constructor inflates nothing and leaves every view field null, so setData or any click
     * would throw.
     */
    public AddWidget(Context context) {
        super(context);
    }

    public AddWidget(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.butler_borrow_view_addwidget, this);

        tv_count = findViewById(R.id.tv_count);
        iv_plus = findViewById(R.id.iv_plus);
        count_decrease = findViewById(R.id.count_decrease);
        count_plus = findViewById(R.id.count_plus);
        count_bg = findViewById(R.id.count_bg);


        iv_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap is the bean's surplus number; with surplus 0 and count 0 the first tap
                // only shows the limit toast.
                if (count == toolsBean.getSurplusNum()) {
                    ToastUtil.show(context, "已到达上限");
                    return;
                }
                count = count + 1;
                tv_count.setText("1");
                toolsBean.setLendNum(count);
                // The counter group appears as soon as the count leaves zero.
                count_bg.setVisibility(View.VISIBLE);
                if (onAddClick != null) {
                    onAddClick.onAddClick(toolsBean);
                }
            }
        });

        count_decrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guard keeps the count from going below zero, so no subtract callback fires at
                // zero.
                if (count == 0) {
                    return;
                }
                count = count - 1;
                tv_count.setText(String.valueOf(count));
                toolsBean.setLendNum(count);
                // At zero the counter group is made INVISIBLE, so it still keeps its layout space.
                if (count == 0) {
                    count_bg.setVisibility(View.INVISIBLE);
                }
                if (onAddClick != null) {
                    onAddClick.onSubClick(toolsBean);
                }
            }
        });

        count_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cap as the icon: with surplus 3, taps raise the count to 1, 2, 3, and the
                // fourth tap shows the toast without changing anything.
                if (count == toolsBean.getSurplusNum()) {
                    ToastUtil.show(context, "已到达上限");
                    return;
                }
                count = count + 1;
                tv_count.setText(String.valueOf(count));
                toolsBean.setLendNum(count);
                count_bg.setVisibility(View.VISIBLE);
                if (onAddClick != null) {
                    onAddClick.onAddClick(toolsBean);
                }
            }
        });


    }


    /**
     * Rebinds the widget to a bean, for example when a list row is reused: the count is reloaded
     * from the bean's lend number, so a count of 2 shows the group with "2" and a count of 0 hides
     * it with "0".
     */
    public void setData(OnAddClick onAddClick, ToolsBean toolsBean) {
        this.toolsBean = toolsBean;
        this.onAddClick = onAddClick;
        count = toolsBean.getLendNum();

        if (count > 0) {
            count_bg.setVisibility(VISIBLE);
        } else {
            count_bg.setVisibility(INVISIBLE);
        }
        tv_count.setText("" + count);
    }

    /**
     * Both callbacks fire after the bean's lend number is already updated, so a receiver can read
     * the new count from the bean it is given.
     */
    public interface OnAddClick {
        void onAddClick(ToolsBean toolsBean);

        void onSubClick(ToolsBean toolsBean);
    }
}
