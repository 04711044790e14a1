package com.zenbenia.data.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Points the data module's outside addresses at this machine for a test class: only the settings
 * nobody set yet (a stand-in server may have set them), and only until the class is done.
 */
final class LocalEndpoints {

    /**
     * The outside addresses, as system properties the data module reads.
     */
    private static final String[] SETTINGS = {"oss.endpoint", "estar.crash.serverUrl", "estar.log.endpoint",
            "estar.package.endpoint", "estar.package.accelerateEndpoint"};

    private LocalEndpoints() {
    }

    /**
     * Nothing listens on port 1, so a call there fails at once, on this machine.
     *
     * @return the settings set here, for {@link #clear}
     */
    static List<String> set() {
        List<String> set = new ArrayList<>();
        for (String name : SETTINGS) {
            // A setting already present is left alone and not returned, so clear never removes a
            // value put there by others.
            if (System.getProperty(name) == null) {
                System.setProperty(name, "http://127.0.0.1:1");
                set.add(name);
            }
        }
        return set;
    }

    /**
     * Clears exactly the names in the list that set returned.
     */
    static void clear(List<String> set) {
        for (String name : set) {
            System.clearProperty(name);
        }
    }
}
