/*
 * Lets the user pick and submit personal labels. initialized creates the grid adapter over infos
 * and requests the server's label list, and every label marked isSelect "1" is also collected in
 * addInfos. A tag added through SelectTagDialog goes into both lists as selected. The submit
 * button joins the labels in addInfos with commas and uploads that string; on success it returns
 * the list and the string to the caller and finishes.
 */
package com.braberel.activity.my.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyLabelsGridAdapter;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.MyGridView;
import com.belvabex.neighbours.dialog.SelectTagDialog;

import java.util.ArrayList;

import retrofit2.Call;

public class MyLabelExchangeActivity extends BaseActivity implements View.OnClickListener {

    private View dialog;
    /**
     * Every label shown in the grid, both fetched and newly added; the adapter reads this list.
     */
    private ArrayList<WorkRoomTagInfo> infos = new ArrayList<>();
    private MyGridView write_room_gv;
    private TextView write_room_tag;
    private MyLabelsGridAdapter adapter;
    /**
     * Labels chosen for submission. The list is recreated in initialized, filled from the server's
     * isSelect flags and by added tags, and returned in the result intent.
     */
    public ArrayList<WorkRoomTagInfo> addInfos = new ArrayList<>();
    private FusionTextView write_room_next1;
    private Context mContext;
    /**
     * Comma-joined submission string, built on submit and sent by uploadMyLabels.
     */
    String mLabels = "";

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.write_room_next1://提交标签
                // An empty selection only shows a toast; nothing is uploaded.
                if (addInfos != null && addInfos.size() <= 0) {
                    ToastUtil.show(mContext, R.string.my_chose_label);
                    return;
                }
                if (addInfos.size() > 0) {
                    // Joins the labels with commas and no spaces, e.g. labels Run and Cook give
                    // "Run,Cook".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < addInfos.size(); i++) {
                        if (i == 0) {
                            builder.append(addInfos.get(i).getLabel());
                        } else {
                            builder.append(",").append(addInfos.get(i).getLabel());
                        }
                    }
                    mLabels = builder.toString();
                    uploadMyLabels();
                }
                break;
            case R.id.write_room_tag://添加标签
                // The check blocks only once more than five labels are held, so with exactly five
                // the dialog still opens.
                if (addInfos != null && addInfos.size() > 5) {
                    ToastUtil.show(mContext, R.string.label_limit_count);
                    return;
                }
                showPopWindow();
                break;
        }
    }

    private void showPopWindow() {
        SelectTagDialog dialog = new SelectTagDialog(this);
        dialog.show();

        // The keyboard is opened 400 ms after the dialog is shown instead of at once.
        DelayUtils.doAfterDelay(400, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                openKeyboard();
            }
        });
        // The tag text chosen in the dialog goes to downOk.
        dialog.setOnTagSetListener(new SelectTagDialog.OnTagSetListener() {
            @Override
            public void setTag(String tag) {
                downOk(tag);
            }
        });
    }

    private void downOk(String tag) {
        // A new tag is marked selected with isSelect "1" and added to both the grid list and the
        // submission list; the grid is then refreshed.
        WorkRoomTagInfo info = new WorkRoomTagInfo();
        info.setIsSelect("1");
        info.setLabel(tag);
        infos.add(info);
        addInfos.add(info);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        // mContext is assigned here and is read by the toasts and the adapter elsewhere in this
        // class.
        mContext = this;
        return R.layout.my_labels_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.my_personal_label));
        write_room_gv = (MyGridView) findViewById(R.id.write_room_gv);
        write_room_tag = (TextView) findViewById(R.id.write_room_tag);
        write_room_next1 = (FusionTextView) findViewById(R.id.write_room_next1);
        write_room_next1.setOnClickListener(this);
        write_room_tag.setOnClickListener(this);
        // setFlags replaces the paint's flags with underline only, so anti-aliasing is turned back
        // on by the next line.
        write_room_tag.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        write_room_tag.getPaint().setAntiAlias(true);//抗锯齿
    }


    @Override
    protected void initialized() {
        // addInfos is recreated before the request, so the server's selected labels are collected
        // into an empty list.
        addInfos = new ArrayList<>();
        adapter = new MyLabelsGridAdapter(mContext, infos);
        write_room_gv.setAdapter(adapter);
        adapter.setActivity(this);
        requestData();
    }

    /**
     * @Description：请求数据
     */

    private void requestData() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).requestLabel(), new SimpleRetrofitCallback<SimpleListResp<WorkRoomTagInfo>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<WorkRoomTagInfo>> call, SimpleListResp<WorkRoomTagInfo> response) {
                // infos is cleared first so a repeated response replaces the grid contents instead
                // of appending; null data leaves the grid empty.
                infos.clear();
                if(response.getData()!=null){
                    infos.addAll(response.getData());
                    for (int i = 0; i < response.getData().size(); i++) {
                        WorkRoomTagInfo info = response.getData().get(i);
                        if ("1".equals(info.getIsSelect())) {
                            // Labels the server marks "1" count as already chosen.
                            addInfos.add(info);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd(Call<SimpleListResp<WorkRoomTagInfo>> call) {
            }

            @Override
            public void onError(Call<SimpleListResp<WorkRoomTagInfo>> call, String errCode, String err) {

            }
        });
    }

    private void uploadMyLabels() {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).modifyLabel(mLabels),
                new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        // On success the selection list goes back as a Serializable ArrayList
                        // extra together with the joined string, and the screen closes. On failure
                        // the screen stays open and shows no message.
                        Intent intent = new Intent();
                        intent.putExtra("labels", addInfos);
                        intent.putExtra("labelStr", mLabels);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onEnd(Call<BaseResp> call) {
                    }

                    @Override
                    public void onError(Call<BaseResp> call, String errCode, String err) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press while the dialog view is visible hides it and consumes the event;
        // otherwise the default Back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (this.dialog != null && this.dialog.getVisibility() == View.VISIBLE) {
                this.dialog.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
