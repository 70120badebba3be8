/*
 * Builds the intents for the second browse-task operator screen, either explicit by its activity
 * class or implicit by its own action carrying the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.browse.OtherBrowseTaskOperatorActivity;

import java.util.Map;

public class OtherBrowseTaskOperatorIntent extends BaseIntent implements IntentStrategy {
    /**
     * The Context supplies the package, so the intent reaches this class directly without any
     * action matching.
     */
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,OtherBrowseTaskOperatorActivity.class);
    }

    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_OTHER_TASK_BROWSE_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
