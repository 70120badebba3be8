/*
 * Builds the intents that open TrialPayMentMass, either directly by class or through an action
 * string that carries the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.trial.TrialPayMentMass;

import java.util.Map;

public class TrialPayIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,TrialPayMentMass.class);
    }

    /**
     * Every call makes a fresh Intent and hands the map to the inherited putIntentValue.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TRIAL_PAY");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
