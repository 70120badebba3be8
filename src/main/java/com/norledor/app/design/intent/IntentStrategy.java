/*
 * Contract for one target screen: build an explicit intent from a Context, or an implicit one from
 * a task map.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public interface IntentStrategy {

    Intent createIntent(Context cxt);

    Intent getIntent(Map<String, String> taskMap);

}
