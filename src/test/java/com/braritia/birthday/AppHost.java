package com.braritia.birthday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.braritia.birthday.constants.ConfigKey;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.zsxf.framework.ui.LoginBaseActivity;

import okhttp3.OkHttpClient;
import standin.CalendarProvider;
import standin.ContactsProvider;
import standin.StandInServer;

/**
 * Runs the app under Robolectric as Android would: the stand-in server and providers, activities
 * launched from the intents the app starts, work on the main thread, waits for its replies.
 */
public class AppHost {

    /**
     * Starts the stand-in server, registers the calendar and contacts stand-in providers and, as
     * on a new install, empties utilcode's settings store (its instance outlives a test's app).
     */
    public static void boot() {
        StandInServer.start();
        // utilcode keeps the first test's app and its settings store in statics; the app's own
        // getSharedPreferences("spUtils") must see the same store: point utilcode at this test's app
        Utils.init(app());
        try {
            // SP_UTILS_MAP caches one SPUtils per file name, holding the earlier test's store.
            // Clearing it makes getInstance build a store on this test's app.
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // true commits synchronously, so the store is empty before the test's first step.
        SPUtils.getInstance().clear(true);
        // Providers are registered on the main thread, where the app queries them.
        onMain(() -> {
            Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
            Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        });
    }

    /** As the start leaves the app after consent (App.initConfig), with the pay switch on. */
    public static void bootAfterConsent() {
        boot();
        SPUtils.getInstance().put(ConfigKey.APP_PAY_SWITCH, "0");
        onMain(App::initConfig);
    }

    /**
     * Runs the action while every request gets the given reply, or, when it is null, while no
     * server answers at all; then the stand-in server again.
     */
    public static void whileServerFails(String reply, Step action) throws Exception {
        HttpServer failing = null;
        int port;
        if (reply != null) {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // Port 0 lets the system pick a free port.
            failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            failing.createContext("/", ex -> {
                // Every path gets status 200 and the same body.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            failing.start();
            port = failing.getAddress().getPort();
        } else {
            // The port is free while bound. After close nothing listens there, so connections are
            // refused.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        // Requests go through the proxy at this port, so changing it sends every request to the
        // failing server or to the closed port.
        System.setProperty("http.proxyPort", String.valueOf(port));
        dropConnections();
        try {
            action.run();
        } finally {
            if (failing != null) {
                failing.stop(0);
            }
            StandInServer.start();
            dropConnections();
        }
    }

    /** Runs the user's action while no server answers, and lets its failures come back. */
    public static void whileOffline(Step action) throws Exception {
        whileServerFails(null, () -> {
            action.run();
            // Real time, so the failing calls on the client's threads finish and post their
            // callbacks. idle() then runs them.
            Thread.sleep(1500);
            idle();
        });
    }

    /** A user's steps, which may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /** The shared client keeps connections to the old proxy port; a changed port needs new ones. */
    private static void dropConnections() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        ((OkHttpClient) client.get(null)).connectionPool().evictAll();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the work on the main thread as a posted message and waits for it; the looper's clock
     * moves on meanwhile, so that a pending frame (and its sync barrier) cannot hold it back.
     */
    public static void onMain(Runnable r) {
        onMain(() -> {
            r.run();
            return null;
        });
    }

    public static <T> T onMain(Callable<T> c) {
        FutureTask<T> task = new FutureTask<>(c);
        new Handler(Looper.getMainLooper()).post(task);
        // Runs the task at once when nothing blocks it.
        idle();
        while (!task.isDone()) {
            // Each round moves the looper clock by one 16 ms frame, letting a pending frame run
            // and lift its barrier.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        idle();
        try {
            return task.get();
        } catch (ExecutionException e) {
            // Errors such as AssertionError are rethrown unchanged, so test failures keep their
            // type. Checked causes are wrapped.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits (up to 10 s) until the check, run on the main thread, holds; meanwhile the main
     * looper's clock moves on, so that delayed messages come due as on a device.
     */
    public static void waitUntil(Callable<Boolean> check) {
        Instant end = Instant.now().plusSeconds(10); // the real clock: Robolectric's stands still
        while (!Boolean.TRUE.equals(onMain(check))) {
            if (Instant.now().isAfter(end)) {
                throw new AssertionError("timed out waiting");
            }
            // The looper clock moves 100 ms per round, while the real sleep lets background
            // threads catch up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return onMain(() -> Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launchLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        // Takes the first launcher activity. This fails with IndexOutOfBoundsException when the
        // manifest declares none.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked") Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        return launch(cls, main.setClassName(app(), info.activityInfo.name));
    }

    /** The next activity the app started; fails when there is none. */
    public static Intent nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity started");
        }
        return next;
    }

    /** Waits until the app starts an activity of the class, then launches it with that intent. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent. If another class was started first, the call
        // fails rather than skipping it.
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (!cls.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName());
        }
        return launch(cls, next[0]);
    }

    /**
     * Signs in as a user would: the sign-in screen that the caller started takes the account name,
     * and its result goes back to the caller's onActivityResult.
     */
    public static void signIn(Activity caller, String account) {
        // Peeks so the request is not consumed while waiting.
        waitUntil(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The same start is also recorded on the application. Dropping it keeps nextStarted and
        // follow from seeing it.
        shadowOf(app()).getNextStartedActivity();
        Activity login = launch(LoginBaseActivity.class, request.intent);
        onMain(() -> ((EditText) login.findViewById(android.R.id.edit)).setText(account));
        click(login, android.R.id.button1);
        waitUntil(login::isFinishing);
        // receiveResult matches the stored request, so the caller gets its own request code.
        onMain(() -> shadowOf(caller).receiveResult(request.intent, shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent()));
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(View v) {
        onMain(() -> {
            if (!v.performClick()) {
                throw new AssertionError("not clickable: " + v);
            }
        });
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the date in the date picker the screen shows, and confirms. */
    public static void pickDate(LocalDate date) {
        waitUntil(() -> latestDialog() instanceof DatePickerDialog && latestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) latestDialog();
        onMain(() -> {
            // DatePicker months count from 0, so June (6) is passed as 5.
            dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible text views below the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        onMain(() -> collect(root, out));
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity, and the dialog over it when one shows, into a PNG. */
    public static void screenshot(Activity a, Dialog dialog, File png) {
        onMain(() -> {
            View decor = a.getWindow().getDecorView();
            // The decor must already be laid out. createBitmap throws on zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                // The dialog gets 90% of the width (a 1080 px decor gives 972 px) and at most the
                // full height.
                top.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
                top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
                // Alpha 96 of 255 dims the activity by about 38% black.
                canvas.drawColor(Color.argb(96, 0, 0, 0));
                canvas.save();
                // Centres the dialog. With 1080 px and 972 px widths, it is shifted 54 px from the
                // left.
                canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
                canvas.restore();
            }
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
