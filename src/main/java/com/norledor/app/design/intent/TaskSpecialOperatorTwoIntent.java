/*
 * Builds the launch intents for the second special task operator screen, either explicit by its
 * activity class or implicit by its own action with the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.task.TaskSpecialOperatorTwoActivity;

import java.util.Map;

public class TaskSpecialOperatorTwoIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TaskSpecialOperatorTwoActivity.class);
    }

    /**
     * The action string is the only routing information here, because no Context or component is
     * used.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_SPECIAL_OPERATE_TWO");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
