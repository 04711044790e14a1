package com.zenbenia.estar;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.api.EsUIApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A test's start of the app behind EsApplication's security check, which stays in force: a plain
 * Application that calls what EsApplication.onCreate calls after the check. The outside addresses
 * point at port 1 of this machine, where nothing listens, so package and news downloads, crash and
 * log reports fail at once.
 */
public final class BehindTheCheck {

    /**
     * Unlike LocalEndpoints, this overwrites every setting whatever it held before, and nothing
     * here restores them.
     */
    private static final String[] OUTSIDE = {"oss.endpoint", "estar.crash.serverUrl", "estar.package.endpoint",
            "estar.package.accelerateEndpoint", "estar.log.endpoint", "estar.news.url"};

    private BehindTheCheck() {
    }

    public static Application start() {
        for (String setting : OUTSIDE) {
            System.setProperty(setting, "http://127.0.0.1:1");
        }
        // Robolectric's media player plays only what it is told of: the app's sounds, a second each.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        // The init result is not checked. A second init in the same sandbox returns 1 and changes
        // nothing.
        EsDataApi.init(app, app.getString(R.string.es_config_package_no_str));
        return app;
    }
}
