/*
 * Builds the launch intents for the "other" task operator screen, either by its activity class or
 * by action string with the task map attached.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.task.TaskOtherOperatorActivity;

import java.util.Map;

public class TaskOtherOperatorIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TaskOtherOperatorActivity.class);
    }

    /**
     * Every call creates a new Intent, so callers can add extras without affecting later calls.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_OTHER_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
