package com.zenbenia.estar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.standin.StandInServer;
import com.zenbenia.ui.api.EsUIApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * The README's start: the app from its launcher, as the manifest names it, on a first run (welcome
 * pages, privacy consent, version check) to the main screen with its tabs. Behind the security
 * check: a plain Application that calls what EsApplication.onCreate calls after the check.
 * Leaves target/start/start.png (the main screen), tab-N.png (each tab), kline.png (the chart of the
 * list's first contract) and target/start/start.log.
 *
 * Run: mvn -B test -Dtest=EsStartRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EsStartRun {

    /**
     * Set only while startFromTheLauncher runs, so log() works only inside it.
     */
    private PrintWriter log;

    @Test
    public void startFromTheLauncher() throws Exception {
        // A relative path, so the files land under the directory the build runs in.
        File dir = new File("target/start");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, "start.log"), "UTF-8")) {
            log = out;
            run(dir);
            // The Android log is written only when the run ends without throwing.
            log("--- android log ---");
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                log(item.type + " " + item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
            }
        }
    }

    private void run(File dir) throws Exception {
        // The servers are the stand-in on this machine (port: setting estar.standin.port); it
        // points the app's settings at itself.
        StandInServer server = StandInServer.start();
        log("stand-in server on 127.0.0.1:" + server.getPort());
        try {
            runApp(dir);
        } finally {
            server.stop();
        }
    }

    private void runApp(File dir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        log("application " + app.getClass().getName() + " (behind the security check of "
                + EsApplication.class.getName() + ")");
        EsUIApi.initUI(app);
        log("EsUIApi.initUI done");
        int ret = EsDataApi.init(app, app.getString(R.string.es_config_package_no_str));
        log("EsDataApi.init = " + ret);
        // The package file (server addresses, plates, version) comes in the background.
        for (int i = 0; i < 100 && EsDataApi.getVersionUpdateInfo().getCurVersion() == null; i++) {
            Thread.sleep(50);
            // Each round runs the main looper, so results posted from the background are
            // delivered.
            idle();
        }
        log("package file: version " + EsDataApi.getVersionUpdateInfo().getCurVersion()
                + ", base version " + EsDataApi.getVersionUpdateInfo().getBaseVersion()
                + ", installed " + EsUIApi.getVersion(app));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        log("launcher: " + launch.getComponent().getClassName());
        Activity start = start(launch);

        ShadowActivity.IntentForResult welcomeIntent = shadowOf(start).getNextStartedActivityForResult();
        // Null means the launcher started no welcome pages, and the run goes straight on to the
        // consent.
        if (welcomeIntent != null) {
            log("welcome pages: " + welcomeIntent.intent.getComponent().getClassName());
            Activity welcome = start(welcomeIntent.intent);
            ViewPager pager = welcome.findViewById(R.id.viewPager_welcome);
            // Page 0 shows on start, so the loop walks pages 1 to the last, without animation.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                idle();
                log("welcome page " + (page + 1) + " of " + pager.getAdapter().getCount());
            }
            View enter = welcome.findViewById(R.id.textView_welcome_enterApp);
            log("enter button visible: " + (enter.getVisibility() == View.VISIBLE));
            enter.performClick();
            idle();
            log("welcome finished: " + welcome.isFinishing() + ", result " + shadowOf(welcome).getResultCode());
            // Robolectric does not return a result by itself, so the welcome screen's result is
            // handed to the launcher here.
            shadowOf(start).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(),
                    shadowOf(welcome).getResultIntent());
            idle();
        }

        // The latest dialog is taken for the privacy consent and is confirmed only while it still
        // shows.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            TextView content = privacy.findViewById(R.id.es_custom_toast_dialog_tv_content);
            log("privacy consent: " + content.getText());
            privacy.findViewById(R.id.es_custom_toast_dialog_tv_confirm).performClick();
            idle();
            log("agreed");
        }

        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("the start goes on to the next screen", next);
        log("start finishing: " + start.isFinishing() + ", next: " + next.getComponent().getClassName());

        ActivityController<? extends Activity> main = controller(next);
        main.setup().visible();
        idle();
        Activity mainActivity = main.get();
        assertTrue(mainActivity instanceof MainActivity);
        int[] tabs = {R.id.main_tab_quote, R.id.main_tab_favorite, R.id.main_tab_option,
                R.id.main_tab_funds, R.id.main_tab_trade, R.id.main_tab_setting, R.id.main_tab_news};
        // Tab indices follow the order of the tabs array. A tab with no fragment logs as not in
        // the build.
        for (int i = 0; i < tabs.length; i++) {
            ((MainActivity) mainActivity).switchTab(i);
            idle();
            TextView tab = mainActivity.findViewById(tabs[i]);
            log("tab " + tab.getText() + ": " + (((MainActivity) mainActivity).getTabFragment(i) != null
                    ? ((MainActivity) mainActivity).getTabFragment(i).getClass().getName() : "not in the build"));
            screenshot(mainActivity, new File(dir, "tab-" + i + ".png"));
            // Each tab's word fits its key on one line.
            assertTrue(tab.getText() + " fits", tab.getPaint().measureText(tab.getText().toString())
                    <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
        }
        ((MainActivity) mainActivity).switchTab(MainActivity.TAB_QUOTE);
        // The quote list fills as the server answers.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of 50 ms, about two seconds, let the list fill. Nothing checks that it
            // did.
            Thread.sleep(50);
            idle();
        }

        androidx.recyclerview.widget.RecyclerView list = mainActivity.findViewById(R.id.rv_quote_list);
        log("quote list: " + list.getAdapter().getItemCount() + " rows");
        screenshot(mainActivity, new File(dir, "start.png"));

        // A row of the list opens its K-line screen, which draws the history the server sends.
        for (Intent before; (before = shadowOf(app).getNextStartedActivity()) != null; ) {
            // the screens started before (the package file's notice, once per id)
            log("also started: " + before.getComponent().getClassName());
        }
        // Needs at least one row laid out, since the first child of the list is clicked.
        list.getChildAt(0).findViewById(R.id.es_quote_item_list_quote_ll_main_content).performClick();
        idle();
        // The started screens were drained above, so the next one is the row's chart.
        Intent kline = shadowOf(app).getNextStartedActivity();
        assertNotNull("a quote row opens its chart", kline);
        log("row 1 opens " + kline.getComponent().getClassName());
        // The chart places its full-screen button after each layout, which lays it out again: the
        // looper never empties, so it runs a bounded number of tasks here.
        ActivityController<? extends Activity> chartController = controller(kline);
        // The lifecycle is stepped by hand, and the window is then shown by reflection, leaving
        // the looper to runTasks below.
        chartController.create().start().postCreate(null).resume().postResume();
        Activity chart = chartController.get();
        // makeVisible works on mDecor, so mDecor is set first from the window's decor view.
        ReflectionHelpers.setField(chart, "mDecor", chart.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, chart, "makeVisible");
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            // At most 500 tasks per round, so a looper that never empties cannot hang the test.
            runTasks(500);
        }
        screenshot(chart, new File(dir, "kline.png"));
    }

    private void screenshot(Activity activity, File png) throws Exception {
        Screenshot.take(activity, png);
        View decor = activity.getWindow().getDecorView();
        log("screenshot " + png.getPath() + " " + decor.getWidth() + "x" + decor.getHeight());
    }

    private Activity start(Intent intent) {
        ActivityController<? extends Activity> controller = controller(intent);
        controller.setup().visible();
        idle();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            // Loads the class the intent names, so the controller builds that very activity. An
            // unknown name fails the test.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void runTasks(int max) {
        // Stops at max tasks or once the looper is idle, whichever comes first.
        for (int i = 0; i < max && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static void idle() {
        // Runs every task due on the main looper. It must not be used once the chart is showing,
        // since its looper never empties.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void log(String line) {
        // Flushed line by line, so the file holds everything up to a failure.
        log.println(line);
        log.flush();
    }
}
