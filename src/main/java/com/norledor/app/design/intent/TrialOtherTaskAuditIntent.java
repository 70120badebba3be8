/*
 * Builds the launch intents for the second trial task audit screen, explicit by activity class or
 * implicit by its own action with the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.OtherTrialTaskAuditActivity;

import java.util.Map;

public class TrialOtherTaskAuditIntent extends BaseIntent implements IntentStrategy {
    /**
     * The Context supplies the package, so this intent targets the class without needing an intent
     * filter match.
     */
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,OtherTrialTaskAuditActivity.class);
    }

    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_OTHER_TRIAL_AUDIT_TASK");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
