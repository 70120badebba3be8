/*
 * Builds the trial search screen's launch intents, either addressed straight to its activity class
 * or resolved by action with the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.TrialSearchProcessActivity;

import java.util.Map;

public class TrialSearchIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TrialSearchProcessActivity.class);
    }

    /**
     * Without a Context or component, the action string is the only thing that routes this intent.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TRIAL_SEARCH");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
