/*
 * Base for the intent strategies. Subclasses call putIntentValue to copy a String map into intent
 * extras.
 */
package com.norledor.app.design.intent;

import android.content.Intent;

import java.util.Map;

/**
 * Shared by the intent strategies: copies a task's values into an intent.
 */
public class BaseIntent {

    /**
     * Each entry becomes a String extra under its own key. A null map adds nothing.
     */
    protected void putIntentValue(Intent intent, Map<String, String> taskMap) {
        if (taskMap == null) {
            return;
        }
        for (Map.Entry<String, String> entry : taskMap.entrySet()) {
            // An extra already on the intent under the same key is overwritten. Null values are
            // stored as null String extras.
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }
}
