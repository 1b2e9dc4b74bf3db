/*
 * Both fields are checked before any request goes out: a sex must be chosen and the birthday must
 * not be blank. The cached current user is changed and stored only after the server accepts the
 * values, and then RESULT_OK is returned. A failed request leaves the cached user untouched and
 * the screen open.
 */
package com.braberel.activity.my.usercenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;

/**
 * Completes the profile's sex (1 male, 2 female) and birthday, and keeps them on the current user.
 */
public class PerfectInformationActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.perfect_information_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.perfect_information));
    }

    @Override
    protected void initialized() {
        RadioGroup sex = findViewById(R.id.sex_group);
        EditText birthday = findViewById(R.id.birthday_edit);
        findViewById(R.id.save_btn).setOnClickListener(v -> {
            // Maps the checked button to the code sent: male 1, female 2. With nothing checked,
            // the id is -1 and the code is 0, which blocks the save below.
            int sexValue = sex.getCheckedRadioButtonId() == R.id.sex_male ? 1 : sex.getCheckedRadioButtonId() == R.id.sex_female ? 2 : 0;
            // Trimmed, so a birthday of only spaces counts as empty. The text is sent as typed,
            // without any date-format check.
            String day = birthday.getText().toString().trim();
            if (sexValue == 0 || TextUtils.isEmpty(day)) {
                ToastUtil.show(mContext, R.string.perfect_information_incomplete);
                return;
            }
            AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(UserService.class).perfectInformation(sexValue, day),
                    new SimpleRetrofitCallback<BaseResp>() {
                        @Override
                        public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                            // Changing the cached user only after success keeps it matching what
                            // the server stored. setUserInfoHistory then keeps the changed user.
                            UserInfo user = DataConstants.getCurrentUser();
                            user.setSex(sexValue);
                            user.setBirthday(day);
                            DataConstants.setUserInfoHistory(user);
                            // RESULT_OK tells the caller that the profile was saved.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        });
    }
}
