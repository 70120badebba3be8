/*
 * Builds the launch intents for the shopping task operator screen, explicit by its activity class
 * or implicit by action with the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.task.TaskOperatorActivity;

import java.util.Map;

public class TaskShoppingOperatorIntent extends BaseIntent implements IntentStrategy {

    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TaskOperatorActivity.class);
    }

    /**
     * No component is set, so Android picks the activity from the action string alone.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_SHOPPING_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
