/*
 * Picks one image from the camera or the gallery, as the "type" extra selects, and hands the saved
 * copy's path back through EditDialogUtil.mOnImgListener before closing, without showing the
 * image. TakePhoto drives the flow. OpenCamera or OpenPhone set up compression and options, then
 * the library calls takeSuccess, which re-saves the compressed image under a Ranking folder, named
 * after EditDialogUtil.mBeanID. Both static EditDialogUtil fields are read there, so they must be
 * set before this screen starts.
 */
package com.zenmeza.ranking.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.EditDialogUtil;
import com.zenmeza.ranking.Util.ImgUtil;
import com.zenmeza.ranking.Util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

public class ImgSaveActivity extends TakePhotoActivity {
    private static final String TAG = "ImgSaveActivity";
    /**
     * Created once by getTakePhoto and reused for the pick or capture.
     */
    private TakePhoto mTakePhoto;
    /**
     * The path passed to the listener, taken from the first saved copy in takeSuccess.
     */
    private String mImgPath;

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_img)
    PhotoView mIdImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_save);

        ButterKnife.bind(this);

        setTitle();

        // "camera" asks for the camera permission before capturing, and "pic" opens a single-image
        // picker; any other value starts neither and leaves the screen empty.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /***********************************图片选择**************************************/

    @Override
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // Calls are routed through the library's permission handling; the instance is built
            // once and kept.
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        List<String> pathList = new ArrayList<>();
        ArrayList<TImage> arrsList = result.getImages();
        if (arrsList != null && arrsList.size() > 0) {
            for (int ii = 0; ii < arrsList.size(); ii++) {
                String picPath = arrsList.get(ii).getCompressPath();
                if (!TextUtils.isEmpty(picPath)) {
                    // Copies are named by EditDialogUtil.mBeanID plus the index, so id 7 gives
                    // Ranking/7_0.jpg and a later pick for the same id reuses that file name.
                    File file = new File(Environment.getExternalStorageDirectory(), "/Ranking/" + EditDialogUtil.mBeanID + "_" + ii + ".jpg");//将要保存图片的路径
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Bitmap bm = BitmapFactory.decodeFile(picPath);
                    picPath = ImgUtil.saveBitmpToFile(bm, file);
                    pathList.add(picPath);
                }
            }
        }
        // Only the first copy is returned. If nothing was saved, the previous mImgPath is passed
        // on, which is null on a fresh screen.
        if (pathList.size() > 0) {
            mImgPath = pathList.get(0);
        }
        // The path goes back through the static listener rather than an activity result, and then
        // the screen closes.
        EditDialogUtil.mOnImgListener.edit(mImgPath);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failure is only logged and leaves this blank screen open.
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
        // Cancelling closes the screen without calling the listener.
        finish();
    }

    private void OpenPhone(int num) {
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        // num limits the selection; onCreate passes 1.
        getTakePhoto().onPickMultiple(num); // 最多可以选多少张
    }

    private void OpenCamera() {
        // Without the camera permission a warning is shown and nothing is captured.
        Acp.getInstance(this).request(new AcpOptions.Builder()                                  // 请求权限
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),

                new AcpListener() {                                                             // 接口回调
                    @Override
                    public void onGranted() {
                        try {
                            // The capture target takes a fresh TimeUtils id, separate from the
                            // mBeanID name that takeSuccess saves to later.
                            File file = new File(Environment.getExternalStorageDirectory(), "/Ranking/" + TimeUtils.createID() + ".jpg");//将要保存图片的路径
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            Uri imageUri = Uri.fromFile(file);
                            configCompress(getTakePhoto());
                            configTakePhotoOption(getTakePhoto());
                            getTakePhoto().onPickFromCapture(imageUri);
                        } catch (Exception ex) {
                            // Errors while preparing the capture are only printed.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        XYToast.warning(ImgSaveActivity.this, "缺少必要权限");
                    }
                });
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // The size cap is 800 * 1024 = 819200 bytes. maxPixel is the larger of MyApp's width and
        // height, such as 1920 for 1080 x 1920, and the raw file is not kept.
        int maxSize = 800 * 1024;
        int width = MyApp.mWidth;
        int height = MyApp.mHeight;
        int maxPixel = width >= height ? width : height;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(maxPixel).enableReserveRaw(false).create();
        takePhoto.onEnableCompress(config, false);
    }
}
