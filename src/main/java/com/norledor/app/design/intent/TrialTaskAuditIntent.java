/*
 * Builds the trial task audit screen's launch intents, either addressed to its activity class or
 * found by action with the task map attached.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.TrialTaskAuditActivity;

import java.util.Map;

public class TrialTaskAuditIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TrialTaskAuditActivity.class);
    }

    /**
     * Each call returns a new Intent whose extras come from the map via the inherited
     * putIntentValue.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TRIAL_AUDIT_TASK");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
