/*
 * Builds the app's dialogs from layout resources. createDialog does the shared window setup and
 * returns a dialog that is not yet shown. showSureDialog, createBottomDailog and EditDialogUtil
 * fill in the views and show it. With isFloat set, the dialog becomes an overlay window, which
 * needs the draw-over-apps permission that CheckUtil.checkOp reports.
 */
package com.zenmeza.ranking.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenmeza.ranking.R;

/**
 * 布局弹窗：确认框、底部弹窗
 */
public class LayoutDialogUtil {

    /**
     * 确认框：确定 -> result(true)，取消 -> result(false)
     */
    public static void showSureDialog(Context context, String title, String msg, boolean showCancel, boolean showSure,
                                      String cancelText, String sureText, final OnResultClickListener onResultClickListener, boolean isFloat) {
        final Dialog dialog = createDialog(context, R.layout.dialog_sure, false, isFloat);
        TextView titleView = dialog.findViewById(R.id.id_dialog_title);
        TextView msgView = dialog.findViewById(R.id.id_dialog_msg);
        TextView cancelView = dialog.findViewById(R.id.id_dialog_cancel);
        TextView sureView = dialog.findViewById(R.id.id_dialog_sure);
        titleView.setText(title);
        msgView.setText(msg);
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        cancelView.setText(cancelText);
        sureView.setText(sureText);
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // Both buttons can be hidden. A touch outside or the back key then closes the dialog, and
        // that path calls no listener.
        sureView.setVisibility(showSure ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog before reporting, so the listener runs after
                // the dialog has begun closing.
                dialog.dismiss();
                if (onResultClickListener != null) {
                    onResultClickListener.result(false);
                }
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onResultClickListener != null) {
                    onResultClickListener.result(true);
                }
            }
        });
        dialog.show();
    }

    /**
     * 底部弹窗，已显示
     */
    public static Dialog createBottomDailog(Context context, int layoutId, boolean isFloat) {
        Dialog dialog = createDialog(context, layoutId, true, isFloat);
        // The dialog is already showing when returned, so the caller fills in the layout's views
        // and must dismiss it.
        dialog.show();
        return dialog;
    }

    /**
     * Builds (does not show) a dialog holding the layout: full width at the bottom, or 85% of
     * the screen width in the centre. isFloat makes it an overlay window, which a non-Activity
     * context (the application) needs.
     */
    static Dialog createDialog(Context context, int layoutId, boolean bottom, boolean isFloat) {
        Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Light_Dialog);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            if (bottom) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
            } else {
                // Centre dialogs take 85% of the screen width, so a 1080 px display gives 918 px.
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
                params.gravity = Gravity.CENTER;
            }
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (isFloat) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlay windows;
                    // older versions use TYPE_PHONE.
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }
            // The changed attributes are applied back so that the size, position and type take
            // effect.
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * Called once per button tap, after dismissal; an outside touch or the back key reports
     * nothing.
     */
    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
