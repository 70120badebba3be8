/*
 * Builds the special task operator screen's launch intents, either addressed to its activity class
 * or matched by action with the task map values.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.task.TaskSpecialOperatorActivity;

import java.util.Map;

public class TaskSpecialOperatorIntent extends BaseIntent implements IntentStrategy {
    /**
     * The Context supplies the package, so no action or filter is needed for this explicit intent.
     */
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TaskSpecialOperatorActivity.class);
    }

    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_SPECIAL_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
