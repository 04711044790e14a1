/*
 * Holds a Context that is set only through the nested Builder, since the constructor is private;
 * create makes a new config and copies the builder's fields into it.
 */
package com.zenbenia.ui.util;

import android.content.Context;

public class TaskManagerConfig {
    Context context;

    private TaskManagerConfig() {

    }

    public static class Builder {

        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Package-private, so create is the only public way to get a configured instance.
         */
        TaskManagerConfig applyConfig(TaskManagerConfig config) {
            config.context = context;
            return config;
        }

        public TaskManagerConfig create() {
            TaskManagerConfig config = new TaskManagerConfig();
            applyConfig(config);
            return config;
        }
    }
}
