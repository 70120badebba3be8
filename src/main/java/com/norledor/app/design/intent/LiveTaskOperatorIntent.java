/*
 * Builds the live-task operator screen's launch intents, either addressed straight to its activity
 * class or by action string with the task map attached.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.task.LiveTaskOperatorActivity;

import java.util.Map;

public class LiveTaskOperatorIntent extends BaseIntent implements IntentStrategy {

    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,LiveTaskOperatorActivity.class);
    }

    /**
     * Each call returns a fresh Intent; the map is handed unchanged to the inherited
     * putIntentValue.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_LIVE_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }


}
