/*
 * Hosts two fragments behind a bottom navigation bar, swapping them into a single frame layout.
 * onCreate binds the views, starts a worker thread that seeds first-run data or resets local data
 * after a version change, builds the menu, and asks for registration if DataUtil says the user is
 * not registered. The seed step writes default float-window flags and positions, one sample note,
 * one sample question, six search targets and one RSS type row per RssData.XyType constant.
 * Fragments can call openWeb to launch a URL in another app, and showFull to hide or show the
 * navigation bar.
 */
package com.zenmeza.ranking.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xiaoyi.intentsdklibrary.Utils.ArrayGson;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.XyRss.RssData;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.FreshNewBean;
import com.zenmeza.ranking.Bean.SQL.NoteBean;
import com.zenmeza.ranking.Bean.SQL.NoteBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.QuestionBean;
import com.zenmeza.ranking.Bean.SQL.QuestionBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.RssTypeBean;
import com.zenmeza.ranking.Bean.SQL.RssTypeBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.TargetBean;
import com.zenmeza.ranking.Bean.SQL.TargetBeanSqlUtil;
import com.zenmeza.ranking.Fragment.MyNewsFragment;
import com.zenmeza.ranking.Fragment.SettingFragment;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.FileUtils;
import com.zenmeza.ranking.Util.HttpUtilNew;
import com.zenmeza.ranking.Util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;

    private static final String TAG = "MainActivity";

    private MyNewsFragment mMyNewsFragment;
    private SettingFragment mSettingFragment;
    private Dialog mDialog;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Seeding runs on a worker thread; when it ends, FreshNewBean rebuilds the news tabs that
        // setMenu set up before the seed rows existed.
        initFirstData();
        setMenu();

        JudgeSaveData();
    }

    /**
     * Registration is requested on every onCreate for as long as DataUtil.getUserRetist returns
     * false, so only a stored true stops the call.
     */
    private void JudgeSaveData() {
        if (!DataUtil.getUserRetist(MainActivity.this)) {
            HttpUtilNew.getInstance().regist();
        }
    }

    /**
     * Takes one of two branches. On first launch it creates the folder, clears the first-launch
     * flag, resets local data, seeds defaults and posts FreshNewBean(true). On a later launch it
     * only checks whether this app version has run before; if not, it clears that version's flag
     * and resets local data without reseeding or posting an event. The flags are cleared before
     * the work runs, so a crash partway through is not retried on the next start.
     */
    private void initFirstData() {
        new Thread() {
            @Override
            public void run() {
                if (DataUtil.getFisrtData(MainActivity.this)) {
                    FileUtils.checkFolder();
                    DataUtil.setFisrtData(MainActivity.this, false);
                    FileUtils.resetLocalData();
                    initNormal();
                    EventBus.getDefault().post(new FreshNewBean(true));
                } else {
                    if (DataUtil.getFirstVersionData(MainActivity.this, PhoneUtil.getAPPVersion())) {
                        DataUtil.setFirstVersionData(MainActivity.this, PhoneUtil.getAPPVersion(), false);
                        FileUtils.resetLocalData();
                    }
                }
            }
        }.start();
    }

    /**
     * Runs only on the worker thread from initFirstData. Both float windows are turned on, one
     * placed at (300, 300) and the other at (500, 500). The note and question rows come from
     * inline JSON parsed by ArrayGson, and the search targets and RSS types are built in code.
     */
    private void initNormal() {
        FloatUtil.setShowFlow(MyApp.getContext(), "floatViewLib", true);
        FloatUtil.setShowFlow(MyApp.getContext(), "floatViewQuestion", true);
        FloatUtil.setFloatX(MyApp.getContext(), 300, "floatViewLib");
        FloatUtil.setFloatY(MyApp.getContext(), 300, "floatViewLib");
        FloatUtil.setFloatX(MyApp.getContext(), 500, "floatViewQuestion");
        FloatUtil.setFloatY(MyApp.getContext(), 500, "floatViewQuestion");

        String notes = "[{\"groupID\":\"\",\"groupName\":\"\",\"id\":2,\"imgPath\":\"\",\"isStart\":false,\"noteID\":\"20200605121940\",\"noteName\":\"词条简介\",\"noteText\":\"这里是词条的具体内容\",\"noteType\":\"text\",\"remark\":\"\",\"sort\":0,\"time\":\"2020-06-05 12:20:28\"}]";
        ArrayList<NoteBean> noteBeans = new ArrayGson().fromJsonList(notes, NoteBean.class);
        NoteBeanSqlUtil.getInstance().addList(noteBeans);

        String questions = "[{\"groupID\":\"\",\"groupName\":\"\",\"id\":5,\"imgPath\":\"\",\"isStart\":false,\"questionID\":\"20200605123548\",\"questionName\":\"客户问题1\",\"questionText\":\"APP文字提取功能还不错，希望可以直接选择照片识别文字\",\"questionType\":\"text\",\"remark\":\"\",\"sort\":0,\"time\":\"2020-06-05 12:36:42\"}]";
        ArrayList<QuestionBean> questionBeans = new ArrayGson().fromJsonList(questions, QuestionBean.class);
        QuestionBeanSqlUtil.getInstance().addList(questionBeans);

        List<TargetBean> targetBeans = new ArrayList<>();
        // targetBeans.size() is read before each add, so the six targets get sort values 0 through
        // 5 in the order written. Each URL holds a %s where the query goes.
        targetBeans.add(new TargetBean(null, "百度", "https://m.baidu.com/s?word=%s", "URL_BAIDU", targetBeans.size(), "", "", true));
        targetBeans.add(new TargetBean(null, "有道", "http://m.youdao.com/dict?q=%s", "URL_YOUDAO", targetBeans.size(), "", "", true));
        targetBeans.add(new TargetBean(null, "豆瓣", "https://m.douban.com/search/?query=%s", "URL_DOUBAN", targetBeans.size(), "", "", true));
        targetBeans.add(new TargetBean(null, "知乎", "https://www.zhihu.com/search?type=content&q=%s", "URL_ZHIHU", targetBeans.size(), "", "", true));
        targetBeans.add(new TargetBean(null, "淘宝", "https://s.taobao.com/search?q=%s", "URL_TAOBAO", targetBeans.size(), "", "", true));
        targetBeans.add(new TargetBean(null, "京东", "https://search.jd.com/Search?keyword=%s&enc=utf-8", "URL_JINGDONG", targetBeans.size(), "", "", true));
        TargetBeanSqlUtil.getInstance().addList(targetBeans);

        int sortT = 0;
        // sortT starts at 0 and goes up once per constant, so each RssTypeBean's sort equals its
        // enum constant's declaration position.
        for (RssData.XyType node : RssData.XyType.values()) {
            RssTypeBeanSqlUtil.getInstance().add(new RssTypeBean(null, node.getRssID(), node.getRssType(), node.getRssName(), node.getRssUrl(),
                    node.getRssIcon(), node.getRssDetail(), node.getFilter(), node.getSecondUrl(), sortT, node.isNormalData()));
            sortT++;
        }
    }

    /**
     * Each fragment is created once here and kept in a field, so switching tabs reuses the same
     * instance rather than building a new one.
     */
    private void setMenu() {
        mMyNewsFragment = new MyNewsFragment(this);
        mSettingFragment = new SettingFragment(this);

        MainActivityHelper.disableShiftMode(mNavigation);

        mNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.id_menu_search:
                                // commitAllowingStateLoss lets the swap go through even after the
                                // activity state has been saved, where a plain commit would throw.
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMyNewsFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_setting:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                                break;
                        }
                        // Returning true marks the tapped item as selected. Ids that match neither
                        // case are marked too, but the frame stays unchanged.
                        return true;
                    }
                });

        // This runs after the listener is set, so the listener fires and puts the news fragment in
        // the frame as the first screen.
        mNavigation.setSelectedItemId(R.id.id_menu_search);
    }

    /**
     * The Intent is built against the caller's context. FLAG_ACTIVITY_NEW_TASK lets that context
     * be a non-activity one. Any failure, such as no app handling the URI, is caught and only
     * printed, so callers get no signal. mIntent is overwritten on each call.
     */
    public void openWeb(Context mContext, String url) {
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(url));
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * GONE removes the bar from layout so the frame can take its space. Passing false restores it
     * as VISIBLE.
     */
    public void showFull(boolean need) {
        if (need) {
            mNavigation.setVisibility(View.GONE);
        } else {
            mNavigation.setVisibility(View.VISIBLE);
        }
    }
}
