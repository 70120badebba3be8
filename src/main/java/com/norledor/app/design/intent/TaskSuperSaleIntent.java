/*
 * Builds the super-sale operator screen's launch intents, either addressed directly to its
 * activity class or resolved by action string with the task map added.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import com.norledor.app.activity.sale.SuperSaleOperatorActivity;

import java.util.Map;

public class TaskSuperSaleIntent extends BaseIntent implements IntentStrategy {
    @Override
    public Intent createIntent(Context cxt) {
        return new Intent(cxt,SuperSaleOperatorActivity.class);
    }

    /**
     * Each call returns a new Intent, and the map goes unchanged to the inherited putIntentValue.
     */
    @Override
    public Intent getIntent(Map<String, String> taskMap) {
        Intent intent = new Intent("com.norledor.app.ACTION_TASK_SUPER_SALE_OPERATE");
        putIntentValue(intent,taskMap);
        return intent;
    }
}
