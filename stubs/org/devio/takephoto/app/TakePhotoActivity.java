// Stand-in for the photo-taking library's base activity (org.devio.takephoto), written from the app's callers:
// the activity is the result listener and hands its activity results to getTakePhoto().
package org.devio.takephoto.app;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class TakePhotoActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {
    private static final String TAG = "TakePhotoActivity";
    private TakePhoto mTakePhoto;

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    /**
     * Unlike the library's activity, this one saves no state across recreation and passes on only
     * activity results, not permission results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
