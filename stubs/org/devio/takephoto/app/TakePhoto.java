// Stand-in for the photo-taking library's main interface (org.devio.takephoto), written from the app's callers.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {
    /** Picks up to limit images from the gallery. */
    void onPickMultiple(int limit);

    /** Takes a photo with the camera into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Crops imageUri into outPutUri; throws when no crop screen can be opened. */
    void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException;

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** The hosting activity hands its results on here. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
