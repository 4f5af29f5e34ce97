/*
 * Builds two dialogs on top of LayoutDialogUtil.createDialog: a centred input box and a bottom
 * menu sheet. Each call creates a fresh dialog, fills its views, and wires the clicks to close it
 * and report through a callback interface before showing it. The singleton holds no per-dialog
 * state. The two public static fields are plain globals that keep their last value until
 * overwritten.
 */
package com.zenmeza.ranking.Util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmeza.ranking.R;

import java.util.List;

/**
 * 输入弹窗与底部菜单弹窗
 */
public class EditDialogUtil {

    /**
     * 正在编辑的条目ID；选图页按它给保存的图片命名
     */
    public static String mBeanID;
    /**
     * 选图页保存图片后回调图片路径
     */
    public static EditMethod mOnImgListener;

    /**
     * Created eagerly when the class loads; the private constructor prevents any other instance.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * 输入框弹窗。type 为 EditText 的 InputType（1 = 文本）；确定且输入不为空时回调并关闭。
     * isFloat 以悬浮窗显示（传入应用 Context 时需要）。
     */
    public void edit(Context context, int type, String title, String msg, String hint, String text,
                     final EditMethod editMethod, boolean isFloat) {
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.dialog_edit, false, isFloat);
        TextView titleView = dialog.findViewById(R.id.id_dialog_title);
        TextView msgView = dialog.findViewById(R.id.id_dialog_msg);
        final EditText editText = dialog.findViewById(R.id.id_dialog_edit);
        TextView cancelView = dialog.findViewById(R.id.id_dialog_cancel);
        TextView sureView = dialog.findViewById(R.id.id_dialog_sure);

        titleView.setText(title);
        msgView.setText(msg);
        // An empty or null message hides its line instead of leaving a blank gap.
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        editText.setInputType(type);
        editText.setHint(hint);
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            // Places the cursor after the prefilled text, for example at index 5 for "hello".
            editText.setSelection(text.length());
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed first, so "  ab " is passed on as "ab", and input
                // made only of spaces counts as empty.
                String input = editText.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    // Empty input only vibrates and leaves the dialog open.
                    ClickUtils.onlyVibrate(v.getContext());
                    return;
                }
                if (editMethod != null) {
                    editMethod.edit(input);
                }
                // The dialog is dismissed only after the callback returns. A null callback just
                // closes the dialog.
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            // Requests the keyboard as soon as the dialog opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    /**
     * 底部菜单弹窗，点击某行回调其位置。isFloat 以悬浮窗显示；hasCancel 显示“取消”行。
     */
    public void buttomMenuDialog(Context context, List<MenuBean> menuList, final OnMenuClickListener onMenuClickListener,
                                 boolean isFloat, boolean hasCancel) {
        // true selects the full-width bottom placement.
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.dialog_menu, true, isFloat);
        LinearLayout listLayout = dialog.findViewById(R.id.id_dialog_list);
        TextView cancelView = dialog.findViewById(R.id.id_dialog_cancel);
        cancelView.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A null list leaves only the cancel row, or an empty sheet when hasCancel is false.
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                // A final copy of the index, because the click listener can capture only final
                // locals. Each row reports its own position, so the third row reports 2.
                final int position = i;
                MenuBean bean = menuList.get(i);
                View item = View.inflate(dialog.getContext(), R.layout.item_menu, null);
                ImageView img = item.findViewById(R.id.id_menu_img);
                TextView name = item.findViewById(R.id.id_menu_name);
                // Resource ID 0 means no icon, so the image view is removed from the layout rather
                // than left blank.
                if (bean.getImg() != 0) {
                    img.setImageResource(bean.getImg());
                } else {
                    img.setVisibility(View.GONE);
                }
                name.setText(bean.getName());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes before the callback runs, so the callback can open
                        // another dialog without this one still showing.
                        dialog.dismiss();
                        if (onMenuClickListener != null) {
                            onMenuClickListener.click(position);
                        }
                    }
                });
                listLayout.addView(item);
            }
        }
        dialog.show();
    }

    /**
     * 菜单项：图标（0 为无图标）、名称、附带文字
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String text;

        public MenuBean(int img, String name, String text) {
            this.img = img;
            this.name = name;
            this.text = text;
        }

        public int getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Receives the trimmed, non-empty input from edit.
     */
    public interface EditMethod {
        void edit(String text);
    }

    /**
     * Receives the zero-based index into the list passed to buttomMenuDialog.
     */
    public interface OnMenuClickListener {
        void click(int position);
    }
}
