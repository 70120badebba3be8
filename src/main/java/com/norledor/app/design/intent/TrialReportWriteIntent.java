/*
 * Builds the trial report-writing screen's launch intents, explicit by activity class or implicit
 * by action string with the task map added.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.TrialReportWriteActivity;

import java.util.Map;

public class TrialReportWriteIntent extends BaseIntent implements IntentStrategy {
    /**
     * The Context fixes the package, so this intent needs no action to find its activity.
     */
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TrialReportWriteActivity.class);
    }

    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TRIAL_REPORT");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
