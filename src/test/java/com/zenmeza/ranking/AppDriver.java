/*
 * Test helper shared by the Robolectric tests. prepare resets shared state and sets up the sandbox
 * before a test drives the app. idle, settle and await each run the main looper's queue in a
 * different way, and startNext turns the app's recorded activity start into a running activity.
 * moveRow and texts reach into lists and view trees for checks. Every method works on the global
 * Robolectric application and main looper, so tests call prepare first.
 */
package com.zenmeza.ranking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.DefaultItemTouchHelper;
import com.zenmeza.ranking.Util.DataUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as the Android host does: grants what a user allows, starts the
 * activities the app asks for, and runs the main thread's queue.
 */
public class AppDriver {

    /**
     * Lets await take a lambda that is checked after each run of the queue.
     */
    public interface Condition {
        boolean holds();
    }

    /**
     * Grants what a user allows when asked, points registration at this machine, sends every
     * request for another host to a closed local port (tests reach no outside address), drops
     * EventBus subscribers left by earlier tests, so only this test's app answers events, and lets
     * clicks through again.
     */
    public static void prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only loopback hosts bypass the proxy, so the registration URL set below is reached
        // directly while any other address fails at connect.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // The subscribers are read from EventBus's private map by reflection.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The keys are copied first because unregister changes the map while it is being walked.
        // The application stays subscribed because it is the current test's app.
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            if (subscriber != app) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
        // A ButterKnife click ignores further clicks until its posted reset runs; a test that ended
        // before it ran would leave the next test's clicks ignored.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so null stands in for the instance.
        clicks.setBoolean(null, true);
        // Granted up front so no permission prompt stops the screens under test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // commit writes before returning, so the app reads the local address from its first start.
        app.getSharedPreferences(DataUtil.SP_NAME, 0).edit().putString("registUrl", "http://127.0.0.1:9/regist").commit();
    }

    /** Starts the activity the app asked for, as the system would; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws ClassNotFoundException {
        // Runs posted work first, since the app may post the start rather than make it at once.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing intent, or one with no component such as an implicit chooser, gives null
        // rather than a guessed screen.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, with the
        // app's intent as its own.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what the new screen posted while starting.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main queue until nothing has come to it for 2.5 s (at most 20 s), so that fetches
     * left running by earlier tests' screens (a news list fetches source after source, 2 s apart)
     * end before this test opens its own.
     */
    public static void settle() throws InterruptedException {
        // quiet marks the last time work was found; end caps the whole wait at 20 s.
        long quiet = System.currentTimeMillis(), end = quiet + 20000;
        // Example: work found at 1 s moves quiet there, so the loop runs until about 3.5 s unless
        // more work comes.
        while (System.currentTimeMillis() - quiet < 2500 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                idle();
                quiet = System.currentTimeMillis();
            }
            // Sleeping lets background threads post their results to the main queue.
            Thread.sleep(20);
        }
    }

    /** Runs the main queue until the condition holds, for at most ms milliseconds. */
    public static boolean await(Condition condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last run and check after the deadline, so work that arrived during the final sleep
        // still counts.
        idle();
        return condition.holds();
    }

    /** Reports a drag of the row at from onto the row at to, as the list's touch helper does. */
    public static void moveRow(SwipeMenuRecyclerView list, int from, int to) throws Exception {
        // The list's touch helper is private, and its move listener is called directly with no
        // touch gesture; both rows must be laid out, since a row off screen has no view holder.
        Field helper = SwipeMenuRecyclerView.class.getDeclaredField("mDefaultItemTouchHelper");
        helper.setAccessible(true);
        ((DefaultItemTouchHelper) helper.get(list)).getOnItemMoveListener()
                .onItemMove(list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    private static void collect(View view, List<String> list) {
        // A hidden view is skipped together with its whole subtree, even children that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked depth first in index order, which is layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), list);
            }
        }
    }
}
