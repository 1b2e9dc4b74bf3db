/*
 * Renders the voice assistant conversation as a RecyclerView whose row layout comes from each
 * WorkOrderBean's type: customer text, robot text, a work-order form, or a grid of service types.
 * The adapter works directly on the list passed to its constructor, so add both appends to the
 * caller's list and redraws every row. The form row writes edits back into its bean through a
 * TextWatcher, and submit taps report the chosen photos and typed text to OnCommitActionListener.
 * Taps in the service grid report a category name to OnSelectActionListener, and getOrderBean lets
 * the host find the form's bean later.
 */
package com.belvabex.xflc.voice;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

/**
 * 语音助手列表Adapter
 */
public class AssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type values returned by WorkOrderBean.getType. Any value outside these four makes
     * onCreateViewHolder return null.
     */
    public final static int TEXT_CUSTOMER = 1;
    public final static int TEXT_ROBOT = 2;
    public final static int ORDER = 3;
    public final static int SERVICE_TYPE = 4;

    private List<WorkOrderBean> mList;
    private FragmentActivity mActivity;
    /**
     * Both listeners may be null; the click handlers check before calling them.
     */
    private OnCommitActionListener commitListener;
    private OnSelectActionListener selectListener;

    public AssistantAdapter(FragmentActivity activity, List<WorkOrderBean> list) {
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TEXT_CUSTOMER:
                return new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_customer_item, null));
            case TEXT_ROBOT:
                return new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_robot_item, null));
            case ORDER:
                // The form and grid holders get the activity because PhotoChoose and the grid's
                // SimpleAdapter are built with it.
                return new OrderHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_order_item, null));
            case SERVICE_TYPE:
                return new TypeHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_service_type_item, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkOrderBean bean = mList.get(position);
        int itemType = getItemViewType(position);
        if (itemType == TEXT_CUSTOMER || itemType == TEXT_ROBOT) {
            ((TextHolder) holder).tvDesc.setText(bean.getContent());
        } else if (itemType == ORDER) {
            OrderHolder orderHolder = (OrderHolder) holder;
            // The watcher of the row's previous binding goes first, so edits reach only this bean.
            orderHolder.etServiceContent.removeTextChangedListener(orderHolder.contentWatcher);
            // The new watcher is attached only after the stored content is put back, so this
            // setText writes into no bean. The cursor is then moved to the end of that text.
            orderHolder.etServiceContent.setText(bean.getContent());
            orderHolder.etServiceContent.setSelection(orderHolder.etServiceContent.getText().length());
            orderHolder.contentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    bean.setContent(editable.toString());
                }
            };
            orderHolder.etServiceContent.addTextChangedListener(orderHolder.contentWatcher);
            // Submit reads the text straight from the field and the photos from PhotoChoose, not
            // from the bean.
            orderHolder.tvCommit.setOnClickListener(v -> {
                if (commitListener != null) {
                    commitListener.onCommit(orderHolder.getSelectedFiles(), orderHolder.getContent());
                }
            });
        } else if (itemType == SERVICE_TYPE) {
            TypeHolder typeHolder = (TypeHolder) holder;
            typeHolder.setData(bean.getServiceList());
            // Grid position i matches the service list index because setData builds its cells by
            // iterating that same list in order.
            typeHolder.gvType.setOnItemClickListener((adapterView, view, i, l) -> {
                if (selectListener != null) {
                    selectListener.onTypeSelected(bean.getServiceList().get(i).getFirstCategoryName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    /**
     * Appends to the shared list and redraws all rows, not only the new one.
     */
    public void add(WorkOrderBean workOrderBean) {
        mList.add(workOrderBean);
        notifyDataSetChanged();
    }

    public void setCommitListener(OnCommitActionListener commitListener) {
        this.commitListener = commitListener;
    }

    public void setSelectListener(OnSelectActionListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Returns the first bean of type ORDER in list order, or null when no form row has been added.
     */
    public WorkOrderBean getOrderBean() {
        for (WorkOrderBean bean : mList) {
            if (bean.getType() == ORDER) {
                return bean;
            }
        }
        return null;
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        TextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gv_type)
        GridView gvType;

        private FragmentActivity activity;

        TypeHolder(FragmentActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Wraps each first-level category name in a one-key map under "type", which SimpleAdapter
         * binds to tv_type in each grid cell. A new adapter is built on every bind.
         */
        public void setData(List<ServiceBean> datas) {
            List<Map<String, String>> list = new ArrayList<>();
            for (ServiceBean bean : datas) {
                Map<String, String> map = new HashMap<>();
                map.put("type", bean.getFirstCategoryName());
                list.add(map);
            }
            SimpleAdapter listItemAdapter = new SimpleAdapter(activity, list,
                    R.layout.butler_voice_assitant_service_type_detail_item,
                    new String[]{"type"},
                    new int[]{R.id.tv_type}
            );
            gvType.setAdapter(listItemAdapter);
        }
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_service_content)
        EditText etServiceContent;
        /**
         * Watcher of the current binding, kept so onBindViewHolder can detach it before binding
         * this holder to another bean.
         */
        TextWatcher contentWatcher;
        @BindView(R.id.gv_photo)
        MyGridView gvPhoto;
        @BindView(R.id.tv_commit)
        TextView tvCommit;

        private PhotoChoose photoChoose = null;
        private Activity activity;

        OrderHolder(Activity activity, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.activity = activity;
            init();
        }

        /**
         * PhotoChoose is created once per holder and is not reset on rebind, so its chosen images
         * stay with the holder. Each time the text field gains focus, onV40Event is sent with the
         * edit-begin key.
         */
        private void init() {
            if (photoChoose == null) {
                photoChoose = new PhotoChoose(activity, gvPhoto, 4, 4, ConvertUtils.dip2px(activity, 64f), true);
            }
            etServiceContent.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    LotuseeAndUmengUtils.onV40Event(activity, "voice_assistant_edit_begin_click");
                }
            });
        }

        /**
         * Forwards an activity result to PhotoChoose.setImageList, which updates the image list
         * that getSelectedFiles later returns.
         */
        public void updateImage(int requestCode, int resultCode, Intent data) {
            photoChoose.setImageList(requestCode, resultCode, data);
        }

        public List<String> getSelectedFiles() {
            return photoChoose.getChosenImageList();
        }

        public String getContent() {
            return etServiceContent.getText().toString();
        }
    }

    /**
     * Receives the form's chosen photo list and typed text when submit is tapped.
     */
    public interface OnCommitActionListener {
        void onCommit(List<String> files, String content);
    }

    /**
     * Receives the first-level category name of the tapped grid cell.
     */
    public interface OnSelectActionListener {
        void onTypeSelected(String serviceType);
    }

}
