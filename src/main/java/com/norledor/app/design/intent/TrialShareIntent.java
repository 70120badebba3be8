/*
 * Builds the launch intents for TrialGamShareActivity, either explicit by class or implicit by
 * action string carrying the task map values.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.TrialGamShareActivity;

import java.util.Map;

public class TrialShareIntent extends BaseIntent implements IntentStrategy {

    /**
     * The Context supplies the package, so this intent opens the class directly and skips action
     * matching.
     */
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TrialGamShareActivity.class);
    }

    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TRIAL_SHARE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
