// Stand-in for the photo-taking library's worker (org.devio.takephoto), written from the app's callers:
// opens the system gallery, camera or crop screen, copies picked images into the app's cache, scales and
// compresses them per CompressConfig and reports to the TakeResultListener.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK = 0x3101;
    private static final int REQUEST_CAPTURE = 0x3102;
    private static final int REQUEST_CROP = 0x3103;

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig;
    private TakePhotoOptions mOptions = new TakePhotoOptions.Builder().create();
    private int mLimit = 1;
    private Uri mOutPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        // The system picker is used whether or not the options ask for an own gallery.
        mLimit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        // Unlike the library, which turns this Uri into a FileProvider Uri on Android N and later,
        // this stub hands the Uri to the camera as given.
        mOutPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException {
        // Always the system crop screen; there is no own crop screen here.
        mOutPutUri = outPutUri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            throw new TException("没有可用的裁剪程序");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Compression runs at once on the calling thread, so no progress dialog is shown.
        mCompressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        mOptions = options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) {
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        // Raw files that may go once compressed: cache copies and camera or crop outputs, never a picked file.
        ArrayList<Boolean> ownRaw = new ArrayList<>();
        if (resultCode == Activity.RESULT_CANCELED) {
            mListener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeFail(new TResult(images), "操作失败");
            return;
        }
        try {
            if (requestCode == REQUEST_PICK) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data != null && data.getData() != null) {
                    uris.add(data.getData());
                }
                for (int i = 0; i < uris.size() && i < mLimit; i++) {
                    images.add(new TImage(toPath(uris.get(i), "pick_" + i)));
                    ownRaw.add(!"file".equals(uris.get(i).getScheme()));
                }
            } else if (mOutPutUri != null) {
                images.add(new TImage(toPath(mOutPutUri, "take")));
                ownRaw.add(true);
            }
        } catch (IOException e) {
            mListener.takeFail(new TResult(images), "读取图片失败:" + e.getMessage());
            return;
        }
        TResult result = new TResult(images);
        if (images.isEmpty()) {
            mListener.takeFail(result, "没有获取到图片");
            return;
        }
        if (mCompressConfig != null) {
            for (int i = 0; i < images.size(); i++) {
                TImage image = images.get(i);
                String path;
                try {
                    path = compress(image.getOriginalPath(), i);
                } catch (IOException e) {
                    path = null;
                }
                if (path == null) {
                    mListener.takeFail(result, "图片压缩失败");
                    return;
                }
                image.setCompressPath(path);
                if (!mCompressConfig.isEnableReserveRaw() && ownRaw.get(i)) {
                    new File(image.getOriginalPath()).delete();
                }
            }
        }
        mListener.takeSuccess(result);
    }

    private void start(Intent intent, int requestCode) {
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(new TResult(new ArrayList<TImage>()), "没有可用的程序");
        }
    }

    /**
     * A file Uri is used as it is; any other Uri is copied into the cache so the image has a path.
     */
    private String toPath(Uri uri, String name) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(cacheDir(), name + "_" + System.currentTimeMillis() + ".jpg");
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }

    /**
     * Scales the image so its longer side is at most maxPixel, then lowers the JPEG quality until
     * it is at most maxSize bytes. Returns the compressed file, or null when the image cannot be decoded.
     */
    private String compress(String path, int index) throws IOException {
        int maxPixel = mCompressConfig.getMaxPixel();
        int maxSize = mCompressConfig.getMaxSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxPixel > 0 && longer / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && side > maxPixel) {
            float scale = (float) maxPixel / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        if (mOptions.isCorrectImage()) {
            bitmap = correct(bitmap, path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(cacheDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return file.getPath();
    }

    /**
     * Turns the bitmap upright per the EXIF orientation of the file it came from.
     */
    private Bitmap correct(Bitmap bitmap, String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private File cacheDir() {
        File dir = new File(mActivity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return dir;
    }
}
