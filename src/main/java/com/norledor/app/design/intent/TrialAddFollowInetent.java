/*
 * Builds the launch intents for the trial add-follow screen, either explicit by its activity class
 * or implicit by action carrying the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.TrialAddFollowActivity;

import java.util.Map;

public class TrialAddFollowInetent extends BaseIntent implements IntentStrategy {
    /**
     * The Context fixes the package, so this intent opens the class directly without any action
     * matching.
     */
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TrialAddFollowActivity.class);
    }

    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TRIAL_ADD_SHOP");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
