/*
 * Robolectric tests for the image-to-text screens and the things that open them. Blank JPEGs of
 * chosen sizes are fed in as camera shots, picks and crops. Decoding a file's width and height
 * then shows which image the app kept, rotated or cropped. Helpers answer pickers and dialogs as a
 * user would and read back the clipboard, started intents and vibration; each test calls
 * AppDriver.prepare first. Later tests cover shaking, a broadcast, a key click and the float
 * buttons.
 */
package com.zenmeza.ranking;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.xiaoyi.sensorlibrary.Speed.SpeedSensorBean;
import com.yhao.floatwindow.FloatUtil;
import com.zenmeza.ranking.Activity.ImgActivity;
import com.zenmeza.ranking.Activity.ImgSaveActivity;
import com.zenmeza.ranking.Activity.PermissionActivity;
import com.zenmeza.ranking.Activity.ResultActivity;
import com.zenmeza.ranking.App.MyApp;
import com.zenmeza.ranking.Bean.SQL.NoteBean;
import com.zenmeza.ranking.Bean.SQL.NoteBeanSqlUtil;
import com.zenmeza.ranking.Bean.SQL.QuestionBean;
import com.zenmeza.ranking.Bean.SQL.QuestionBeanSqlUtil;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.EditDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageTextTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's folder on external storage, where copied images and saved texts end up.
     */
    final File ranking = new File(Environment.getExternalStorageDirectory(), "Ranking");

    static byte[] jpeg(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the dimensions are checked, so the blank pixels and the quality do not matter.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static void write(String path, int w, int h) throws Exception {
        Files.write(new File(path).toPath(), jpeg(w, h));
    }

    static String size(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Gives for example "40x20"; a file that cannot be decoded makes this throw on a null
        // bitmap.
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    // Answers the picker with a w x h image, or cancels it when w is 0.
    Activity pick(Class<? extends Activity> cls, int w, int h) throws Exception {
        // Type "pic" makes the screen open a content picker instead of the camera, as the next
        // assert confirms.
        Activity activity = Robolectric.buildActivity(cls, new Intent().putExtra("type", "pic")).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri uri = Uri.parse("content://media/1");
        if (w > 0) {
            // With w at 0 no stream is registered, and the cancelled result never reads the URI.
            shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg(w, h)));
        }
        shadowOf(activity).receiveResult(picker, w > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(uri));
        // Runs what the result handling posted before the caller checks.
        AppDriver.idle();
        return activity;
    }

    static boolean shows(Activity activity) throws Exception {
        ImageView view = activity.findViewById(R.id.id_img);
        // Waits up to 3 s, since the image may be set after posted or background work.
        return AppDriver.await(() -> view.getDrawable() != null, 3000);
    }

    static void answer(String text) {
        // Uses the newest dialog, so call this right after the action that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_dialog_edit)).setText(text);
        dialog.findViewById(R.id.id_dialog_sure).performClick();
    }

    String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void click(Activity activity, int id) {
        // Runs pending work first, so the view is ready and earlier clicks have finished.
        AppDriver.idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void imgActivityCapturesRotatesCropsAndRecognises() throws Exception {
        AppDriver.prepare();
        Activity activity = Robolectric.buildActivity(ImgActivity.class, new Intent().putExtra("type", "camera")).setup().get();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The app tells the camera where to write through EXTRA_OUTPUT; the test writes a 40x20
        // JPEG there as the shot.
        write(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 40, 20);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(shows(activity));
        // The shown image is a copy in the Ranking folder, and later steps change and check that
        // copy.
        String copy = ranking.listFiles()[0].getPath();

        click(activity, R.id.id_rotate);
        // A quarter turn swaps the sides: 40x20 becomes 20x40.
        assertEquals("20x40", size(copy));

        click(activity, R.id.id_cut);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop is asked to work on the copy itself.
        assertEquals(Uri.fromFile(new File(copy)), crop.getData());
        // The test writes the crop's output into the copy, as a cropping app would.
        write(copy, 10, 8);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        click(activity, R.id.id_ocr);
        assertEquals("识别中……", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Recognition yields an empty text in this test; the assert pins that the result screen
        // gets an empty string.
        assertEquals("", result.getStringExtra("result"));
        // 10x8 shows that the screen sent on the cropped copy, not the original shot.
        assertEquals("10x8", size(result.getStringExtra("imgPath")));
    }

    @Test
    public void imgActivityShowsAPickedImageAndClosesOnCancel() throws Exception {
        AppDriver.prepare();
        assertTrue(shows(pick(ImgActivity.class, 30, 12)));
        // The copy keeps the picked size.
        assertEquals("30x12", size(ranking.listFiles()[0].getPath()));
        // Cancelling the picker closes the screen.
        assertTrue(pick(ImgActivity.class, 0, 0).isFinishing());
    }

    @Test
    public void resultActivityCopiesSavesTogglesAndShares() throws Exception {
        AppDriver.prepare();
        String img = app.getCacheDir() + "/r.jpg";
        write(img, 8, 8);
        Activity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("imgPath", img).putExtra("result", "识别文本")).setup().get();
        // The recognised text arrives in the "result" extra and is shown for editing.
        assertEquals("识别文本", ((EditText) activity.findViewById(R.id.id_result)).getText().toString());
        assertTrue(shows(activity));

        click(activity, R.id.id_copy);
        assertEquals("识别文本", clip());

        click(activity, R.id.id_save);
        answer("笔记");
        // Read as UTF-8 to check that the Chinese text survives the save.
        assertEquals("识别文本", new String(Files.readAllBytes(new File(ranking, "save/笔记.txt").toPath()), "UTF-8"));

        click(activity, R.id.id_check);
        // The check button hides the image and its divider, leaving only the text.
        assertEquals(View.GONE, activity.findViewById(R.id.id_img).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_line).getVisibility());

        click(activity, R.id.id_share);
        // Share starts a chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("识别文本", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    static Activity saveFromMenu(Intent intent) {
        Activity activity = Robolectric.buildActivity(ResultActivity.class, intent.putExtra("imgPath", "/i.jpg")).setup().get();
        ((ViewGroup) activity.findViewById(R.id.id_yideng168_title_bar)).getChildAt(2).performClick();
        return activity;
    }

    @Test
    public void resultMenuAddsAnOcrQuestionOrUpdatesTheGivenOne() throws Exception {
        AppDriver.prepare();
        Activity activity = saveFromMenu(new Intent().putExtra("result", "新问题"));
        answer("描述");
        QuestionBean q = QuestionBeanSqlUtil.getInstance().searchAll().get(0);
        // One string compare checks type, name, text and image path together: type_ocr, the dialog
        // answer, the result text and the given path.
        assertEquals("type_ocr 描述 新问题 /i.jpg", q.getQuestionType() + " " + q.getQuestionName() + " " + q.getQuestionText() + " " + q.getImgPath());
        assertTrue(activity.isFinishing());

        // With a questionID the screen updates that question's text and finishes without asking
        // for a name.
        assertTrue(saveFromMenu(new Intent().putExtra("questionID", q.getQuestionID()).putExtra("result", "改过")).isFinishing());
        assertEquals("改过", QuestionBeanSqlUtil.getInstance().searchByID(q.getQuestionID()).getQuestionText());
    }

    @Test
    public void imgSaveActivityHandsOnTheCopyOrClosesOnCancel() throws Exception {
        AppDriver.prepare();
        List<String> paths = new ArrayList<>();
        // Static fields on EditDialogUtil carry the bean ID and the listener that receives the
        // saved path.
        EditDialogUtil.mBeanID = "b1";
        EditDialogUtil.mOnImgListener = paths::add;
        assertTrue(pick(ImgSaveActivity.class, 0, 0).isFinishing());
        // Cancelling hands nothing to the listener.
        assertTrue(paths.isEmpty());
        assertTrue(pick(ImgSaveActivity.class, 6, 9).isFinishing());
        // The copy is named from the bean ID: b1 gives b1_0.jpg in Ranking.
        assertEquals(new File(ranking, "b1_0.jpg").getPath(), paths.get(0));
        assertEquals("6x9", size(paths.get(0)));
    }

    Intent next() {
        AppDriver.idle();
        // null when the app started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    long vibrated() {
        // Length in milliseconds of the vibration the app asked for.
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    static void assertCapture(Intent intent) {
        // Class and type are joined so one assert checks both.
        assertEquals(ImgActivity.class.getName() + " camera", intent.getComponent().getClassName() + " " + intent.getStringExtra("type"));
    }

    @Test
    public void shakeVibratesSoundsAndOpensCaptureButNotOnOneAxisNorTwiceWithin2s() throws Exception {
        AppDriver.prepare();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each player the app creates, so the sounds can be counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // This reading does not open the capture screen.
        EventBus.getDefault().post(new SpeedSensorBean(30, 15.9f, -15));
        assertNull(next());
        // This reading opens capture, vibrates 50 ms and starts one sound.
        EventBus.getDefault().post(new SpeedSensorBean(-18, 16.5f, 3));
        assertCapture(next());
        assertEquals(50, vibrated());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // A third shake right after is ignored: nothing starts and no second player is made.
        EventBus.getDefault().post(new SpeedSensorBean(16, 16, 16));
        assertNull(next());
        assertEquals(1, players.size());
    }

    @Test
    public void ocrBroadcastOpensCaptureAndAKeyClickStopsShaking() throws Exception {
        AppDriver.prepare();
        // The app answers this broadcast action by opening the capture screen.
        app.sendBroadcast(new Intent("com.xiaoyi.ranking_ocr"));
        assertCapture(next());
        // isRunning is set so the key click has something to stop; the click clears it, and a 50
        // ms vibration is checked.
        SDK.isRunning = true;
        EvenSDK.getInstance().onKeyClick(new KeyClickBean());
        assertFalse(SDK.isRunning);
        assertEquals(50, vibrated());
    }

    /** The next start after the user turned the float buttons on, placed them and allowed overlays. */
    public static class KeptFloatsApp extends MyApp {
        @Override
        public void onCreate() {
            // Each float's flag and place are stored before super.onCreate, so the app finds them
            // when it starts.
            for (String tag : new String[]{"floatViewLib", "floatViewReply", "floatViewQuestion"}) {
                FloatUtil.setShowFlow(this, tag, true);
                // x is the tag length and y is twice that: floatViewLib gives 12 and 24.
                FloatUtil.setFloatX(this, tag.length(), tag);
                FloatUtil.setFloatY(this, tag.length() * 2, tag);
            }
            // Overlays are allowed so the floats can be added at start.
            ShadowSettings.setCanDrawOverlays(true);
            super.onCreate();
        }
    }

    String chooseFirst() {
        AppDriver.idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list)).getChildAt(0).performClick();
        return clip();
    }

    static int background(View reply) {
        AppDriver.idle();
        // The drawable resource the background came from, so the red and normal states can be told
        // apart.
        return shadowOf(reply.findViewById(R.id.id_img).getBackground()).getCreatedFromResId();
    }

    @Test
    @Config(application = KeptFloatsApp.class)
    public void floatButtonsShowAtTheirPlacesAndRunTheirJobs() throws Exception {
        AppDriver.prepare();
        // Windows the app added through the window manager, in the order added: lib, reply,
        // question.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = 0; i < 3; i++) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) views.get(i).getLayoutParams();
            // x + y = 3 × the tag length, which is 12, 14 and 17 for floatViewLib, floatViewReply
            // and floatViewQuestion.
            assertEquals(new int[]{12, 14, 17}[i] * 3, params.x + params.y);
        }
        // One note and one question, so each list dialog has a first entry to copy.
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n1", "text", "词条", "词条内容", "", "", "", 0, "", "", false));
        QuestionBeanSqlUtil.getInstance().add(new QuestionBean(null, "q1", "text", "问题", "问题内容", "", "", "", 0, "", "", false));
        views.get(0).performClick();
        assertEquals("词条内容", chooseFirst());
        // The broadcast with the question tag opens the question list.
        app.sendBroadcast(new Intent("floatViewQuestion"));
        assertEquals("问题内容", chooseFirst());

        views.get(1).performClick();
        // Clicking the reply float turns reply on and shows the red background.
        assertTrue(DataUtil.getReply(app));
        assertEquals(R.drawable.bg_float_red, background(views.get(1)));
        // The reply broadcast turns the background back to normal.
        app.sendBroadcast(new Intent("floatViewReply"));
        assertEquals(R.drawable.bg_float, background(views.get(1)));

        // With overlays refused, each float broadcast leads to the permission screen instead.
        ShadowSettings.setCanDrawOverlays(false);
        String[][] cases = {{"floatViewLib", "lib"}, {"floatViewQuestion", "question"}, {"floatViewReply", null}};
        for (String[] c : cases) {
            app.sendBroadcast(new Intent(c[0]));
            Intent intent = next();
            assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
            // flagName names the float; the reply float sends none.
            assertEquals(c[1], intent.getStringExtra("flagName"));
        }
    }
}
