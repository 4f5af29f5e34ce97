/*
 * Opens ImgActivity from the application context with type "camera", which sends the image screen
 * straight into taking a photo. The new-task flag is needed because the application context is not
 * an Activity.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;
import android.content.Intent;

import com.zenmeza.ranking.Activity.ImgActivity;
import com.zenmeza.ranking.App.MyApp;

public class OCRUtils {

    /**
     * 拍照后裁剪识别：打开图片页并直接进入拍照
     */
    public static void startCutAndOCR() {
        Context context = MyApp.getContext();
        Intent intent = new Intent(context, ImgActivity.class);
        intent.putExtra("type", "camera");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
