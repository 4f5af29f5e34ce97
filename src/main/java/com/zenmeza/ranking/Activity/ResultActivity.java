/*
 * Shows a text result and an image path passed in by the launching Intent, lets the user edit the
 * text and stores it as a QuestionBean through QuestionBeanSqlUtil. onCreate reads the ID, image
 * path and text extras; onResume loads the image and fills the edit box. The title bar's menu
 * saves the trimmed text either as a new record, after a dialog collects a short text, or into the
 * record named by the passed ID. The buttons below copy, save to a file, show or hide the image,
 * or share that text.
 */
package com.zenmeza.ranking.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.SQL.QuestionBean;
import com.zenmeza.ranking.Bean.SQL.QuestionBeanSqlUtil;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ClickUtils;
import com.zenmeza.ranking.Util.EditDialogUtil;
import com.zenmeza.ranking.Util.FileUtils;
import com.zenmeza.ranking.Util.TimeUtils;

import java.io.File;
import java.util.UUID;

public class ResultActivity extends BaseActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_result)
    EditText mIdResult;
    @Bind(R.id.id_result_layout)
    ScrollView mIdResultLayout;
    @Bind(R.id.id_line)
    View mIdLine;
    @Bind(R.id.id_img)
    PhotoView mIdImg;
    @Bind(R.id.id_copy)
    TextView mIdCopy;
    @Bind(R.id.id_save)
    TextView mIdSave;
    @Bind(R.id.id_check)
    TextView mIdCheck;
    @Bind(R.id.id_share)
    TextView mIdShare;
    @Bind(R.id.id_layout02)
    LinearLayout mIdLayout02;

    /**
     * The three values come from the launching Intent's extras and are null when an extra is
     * absent.
     */
    private String mOCRResult;
    private String mQuestionID;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        setTitle();
        mIdImg.enable();
        mQuestionID = getIntent().getStringExtra("questionID");
        mImgPath = getIntent().getStringExtra("imgPath");
        mOCRResult = getIntent().getStringExtra("result");
        Log.d("mImgPath", "" + mImgPath);

    }

    private void setTitle() {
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
                ClickUtils.onlyVibrate(MyApp.getContext());
                final String saveResult = mIdResult.getText().toString().trim();
                // An empty or null question ID means the text has no stored record yet, so a new
                // one is created; otherwise the existing record is updated.
                if (TextUtils.isEmpty(mQuestionID)) {
                    //没有传入ID
                    EditDialogUtil.getInstance().edit(MyApp.getContext(), 1, "添加描述", "", "请输入简单描述", "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String editText) {
                            // The record is built only after the dialog returns its text, with a
                            // fresh ID from TimeUtils.createID, the type string type_ocr, the
                            // trimmed result and the image path; appending an empty string turns a
                            // null dialog text into the word null.
                            QuestionBean questionBean = new QuestionBean(null, TimeUtils.createID(), "type_ocr", editText + "", saveResult, mImgPath, "", "", 0, "", TimeUtils.getCurrentTime(), false);
                            QuestionBeanSqlUtil.getInstance().add(questionBean);
                            XYToast.success(MyApp.getContext(), "保存成功！");
                            finish();
                        }
                    }, true);
                } else {
                    //传入了ID
                    QuestionBean questionBean = QuestionBeanSqlUtil.getInstance().searchByID(mQuestionID);
                    // The edited text replaces the stored question text and is written back
                    // through the same add call used for new records.
                    questionBean.setQuestionText(saveResult);
                    QuestionBeanSqlUtil.getInstance().add(questionBean);
                    XYToast.success(MyApp.getContext(), "保存成功！");
                    finish();
                }

            }
        });
    }

    @OnClick({R.id.id_copy, R.id.id_save, R.id.id_check, R.id.id_share})
    public void onViewClicked(final View view) {
        ClickUtils.onlyVibrate(this);
        switch (view.getId()) {
            case R.id.id_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(mIdResult.getText().toString().trim());
                XYToast.success(MyApp.getContext(), "已复制到剪切板！");
                break;
            case R.id.id_save:
                // The parent folder is made first because mkdir creates only the last element of
                // the path and fails when its parent is missing.
                File folder = new File(Environment.getExternalStorageDirectory() + "/Ranking");
                if (!folder.exists()) {
                    folder.mkdir();
                }
                File saveFolder = new File(Environment.getExternalStorageDirectory() + "/Ranking/save");
                if (!saveFolder.exists()) {
                    saveFolder.mkdir();
                }

                String path = "保存位置:" + saveFolder.getAbsolutePath();
                // The save folder path is shown in the dialog; the typed name and the trimmed
                // result are handed to FileUtils.saveFile once it is confirmed.
                EditDialogUtil.getInstance().edit(this, 1, "保存到文件名称", path, "请输入要保存的名称", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String editText) {
                        FileUtils.saveFile(editText, mIdResult.getText().toString().trim());
                        XYToast.success(MyApp.getContext(), "保存成功!");
                    }
                }, false);

                break;
            case R.id.id_check:
                // The image and the line under it are hidden or shown together, based on the
                // image's current visibility.
                if (mIdImg.getVisibility() == View.VISIBLE) {
                    mIdImg.setVisibility(View.GONE);
                    mIdLine.setVisibility(View.GONE);
                } else {
                    mIdImg.setVisibility(View.VISIBLE);
                    mIdLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_share:
                shareText(mIdResult.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the text as plain text through the system chooser, so the user picks the receiving
     * app.
     */
    private void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to)));
    }

    /**
     * A fresh random signature makes Glide's cache key differ on every resume, so the image file
     * is read again instead of being served from cache. The edit box is also reset to the passed
     * result each time, replacing any edits made before the screen was left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //设置图片
        Glide.with(this).load(mImgPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);
        //设置文本内容
        mIdResult.setText(mOCRResult == null ? "" : mOCRResult);
    }

}
