/*
 * Gets one photo from the camera or the gallery, as the "type" extra selects, shows it in a
 * zoomable view, and lets the user rotate it, crop it or send it for text recognition. TakePhoto
 * calls back into takeSuccess, which re-saves the compressed image under a Ranking folder on
 * external storage and keeps that copy's path in mImgPath. Every later button works on that file.
 * Recognition results arrive either through the OCRSDK callback or as an EventBus
 * BaiDuOCRTextBean, and both paths end in showResult, which opens ResultActivity.
 */
package com.zenmeza.ranking.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.xiaoyi.ocrlibrary.OCRSDK;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.OCR.BaiDuOCRTextBean;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ClickUtils;
import com.zenmeza.ranking.Util.ImgUtil;
import com.zenmeza.ranking.Util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgActivity extends TakePhotoActivity {
    private static final String TAG = "ImgActivity";
    /**
     * Created lazily by getTakePhoto and reused for every pick, capture and crop.
     */
    private TakePhoto mTakePhoto;
    /**
     * Path of the working image copy, set by takeSuccess and read by the rotate, crop and OCR
     * buttons; it is null until the first successful pick.
     */
    private String mImgPath;


    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_img)
    PhotoView mIdImg;
    @Bind(R.id.id_ocr)
    TextView mIdOcr;
    @Bind(R.id.id_rotate)
    TextView mIdRotate;
    @Bind(R.id.id_cut)
    TextView mIdCut;
    @Bind(R.id.id_layout01)
    LinearLayout mIdLayout01;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);

        ButterKnife.bind(this);

        // Registration lets onMessageEvent receive posted BaiDuOCRTextBean events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        setTitle();

        // "camera" starts a capture after a permission request, and "pic" opens the picker for a
        // single image; any other value starts neither.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "camera":
                OpenCamera();
                break;
            case "pic":
                OpenPhone(1);
                break;
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
    }

    @OnClick({R.id.id_ocr, R.id.id_rotate, R.id.id_cut})
    public void onViewClicked(View view) {
        // Every button first gives haptic feedback, then dispatches on the tapped view's id.
        ClickUtils.onlyVibrate(this);
        switch (view.getId()) {
            case R.id.id_ocr:
                // The loading dialog stays up until showResult hides it.
                LmiotDialog.show(this, "识别中……");
                OCRSDK.getInstance().startOCR(this, mImgPath, new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String msg) {
                        showResult(msg);
                    }
                });
                break;
            case R.id.id_rotate:
                // Rotation rewrites the file in place: it decodes the file, turns it 90 degrees
                // and saves it back to the same path, so each tap adds another quarter turn.
                Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
                bitmap = ImgUtil.rotateBitMap(bitmap, 90);
                ImgUtil.saveBitmpToFile(bitmap, new File(mImgPath));
                // A fresh random signature on each load stops Glide from serving its cached copy
                // for the unchanged path, so the rotated pixels are shown.
                Glide.with(this).load(mImgPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);
                break;
            case R.id.id_cut:
                try {
                    // Source and output Uri are the same file, so the crop writes over the working
                    // image; setWithOwnCrop(false) means the library's built-in cropper is not
                    // used.
                    Uri imageUri = Uri.fromFile(new File(mImgPath));
                    getTakePhoto().onCrop(imageUri, imageUri, getCropOptions());
                } catch (TException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 百度OCR返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaiDuOCRTextBean event) {
        // Each recognised line is followed by a newline, and trim drops the last one, so the words
        // "A" and "B" give "A\nB".
        StringBuffer sb = new StringBuffer();
        for (BaiDuOCRTextBean.DataBean.WordsResultBean word : event.getData().getWords_result()) {
            sb.append(word.getWords()).append("\n");
        }
        showResult(sb.toString().trim());
    }

    /**
     * Hides the loading dialog; ResultActivity receives the image path under "imgPath" and the
     * recognised text under "result".
     */
    private void showResult(String msg) {
        XYToast.success(MyApp.getContext(), "识别成功!");
        LmiotDialog.hidden();
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("imgPath", mImgPath);
        intent.putExtra("result", msg);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /***********************************图片选择**************************************/

    @Override
    public TakePhoto getTakePhoto() {
        // The TakePhotoImpl is routed through the library's permission handling via
        // TakePhotoInvocationHandler, built once and then kept.
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        List<String> pathList = new ArrayList<>();
        ArrayList<TImage> arrsList = result.getImages();
        // Each non-empty compressed path is decoded and re-saved under Ranking with a new id plus
        // its list index, so two images end in _0.jpg and _1.jpg. Images without a compressed path
        // are skipped.
        if (arrsList != null && arrsList.size() > 0) {
            for (int ii = 0; ii < arrsList.size(); ii++) {
                String picPath = arrsList.get(ii).getCompressPath();
                if (!TextUtils.isEmpty(picPath)) {
                    File file = new File(Environment.getExternalStorageDirectory(), "/Ranking/" + TimeUtils.createID() + "_" + ii + ".jpg");//将要保存图片的路径
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Bitmap bm = BitmapFactory.decodeFile(picPath);
                    picPath = ImgUtil.saveBitmpToFile(bm, file);
                    pathList.add(picPath);
                }
            }
        }
        // Only the first copy becomes the working image. If nothing was saved, mImgPath keeps its
        // previous value and that image is loaded again.
        if (pathList.size() > 0) {
            mImgPath = pathList.get(0);
        }
        Glide.with(this).load(mImgPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick is only logged, and the screen stays open with the previous image, if
        // there is one.
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
        // Cancelling closes the whole screen, even when an earlier image is loaded.
        finish();
    }

    private void OpenPhone(int num) {
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        // num caps how many images may be picked; onCreate passes 1.
        getTakePhoto().onPickMultiple(num); // 最多可以选多少张
    }

    private void OpenCamera() {
        // Capture starts only after the camera permission is granted. A denial shows a warning and
        // leaves the screen open with no image.
        Acp.getInstance(this).request(new AcpOptions.Builder()                                  // 请求权限
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),

                new AcpListener() {                                                             // 接口回调
                    @Override
                    public void onGranted() {
                        try {
                            // The camera writes to a new file named by TimeUtils.createID();
                            // takeSuccess later saves a compressed copy under a different name.
                            File file = new File(Environment.getExternalStorageDirectory(), "/Ranking/" + TimeUtils.createID() + ".jpg");//将要保存图片的路径
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            Uri imageUri = Uri.fromFile(file);
                            configCompress(getTakePhoto());
                            configTakePhotoOption(getTakePhoto());
                            getTakePhoto().onPickFromCapture(imageUri);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning(ImgActivity.this, "缺少必要权限");
                    }
                });
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery and asks it to correct the image orientation.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // Compression is capped at 800 * 1024 = 819200 bytes, with the longer screen side as the
        // pixel limit, so a 1080 x 1920 screen gives maxPixel 1920. The raw file is not kept and
        // no compress dialog is shown.
        int maxSize = 800 * 1024;
        int width = MyApp.mWidth;
        int height = MyApp.mHeight;
        int maxPixel = width >= height ? width : height;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(maxPixel).enableReserveRaw(false).create();
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Only the choice of cropper is set here; no aspect ratio or output size is given.
        builder.setWithOwnCrop(false);
        return builder.create();
    }
}
