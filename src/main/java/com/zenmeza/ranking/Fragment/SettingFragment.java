/*
 * Runs a settings screen that shows the device model and identifier, the app version and a profile
 * picture, with rows for feedback mail, sharing, an upgrade check, a permission page, two web
 * pages and exit. onCreateView inflates and binds the layout, onResume refreshes the version and
 * the picture, and onViewClicked dispatches each tap by view id. A new picture comes from a bottom
 * menu that leads to the gallery (request 1001) or the camera (request 1008). onActivityResult
 * then starts a square crop that writes a JPEG under /Ranking, named after the device identifier,
 * which showUserImg reads back. mContext is the host reference shared by the instance methods.
 */
package com.zenmeza.ranking.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lmiot.toastlibrary.XYToast;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.bugly.beta.Beta;
import com.yalantis.ucrop.UCrop;
import com.zenmeza.ranking.Activity.PermissionActivity;
import com.zenmeza.ranking.Activity.WebViewActivity;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.R;
import com.zenmeza.ranking.Util.ClickUtils;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.EditDialogUtil;
import com.zenmeza.ranking.Util.LayoutDialogUtil;
import com.zenmeza.ranking.Util.PhoneUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Created through the Context constructor: every method below reads mContext. A fragment that the
 * system restores through the no-argument constructor takes its host in onCreateView.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    private static final String TAG = "SettingFragment";
    /**
     * These view fields are filled by the generated binder in onCreateView and set to null again
     * in onDestroyView.
     */
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_nickname)
    TextView mIdNickname;
    @Bind(R.id.id_userid)
    TextView mIdUserid;
    @Bind(R.id.id_user_layout)
    PercentLinearLayout mIdUserLayout;
    @Bind(R.id.id_settiing_main)
    RelativeLayout mIdSettiingMain;
    @Bind(R.id.id_bt_quetion)
    LinearLayout mIdBtQuetion;
    @Bind(R.id.id_bt_share)
    LinearLayout mIdBtShare;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_server_text)
    TextView mIdServerText;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;
    @Bind(R.id.id_permission)
    LinearLayout mIdPermission;
    /**
     * Root view of the last inflation, kept across view recreations.
     */
    private View mView;
    private Context mContext;
    private Intent mIntent;
    /**
     * Stream opened on the camera photo while onActivityResult decodes it.
     */
    private FileInputStream mInputStream;
    /**
     * Carries the camera output path from the permission callback across the external camera
     * activity to onActivityResult.
     */
    private String mFilePath;

    @SuppressLint("ValidFragment")
    public SettingFragment() {
    }

    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        // A previous root still attached to a parent is detached before a new one is inflated.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        mView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come before any field access below, or the bound views are still null.
        ButterKnife.bind(this, mView);
        mIdNickname.setText(PhoneUtil.getModel());
        // Every "ranking" substring is removed for display only, while the long press copies the
        // unmodified value, so the shown and copied texts can differ.
        mIdUserid.setText(PhoneUtil.getIMEI(mContext).replace("ranking", ""));

        mIdUserid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClickUtils.onlyVibrate(mContext);
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(PhoneUtil.getIMEI(mContext));
                XYToast.success(MyApp.getContext(), getString(R.string.cp));
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });

        // When DataUtil.isGDT is set, the service-agreement row and its divider are hidden, and so
        // cannot be tapped.
        if(DataUtil.isGDT){
            mIdServer.setVisibility(View.GONE);
            mIdServerLine.setVisibility(View.GONE);
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // getVersion returns an empty string on failure, so the text then shows only the prefix.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());

        // The picture is reloaded on every resume, so a newly cropped file shows once the user
        // returns from the crop screen.
        showUserImg();
    }

    private void showUserImg(){
        // The path must match the crop destination used in onActivityResult.
        File file = new File(Environment.getExternalStorageDirectory()+"/Ranking" , PhoneUtil.getIMEI(mContext)+"userImg.jpg");
        if(file.exists()){
            // The image is decoded subsampled toward 200x200 to keep the bitmap small.
            Bitmap bitmap = decodeSampledBitmapFromFile(file.getAbsolutePath() , 200 , 200);
            mImgUserLogo.setImageBitmap(bitmap);
        }else{
            // With no saved picture, the bundled icon is shown.
            Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
        }
    }
    /**
     * Decodes in two passes: the first reads only the size into options, and the second decodes
     * with a sample factor taken from the smaller of the height and width ratios. For a 1000x800
     * file and 200x200, heightRatio is round(4.0)=4 and widthRatio is round(5.0)=5, so
     * inSampleSize is 4 and the result is about 250x200. Because the ratios are rounded, a 300x300
     * file gives round(1.5)=2 and comes out at 150x150, below the request.
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        // 首先不加载图片,仅获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Stays 1, meaning full size, when the image already fits within the requested size.
        int inSampleSize = 1;
        // 当inJustDecodeBounds设置为true时,不会加载图片仅获取图片尺寸信息
        options.inJustDecodeBounds = true;
        // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
        BitmapFactory.decodeFile(pathName, options);

        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 计算inSampleSize,取宽高缩放比中较小的一个
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        // 当inJustDecodeBounds设置为false时,BitmapFactory.decode...就会返回图片对象了
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * One handler serves all eight clickable views and branches on the view id.
     */
    @OnClick({R.id.id_bt_quetion, R.id.id_bt_share, R.id.id_bt_update, R.id.id_permission, R.id.id_server, R.id.id_private, R.id.id_bt_exit, R.id.img_user_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_share:
                shareapk();
                break;
            case R.id.id_bt_update:
                // The upgrade check is handed to the Beta SDK.
                Beta.checkUpgrade();
                break;
            case R.id.id_permission:
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "https://36kr.com/p/742813763478661");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // The app exits only when the user confirms in the dialog; cancelling does
                // nothing.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure)
                            MyApp.getInstance().exit();
                    }
                }, false);
                break;
            case R.id.img_user_logo:
                setUserImg();
                break;
        }
    }

    /**
     * Builds a mail intent whose subject carries the app version and whose body carries the brand
     * and model. If no app can handle it, startActivity throws, and the catch shows a warning
     * toast instead.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String text = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n" + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);
        } catch (Exception e) {
            XYToast.warning(mContext, getString(R.string.pnsp));
            e.printStackTrace();
        }

    }

    /**
     * Sends a plain-text link through a chooser, so the user always picks the target app.
     */
    private void shareapk() {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");
        it.setType("text/plain");
        startActivity(Intent.createChooser(it, getString(R.string.share_to)));
    }


    /**
     * Reads the versionName of this app's own package, or returns an empty string if the lookup
     * throws.
     */
    private String getVersion() {
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();

            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so code that touches them must run only while the
        // view exists.
        ButterKnife.unbind(this);
    }

    /**
     * Shows a two-entry bottom menu: position 0 opens the gallery and position 1 opens the camera.
     */
    private void setUserImg(){
        List<EditDialogUtil.MenuBean> menuList = new ArrayList<>();
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册" , null));
        menuList.add(new EditDialogUtil.MenuBean(R.drawable.chose_camera, "前往拍照" , null));
        EditDialogUtil.getInstance().buttomMenuDialog(mContext, menuList, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position){
                    case 0://gallery
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");
                        // Request code 1001 is matched in onActivityResult to the gallery branch.
                        startActivityForResult(mIntent, 1001);
                        break;
                    case 1://camera
                        // The camera permission is requested first, and the capture starts only in
                        // onGranted.
                        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),new AcpListener() {
                            @Override
                            public void onGranted() {
                                try {
                                    //指定存储路径，这里指定的是SD卡根目录下photo.png
                                    mFilePath = Environment.getExternalStorageDirectory().getPath();
                                    // The full-size photo is written to photo.png at the external
                                    // storage root, and the path is kept in mFilePath for
                                    // onActivityResult.
                                    mFilePath = mFilePath + "/"+ "photo.png";
                                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri = Uri.fromFile(new File(mFilePath));
                                    //指定存储路径，这样就可以保存原图了
                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // Request code 1008 is matched in onActivityResult to the
                                    // camera branch.
                                    startActivityForResult(mIntent, 1008);
                                } catch (Exception activityNotFoundException) {
                                    activityNotFoundException.printStackTrace();
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions) {
                                XYToast.warning(mContext , "缺少必要权限");
                            }
                        });
                        break;
                }
            }
        } , false , false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture never reaches the crop step.
        if(resultCode==Activity.RESULT_CANCELED)
            return;
        try {
            Uri proxyUri = null;
            if (requestCode == 1001) {
                try {

                    // The picked image's Uri comes from the result intent; if data is null, the
                    // inner catch logs the exception.
                    Uri uri = data.getData();
                    // mkdir creates only the last level of the path, so the storage root must
                    // already exist.
                    File file = new File(Environment.getExternalStorageDirectory()+"/Ranking");
                    if(!file.exists()){
                        file.mkdir();
                    }
                    UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/Ranking", PhoneUtil.getIMEI(mContext)+"userImg.jpg")))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .start((Activity) mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1008) {//camera
                try {
                    // Reads back the full-size photo that the camera wrote to mFilePath.
                    mInputStream = new FileInputStream(mFilePath);
                    Bitmap bitmap = BitmapFactory.decodeStream(mInputStream);
                    // The bitmap is copied into the media store, and the returned content Uri
                    // becomes the crop source.
                    String filepath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);
                    proxyUri = Uri.parse(filepath);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    File file = new File(Environment.getExternalStorageDirectory()+"/Ranking");
                    if(!file.exists()){
                        file.mkdir();
                    }
                    UCrop.of(proxyUri, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/Ranking", PhoneUtil.getIMEI(mContext)+"userImg.jpg")))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .start((Activity)mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
