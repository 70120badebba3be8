/*
 * Holds one shared map from keys 1 to 5 to the five upload strategies. The map is filled once in a
 * static block, and strategies are handed out by key through a single eager instance.
 */
package com.norledor.app.design.mulupload;

import java.util.HashMap;
import java.util.Map;

public class ReceiveMulUploadFactory
{

    private static final ReceiveMulUploadFactory        instance = new ReceiveMulUploadFactory();

    private static Map<Integer, ReceiveMulUploadStrategy> strategies;

    static
    {
        strategies = new HashMap<Integer, ReceiveMulUploadStrategy>();
        strategies.put(1, new TaskOtherItemThan());
        strategies.put(2, new TaskOtherTargetItem());
        strategies.put(3, new TaskOtherAddItem1());
        strategies.put(4, new TaskOtherAddItem2());
        strategies.put(5, new TaskOtherPayOrder());
    }

    public static synchronized ReceiveMulUploadFactory getInstance()
    {
        return instance;
    }

    public ReceiveMulUploadStrategy getReceiveMulUploadStrategy(int key)
    {
        // Returns null for any key outside 1 to 5, and the same strategy object on every call for
        // a given key, so a strategy must keep no per-call state.
        return strategies.get(key);
    }

}
