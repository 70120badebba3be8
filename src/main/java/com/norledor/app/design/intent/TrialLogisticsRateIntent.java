/*
 * Builds the trial logistics-rate screen's launch intents, either by its activity class or by
 * action string with the task map values attached.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.TrialLogisticsRateActivity;

import java.util.Map;

public class TrialLogisticsRateIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TrialLogisticsRateActivity.class);
    }

    /**
     * No component is set, so the activity is chosen from the action string alone.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TRIAL_RATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
