/*
 * Runs the three floating-button actions, all from the application context. Each action first
 * checks the overlay permission, because its dialogs are overlay windows. Without that permission
 * it opens the permission screen and stops. The word and question actions load every row of their
 * table into a bottom menu, and tapping a row copies its text. The reply action toggles a stored
 * flag and broadcasts the new value.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;
import android.content.Intent;

import com.lmiot.toastlibrary.XYToast;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.zenmeza.ranking.Activity.PermissionActivity;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.IsReplyBean;
import com.zenmeza.ranking.Bean.SQL.NoteBean;
import com.zenmeza.ranking.Bean.SQL.NoteBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.QuestionBean;
import com.zenmeza.ranking.Bean.SQL.QuestionBeanSqlUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮按钮的动作：词库、提问、回帖
 */
public class DoJobUtils {

    /**
     * 词库：列出所有词条，点击复制词条内容
     */
    public static void libMethod() {
        Context context = MyApp.getContext();
        if (!CheckUtil.checkOp(context)) {
            // "lib" goes in the flagName extra. replyMethod passes null, so its intent carries no
            // extra.
            gotoPermission(context, "lib");
            return;
        }
        List<EditDialogUtil.MenuBean> menuList = new ArrayList<>();
        for (NoteBean bean : NoteBeanSqlUtil.getInstance().searchAll()) {
            // Icon 0 makes the menu hide the image. The name is the visible row, and the note text
            // is what gets copied.
            menuList.add(new EditDialogUtil.MenuBean(0, bean.getNoteName(), bean.getNoteText()));
        }
        showCopyList(context, menuList);
    }

    /**
     * 提问：列出所有问题，点击复制问题内容
     */
    public static void questionMethod() {
        Context context = MyApp.getContext();
        if (!CheckUtil.checkOp(context)) {
            gotoPermission(context, "question");
            return;
        }
        List<EditDialogUtil.MenuBean> menuList = new ArrayList<>();
        for (QuestionBean bean : QuestionBeanSqlUtil.getInstance().searchAll()) {
            menuList.add(new EditDialogUtil.MenuBean(0, bean.getQuestionName(), bean.getQuestionText()));
        }
        showCopyList(context, menuList);
    }

    /**
     * 回帖：切换回帖模式并通知悬浮按钮
     */
    public static void replyMethod() {
        Context context = MyApp.getContext();
        if (!CheckUtil.checkOp(context)) {
            gotoPermission(context, null);
            return;
        }
        // Reads the stored value and inverts it, so a stored false becomes true. That value is
        // both saved and posted, so subscribers and later reads agree.
        boolean isReply = !DataUtil.getReply(context);
        DataUtil.setReply(context, isReply);
        EventBus.getDefault().post(new IsReplyBean(isReply));
    }

    private static void showCopyList(final Context context, final List<EditDialogUtil.MenuBean> menuList) {
        // isFloat is true because the context is the application. hasCancel adds the cancel row.
        // Position indexes menuList, the same list the rows were built from.
        EditDialogUtil.getInstance().buttomMenuDialog(context, menuList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                EditDialogUtil.MenuBean bean = menuList.get(position);
                ActionNormalSDK.getInstance().setCopyText(context, bean.getText());
                XYToast.success(context, "已复制：" + bean.getName());
            }
        }, true, true);
    }

    private static void gotoPermission(Context context, String flagName) {
        Intent intent = new Intent(context, PermissionActivity.class);
        if (flagName != null) {
            intent.putExtra("flagName", flagName);
        }
        // The application context is not an Activity, so starting a screen from it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
