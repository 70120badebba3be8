/*
 * Builds the launch intents for the second task audit screen, either addressed to its activity
 * class or found by action with the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.task.OtherTaskAuditActity;

import java.util.Map;

public class TaskOtherAuditIntent extends BaseIntent implements IntentStrategy {
    /**
     * The Context fixes the package, so this intent reaches the class without matching any filter.
     */
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,OtherTaskAuditActity.class);
    }

    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_OTHER_TASK_SHOPPING_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
