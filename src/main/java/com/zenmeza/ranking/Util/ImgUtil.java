/*
 * Small image helpers that map a target type string to a drawable, rotate a bitmap, and write a
 * bitmap to a JPEG file.
 */
package com.zenmeza.ranking.Util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.zenmeza.ranking.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具
 */
public class ImgUtil {

    /**
     * 搜索引擎图标；其它类型（如新闻源）用应用图标
     */
    public static int getTargetImg(String type) {
        if (type == null) {
            // The null check comes first because switching on a null String throws
            // NullPointerException.
            return R.drawable.icon;
        }
        switch (type) {
            case "URL_BAIDU":
                return R.drawable.target_baidu;
            case "URL_YOUDAO":
                return R.drawable.target_youdao;
            case "URL_DOUBAN":
                return R.drawable.target_douban;
            case "URL_ZHIHU":
                return R.drawable.target_zhihu;
            case "URL_TAOBAO":
                return R.drawable.target_taobao;
            case "URL_JINGDONG":
                return R.drawable.target_jingdong;
            default:
                return R.drawable.icon;
        }
    }

    public static Bitmap rotateBitMap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Builds a new bitmap through the matrix with filtering on. A 90 degree turn swaps the
        // size, so 200x100 becomes 100x200.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存为JPEG，返回文件的绝对路径；失败返回null
     */
    public static String saveBitmpToFile(Bitmap bitmap, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting, and an existing file is overwritten.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including failing to open the file, returns null, so callers must check
            // for null before using the path.
            return null;
        }
    }
}
