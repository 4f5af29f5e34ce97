/*
 * Robolectric tests for the settings tab of MainActivity and for the screens and system intents it
 * leads to. Most tests start from settings(), which builds a fresh MainActivity and switches to
 * the tab. It also keeps the controller and activity in fields that later steps use for the
 * clipboard, activity results and pause/resume. A test clicks a view and then checks what
 * followed: the next started intent through started(), the latest toast, the latest dialog, or the
 * app's notifications and receivers. tap() finds a view by its exact text and clicks its nearest
 * clickable ancestor, which is how dialog buttons and title-bar labels are reached.
 */
package com.zenmeza.ranking;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;


import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zenmeza.ranking.Activity.HelpLibActivity;
import com.zenmeza.ranking.Activity.MainActivity;
import com.zenmeza.ranking.Activity.PermissionActivity;
import com.zenmeza.ranking.Activity.SubActivity;
import com.zenmeza.ranking.Fragment.SettingFragment;
import com.zenmeza.ranking.Util.DataUtil;
import com.zenmeza.ranking.Util.DoJobUtils;
import com.zenmeza.ranking.Util.PhoneUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by each settings() call; the avatar test pauses and resumes this controller so the tab
     * shows the newly written avatar file.
     */
    private ActivityController<MainActivity> mController;
    /**
     * The activity from the latest settings() call, used as the context for the id and the
     * clipboard, and as the receiver of fed-back activity results.
     */
    private Activity mMain;

    /**
     * Builds MainActivity through create, start and resume, selects the settings item of the
     * bottom navigation, and returns the tab's root view. AppDriver.prepare() always runs before
     * the activity is built. A second call replaces both fields with a new activity, which the GDT
     * check relies on.
     */
    private View settings() throws Exception {
        AppDriver.prepare();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        ((BottomNavigationView) mMain.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_setting);
        // Runs the work queued by the tab switch before the lookup, so the selection has finished
        // when findViewById runs.
        AppDriver.idle();
        return mMain.findViewById(R.id.id_settiing_main);
    }

    /**
     * Idles first so that starts made from queued work are recorded, then removes and returns the
     * oldest started intent, or null when none is left. Each expected start therefore needs
     * exactly one call, and assertNull(started()) shows that nothing more was started.
     */
    private static Intent started() {
        AppDriver.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The decor view covers the whole window, title bar included, so text searches from it see
     * every label.
     */
    private static View window(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks the view that handles clicks on the text under root (a dialog's last one when null). */
    private static boolean tap(View root, String text) {
        // Without a root, the search runs in the latest dialog's window; if no dialog was ever
        // shown, getLatestDialog() returns null and this line throws.
        if (root == null) {
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        // Needs an exact, whole-text match, and the first match in depth-first order wins, so a
        // later duplicate label is never reached.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // The text is often a label inside a clickable row, so the walk climbs to the first
            // ancestor with a listener; some ancestor must have one.
            while (!root.hasOnClickListeners()) {
                root = (View) root.getParent();
            }
            // Ends the whole search here and returns performClick's result, which is true when a
            // listener ran.
            return root.performClick();
        }
        // The instanceof test in the condition ends the loop at once for views that are not
        // groups. The first child subtree that clicks returns true, so at most one view is ever
        // clicked.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        // No match anywhere. Most callers assert this result, so a missing or renamed label fails
        // the test instead of silently clicking nothing.
        return false;
    }

    /**
     * Writes a blank JPEG of the given size at quality 90, creating missing folders first. The
     * stream is closed before returning, so the file is complete before anything decodes it.
     */
    private static File picture(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void tabShowsModelIdAndVersionAndLongPressCopiesTheWholeId() throws Exception {
        View root = settings();
        // The id as the app computes it; the tab shows it with "ranking" removed, while a long
        // press copies it whole.
        String id = PhoneUtil.getIMEI(mMain);
        List<String> texts = AppDriver.texts(root);
        // The list is the failure message, so a failing run shows every text the tab held.
        assertTrue(texts.toString(), texts.contains(Build.MODEL) && texts.contains(id.replace("ranking", ""))
                && texts.contains("当前版本：1.0"));
        root.findViewById(R.id.id_userid).performLongClick();
        // Compared with the full id, not the shortened one shown on screen.
        assertEquals(id, ((ClipboardManager) mMain.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("✓ 复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackMailsShareSendsTheLinkAndUpdateChecks() throws Exception {
        View root = settings();
        root.findViewById(R.id.id_bt_share).performClick();
        // The share click starts a chooser whose EXTRA_INTENT holds the actual send intent
        // carrying the link text.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
        root.findViewById(R.id.id_bt_quetion).performClick();
        // The chooser was already taken from the queue above, so this is the mail intent.
        Intent mail = started();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Ranking意见反馈 版本：1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body must hold the brand, a newline, the model label and the model, as read from
        // Build at run time.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.BRAND + "\n手机型号：" + Build.MODEL));
        // From here on, Robolectric starts only activities that resolve and throws
        // ActivityNotFoundException otherwise. No mail app is installed, so the second click must
        // end in the toast instead of a started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        root.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals("! 未找到邮件应用，请先安装邮件客户端", ShadowToast.getTextOfLatestToast());
        // Beta.checkUpgrade(): requests go to a closed local port; nothing opens and nothing throws.
        root.findViewById(R.id.id_bt_update).performClick();
        // The condition is never true, so this only waits out its full 1000 limit, giving an
        // update check time to start a screen before started() confirms that none did.
        AppDriver.await(() -> false, 1000);
        assertNull(started());
    }

    @Test
    public void agreementAndPrivacyOpenInTheWebViewAndGdtHidesTheAgreement() throws Exception {
        View root = settings();
        root.findViewById(R.id.id_server).performClick();
        // startNext() gives the screen the click opened, whose texts must include the agreement
        // title.
        assertTrue(AppDriver.texts(window(AppDriver.startNext())).contains("《服务协议》"));
        root.findViewById(R.id.id_private).performClick();
        Activity web = AppDriver.startNext();
        assertTrue(AppDriver.texts(window(web)).contains("《隐私政策》"));
        // The privacy page is loaded from the app's assets rather than from the network.
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // isGDT is a static flag read while the tab is built, so it is set before the second
        // settings() call. It is reset in finally so it cannot leak into later tests in the same
        // JVM, even if setup throws.
        DataUtil.isGDT = true;
        try {
            root = settings();
        } finally {
            DataUtil.isGDT = false;
        }
        // With isGDT set, both the agreement row and its divider line are hidden.
        assertEquals(View.GONE, root.findViewById(R.id.id_server).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.id_server_line).getVisibility());
    }

    @Test
    public void avatarFromGalleryOrCameraIsCroppedIntoTheFileShownOnResume() throws Exception {
        ImageView logo = settings().findViewById(R.id.img_user_logo);
        // The logo gets its picture some time after the tab appears; this waits, up to the 3000
        // limit, for a drawable before clicking.
        assertTrue(AppDriver.await(() -> logo.getDrawable() != null, 3000));
        // The crop output path that both choices must use: the "Ranking" folder of external
        // storage, with a file named by the id plus "userImg.jpg".
        File avatar = new File(Environment.getExternalStorageDirectory() + "/Ranking", PhoneUtil.getIMEI(mMain) + "userImg.jpg");
        logo.performClick();
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("选择相册", "前往拍照")));
        assertTrue(tap(null, "选择相册"));
        Intent pick = started();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeds the pick intent's result back to the activity as if the gallery had returned
        // picked; this must start the cropper.
        shadowOf(mMain).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = started();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(Uri.fromFile(avatar), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        // Only the ratio is checked, so any equal pair such as 1:1 or 16:16 passes. Unset extras
        // would give 0/0, which is NaN and fails.
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        // The cropped image is capped at 500 by 500 pixels.
        assertEquals(500, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals(500, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));

        logo.performClick();
        assertTrue(tap(null, "前往拍照"));
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app would write into the file named by EXTRA_OUTPUT, so the test writes an 80
        // by 60 JPEG there. It then returns RESULT_OK with no data, since the photo travels
        // through that file.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 80, 60);
        shadowOf(mMain).receiveResult(camera, Activity.RESULT_OK, null);
        crop = started();
        // The photo reaches the cropper as a content URI rather than a file URI, while the output
        // stays the same avatar file.
        assertEquals("content", ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getScheme());
        assertEquals(Uri.fromFile(avatar), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));

        // Writes the 800 by 1000 avatar file that cropping would have produced, so the resume step
        // has something to decode.
        picture(avatar, 800, 1000);
        // Pausing and resuming the same activity runs its resume path, after which the logo must
        // show the new file.
        mController.pause().resume();
        // 800 by 1000 shown as 200 by 250 means each side was divided by 4 (800 / 4 = 200, 1000 /
        // 4 = 250), with the aspect ratio kept.
        assertEquals(200, logo.getDrawable().getIntrinsicWidth());
        assertEquals(250, logo.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void cancelledPickOrPhotoStartsNoCrop() throws Exception {
        View logo = settings().findViewById(R.id.img_user_logo);
        // Each pass clicks the logo, picks one choice, and cancels whatever that choice started.
        for (String choice : new String[]{"选择相册", "前往拍照"}) {
            logo.performClick();
            tap(null, choice);
            // started() here takes the gallery or camera intent. A canceled result with null data
            // must not start the cropper, which the next started() confirms.
            shadowOf(mMain).receiveResult(started(), Activity.RESULT_CANCELED, null);
            assertNull(started());
        }
    }

    @Test
    public void decodeSampledBitmapFromFileDecodesAtSampleFourOrLess() throws Exception {
        File file = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg"), 800, 1000);
        // An 800 by 1000 file decoded for a 200 by 200 target.
        Bitmap bitmap = SettingFragment.decodeSampledBitmapFromFile(file.getPath(), 200, 200);
        // The bounds accept a sample of 2 (width 400) or 4 (width 200) but reject 1 (800) and 8
        // (100); the width is the failure message.
        assertTrue(bitmap.getWidth() + "", bitmap.getWidth() >= 200 && bitmap.getWidth() < 800);
    }

    @Test
    public void exitCancelDoesNothingAndConfirmCancelsNoticesAndFinishesScreens() throws Exception {
        View root = settings();
        Application app = RuntimeEnvironment.getApplication();
        // Exactly one receiver must be listening for the "floatViewLib" action once the tab is up.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(new Intent("floatViewLib"));
        assertEquals(1, receivers.size());
        // System.exit(0) would end the test JVM: with the receiver already gone, exit() stops at its
        // unregister step (its catch skips the rest), after the steps checked here.
        app.unregisterReceiver(receivers.get(0));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts one notification so the count can be seen to drop from 1 to 0 when exit is
        // confirmed.
        notices.notify(1690, new Notification());
        root.findViewById(R.id.id_bt_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("您是否要退出APP?"));
        // Cancel must close the dialog and leave both the activity and the notification as they
        // were.
        assertTrue(tap(null, "取消"));
        AppDriver.idle();
        assertFalse(dialog.isShowing() || mMain.isFinishing());
        assertEquals(1, shadowOf(notices).size());
        root.findViewById(R.id.id_bt_exit).performClick();
        // The second click opens a fresh dialog, and tap(null, …) searches that latest one.
        assertTrue(tap(null, "确定"));
        AppDriver.idle();
        assertTrue(mMain.isFinishing());
        assertEquals(0, shadowOf(notices).size());
    }

    @Test
    public void permissionRowsShowGrantedOrTheirSettingButton() throws Exception {
        View root = settings();
        // Overlay permission is reported as off for the permission screens built below.
        ShadowSettings.setCanDrawOverlays(false);
        // The screen opened by libMethod() keeps the accessibility row hidden, unlike the screen
        // opened from the settings tab below.
        DoJobUtils.libMethod();
        assertEquals(View.GONE, AppDriver.startNext().findViewById(R.id.id_as_layout).getVisibility());

        root.findViewById(R.id.id_permission).performClick();
        Activity perm = AppDriver.startNext();
        assertEquals(View.VISIBLE, perm.findViewById(R.id.id_as_layout).getVisibility());
        // Robolectric's default manufacturer is not Xiaomi, so that row stays hidden here.
        assertEquals(View.GONE, perm.findViewById(R.id.id_xiaomi_layout).getVisibility());
        perm.findViewById(R.id.id_float_bt).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started().getAction());
        perm.findViewById(R.id.id_as_bt).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().getAction());
        // Opening accessibility settings also shows a toast telling the user what to turn on
        // there.
        assertEquals("! 找到Ranking然后打开", ShadowToast.getTextOfLatestToast());
        assertTrue(tap(window(perm), "隐私"));
        // The privacy link passes the page title as the "title" extra.
        assertEquals("《隐私政策》", started().getStringExtra("title"));

        // Lists this package's ".S" service as enabled in secure settings, in the form package/.S.
        Settings.Secure.putString(perm.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, perm.getPackageName() + "/.S");
        ShadowSettings.setCanDrawOverlays(true);
        ShadowBuild.setManufacturer("Xiaomi");
        // A fresh PermissionActivity is built so its rows are set from the changed settings and
        // manufacturer.
        perm = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // With both permissions on and a Xiaomi device, the granted marks, their labels and the
        // Xiaomi row show, while both setting buttons are hidden.
        for (int id : new int[]{R.id.id_as_yes, R.id.id_as, R.id.id_float_yes, R.id.id_float, R.id.id_xiaomi_layout}) {
            assertEquals(View.VISIBLE, perm.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, perm.findViewById(R.id.id_as_bt).getVisibility());
        assertEquals(View.GONE, perm.findViewById(R.id.id_float_bt).getVisibility());
    }

    @Test
    public void helpAndCategoryScreensOpenAndBackClosesThem() throws Exception {
        // These screens are built directly, so prepare() is called here rather than through
        // settings().
        AppDriver.prepare();
        for (Class<? extends Activity> screen : new Class[]{HelpLibActivity.class, SubActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Each screen must have a "返回" label whose click finishes it.
            assertTrue(tap(window(activity), "返回"));
            assertTrue(activity.isFinishing());
        }
    }
}
