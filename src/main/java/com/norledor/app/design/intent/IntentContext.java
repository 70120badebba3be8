/*
 * Picks one strategy by activity name from the shared IntentFactory and forwards both
 * intent-building calls to it, so callers never touch a concrete strategy.
 */
package com.norledor.app.design.intent;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class IntentContext {

    public String act;

    private IntentStrategy intentStrategy;

    /**
     * An unregistered name leaves the strategy null, so either later call throws
     * NullPointerException.
     */
    public IntentContext(String act) {
        this.act = act;
        //传进去的activity名称 结果IntentFactory,给出相应的 intent策略
        intentStrategy = IntentFactory.getInstance()
                .getIntentStrategy(act);
    }

    public Intent createIntent(Context cxt) {
        return intentStrategy.createIntent(cxt);
    }

    public Intent getIntent(Map<String, String> taskMap) {
        return intentStrategy.getIntent(taskMap);
    }
}
