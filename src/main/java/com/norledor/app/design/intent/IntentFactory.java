/*
 * Registry that maps activity names to their intent strategies. It is filled once when the class
 * loads and is reached through a single eagerly built instance.
 */
package com.norledor.app.design.intent;

import java.util.HashMap;
import java.util.Map;

public class IntentFactory {

    /**
     * Built eagerly at class load; the private constructor below keeps it the only instance.
     */
    private static final IntentFactory instance = new IntentFactory();

    /**
     * Static, so every lookup returns the same strategy objects, whichever reference to the
     * factory is used.
     */
    private static Map<String,IntentStrategy> intents = new HashMap<String,IntentStrategy>();

    static {
        // Keys are matched exactly and case-sensitively, so a caller must pass
        // "OtherTaskAuditActity" spelled as here; putting an existing key again replaces its
        // strategy.
        intents.put("BrowseTaskOperatorActivity", new BrowseTaskOperatorIntent());
        intents.put("TaskOperatorActivity", new TaskShoppingOperatorIntent());
        intents.put("TaskSpecialOperatorActivity", new TaskSpecialOperatorIntent());
        intents.put("TaskSpecialOperatorTwoActivity", new TaskSpecialOperatorTwoIntent());
        intents.put("TaskOtherOperatorActivity", new TaskOtherOperatorIntent());
        intents.put("SuperSaleOperatorActivity", new TaskSuperSaleIntent());
        intents.put("TaskAuditActivity", new TaskAucitIntent());
        intents.put("OtherTaskAuditActity", new TaskOtherAuditIntent());
        intents.put("TrialAddFollowActivity", new TrialAddFollowInetent());
        intents.put("TrialSearchProcessActivity", new TrialSearchIntent());
        intents.put("TrialTaskAuditActivity", new TrialTaskAuditIntent());
        intents.put("OtherTrialTaskAuditActivity", new TrialOtherTaskAuditIntent());
        intents.put("TrialGamShareActivity", new TrialShareIntent());
        intents.put("TrialPayMentMass", new TrialPayIntent());
        intents.put("TrialLogisticsRateActivity", new TrialLogisticsRateIntent());
        intents.put("TrialReportWriteActivity", new TrialReportWriteIntent());
        intents.put("OtherBrowseTaskOperatorActivity", new OtherBrowseTaskOperatorIntent());
        intents.put("LiveTaskOperatorActivity", new LiveTaskOperatorIntent());
    }



    private IntentFactory() {
    }

    public static synchronized IntentFactory getInstance() {
        return instance;
    }

    /**
     * Returns null for a name not registered above, including null, because HashMap.get finds no
     * such key.
     */
    public IntentStrategy getIntentStrategy(String act){ //传进来的是activity名称
        return intents.get(act);
    }
}
