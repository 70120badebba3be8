/*
 * Gives the browse-task operator screen two ways to launch: an explicit intent naming its activity
 * class, or an implicit one that carries the task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.browse.BrowseTaskOperatorActivity;

import java.util.Map;

public class BrowseTaskOperatorIntent extends BaseIntent implements IntentStrategy {

    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,BrowseTaskOperatorActivity.class);
    }

    /**
     * Takes no Context and sets no component, so Android resolves the target only from the action
     * string.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_BROWSE_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }


}
