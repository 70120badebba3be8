/*
 * Builds the task audit screen's launch intents, explicit by activity class or implicit by action
 * string with the task map values added.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.task.TaskAuditActivity;

import java.util.Map;

public class TaskAucitIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TaskAuditActivity.class);
    }

    /**
     * No component is set here, so the action string alone decides which activity opens.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_SHOPPING_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
