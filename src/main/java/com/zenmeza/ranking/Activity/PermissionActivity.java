/*
 * Shows whether three permissions are granted and offers buttons that open the matching system
 * settings pages through ActionNormalSDK. onCreate binds the views and hides the as section when
 * the launching Intent's flagName is "lib" or "question". It shows the vendor section only on
 * phones whose PhoneUtil.getPhoneCompany() result matches. onResume re-checks each permission and
 * flips its row between a granted state and a not-granted state that shows a button. The title
 * bar's menu opens WebViewActivity with a title and a url extra.
 */
package com.zenmeza.ranking.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.CheckUtil;
import com.zenmeza.ranking.Util.PhoneUtil;

public class PermissionActivity extends AppCompatActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_as_yes)
    ImageView mIdAsYes;
    @Bind(R.id.id_as_no)
    ImageView mIdAsNo;
    @Bind(R.id.id_as)
    TextView mIdAs;
    @Bind(R.id.id_as_bt)
    TextView mIdAsBt;
    @Bind(R.id.id_float_yes)
    ImageView mIdFloatYes;
    @Bind(R.id.id_float_no)
    ImageView mIdFloatNo;
    @Bind(R.id.id_float)
    TextView mIdFloat;
    @Bind(R.id.id_float_bt)
    TextView mIdFloatBt;
    @Bind(R.id.id_other_bt)
    TextView mIdOtherBt;
    @Bind(R.id.id_xiaomi_yes)
    ImageView mIdXiaomiYes;
    @Bind(R.id.id_xiaomi_no)
    ImageView mIdXiaomiNo;
    @Bind(R.id.id_xiaomi)
    TextView mIdXiaomi;
    @Bind(R.id.id_xiaomi_bt)
    TextView mIdXiaomiBt;
    private Intent mIntent;
    @Bind(R.id.id_xiaomi_layout)
    LinearLayout mIdXiaomiLayout;
    @Bind(R.id.id_xiaomi_layout_line)
    View mIdXiaomiLayoutLine;
    @Bind(R.id.id_as_layout)
    LinearLayout mIdAsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(PermissionActivity.this);

        // A null or empty flagName, or any value other than "lib" or "question", leaves the as
        // section visible.
        String flagName = getIntent().getStringExtra("flagName");
        if (!TextUtils.isEmpty(flagName)) {
            switch (flagName) {
                case "lib":
                case "question":
                    mIdAsLayout.setVisibility(View.GONE);
                    break;
                default:
                    mIdAsLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            mIdAsLayout.setVisibility(View.VISIBLE);
        }

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // WebViewActivity reads the page to load from the "title" and "url" extras. It is
                // started from this activity's context, so no new-task flag is needed.
                mIntent = new Intent(PermissionActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "https://api.app-maker.example/privacyli.html");
                startActivity(mIntent);
            }
        });

        // The match is exact and case-sensitive, and the vendor row and its divider are shown or
        // hidden together.
        if (PhoneUtil.getPhoneCompany().equals("xiaomi")) {
            mIdXiaomiLayout.setVisibility(View.VISIBLE);
            mIdXiaomiLayoutLine.setVisibility(View.VISIBLE);
        } else {
            mIdXiaomiLayout.setVisibility(View.GONE);
            mIdXiaomiLayoutLine.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in onResume rather than once in onCreate, so coming back from a settings page
     * opened by a button refreshes each row. CheckUtil.checkNotic is called, but its result is not
     * used here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean asGranted = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean floatGranted = CheckUtil.checkOp(PermissionActivity.this);
        boolean xiaomi = CheckUtil.checkXiaoMiOP(PermissionActivity.this);
        CheckUtil.checkNotic(PermissionActivity.this);

        // For each permission, granted shows the yes icon and the status text and hides the no
        // icon and the button. Not granted is the exact reverse, so exactly two of the four views
        // in a row are visible at a time.
        mIdAsYes.setVisibility(asGranted ? View.VISIBLE : View.GONE);
        mIdAs.setVisibility(asGranted ? View.VISIBLE : View.GONE);
        mIdAsNo.setVisibility(asGranted ? View.GONE : View.VISIBLE);
        mIdAsBt.setVisibility(asGranted ? View.GONE : View.VISIBLE);

        mIdFloatYes.setVisibility(floatGranted ? View.VISIBLE : View.GONE);
        mIdFloat.setVisibility(floatGranted ? View.VISIBLE : View.GONE);
        mIdFloatNo.setVisibility(floatGranted ? View.GONE : View.VISIBLE);
        mIdFloatBt.setVisibility(floatGranted ? View.GONE : View.VISIBLE);

        mIdXiaomiYes.setVisibility(xiaomi ? View.VISIBLE : View.GONE);
        mIdXiaomi.setVisibility(xiaomi ? View.VISIBLE : View.GONE);
        mIdXiaomiNo.setVisibility(xiaomi ? View.GONE : View.VISIBLE);
        mIdXiaomiBt.setVisibility(xiaomi ? View.GONE : View.VISIBLE);
    }

    /**
     * The as button shows a warning toast built around the app name before it opens its settings
     * page. The other button and the vendor button both open the same page for this app through
     * gotoSelfSetting.
     */
    @OnClick({R.id.id_as_bt, R.id.id_float_bt, R.id.id_other_bt, R.id.id_xiaomi_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_as_bt:
                XYToast.warning(PermissionActivity.this, "找到" + getString(R.string.app_name) + "然后打开");
                ActionNormalSDK.getInstance().gotoAsSetting(PermissionActivity.this);
                break;
            case R.id.id_float_bt:
                ActionNormalSDK.getInstance().gotoFloatSetting(PermissionActivity.this);
                break;
            case R.id.id_other_bt:
                ActionNormalSDK.getInstance().gotoSelfSetting(PermissionActivity.this);
                break;
            case R.id.id_xiaomi_bt:
                ActionNormalSDK.getInstance().gotoSelfSetting(PermissionActivity.this);
                break;
        }
    }
}
