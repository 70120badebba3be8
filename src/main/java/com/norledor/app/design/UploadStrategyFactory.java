/*
 * Registry that maps integer keys to upload strategies, filled once in a static block and reached
 * through a single shared instance. UploadImageContext asks it for the strategy matching its
 * current key and calls that strategy's upload.
 */
package com.norledor.app.design;

import java.util.HashMap;
import java.util.Map;

public class UploadStrategyFactory {
    private static final UploadStrategyFactory instance = new UploadStrategyFactory();
    /**
     * Holds keys 600 through 620 without gaps, plus 628; 621 to 627 are absent. The order of the
     * put calls below does not matter, because a HashMap keeps no order.
     */
    private static Map<Integer, IUploadImageStrategy> strategies = new HashMap<>();

    static {
        // Each key gets one strategy object that is reused for every upload; the strategies hold
        // no fields.
        strategies.put(600, new UploadSearchImage());
        strategies.put(601, new UploadItem1Header());
        strategies.put(602, new UploadItem2Header());
        strategies.put(603, new UploadTargetItemHeader());
        strategies.put(604, new UploadTargetItemFooter());
        strategies.put(605, new UploadTargetRate());
        strategies.put(606, new UploadNoReturn());
        strategies.put(607, new UploadShopping());
        strategies.put(608, new UploadMyCollect());
        strategies.put(609, new UploadAddItem1Header());
        strategies.put(610, new UploadAddItem1Footer());
        strategies.put(611, new UploadAddItem1Rate());

        strategies.put(612, new UploadAddItem2Header());
        strategies.put(613, new UploadAddItem2Footer());
        strategies.put(614, new UploadAddItem2Rate());
        // chat log
        strategies.put(615, new UploadChatLog());

        strategies.put(616, new UploadOrderDetail());
        strategies.put(620, new UploadPayTimePic());
        strategies.put(617, new UploadPlatformBuyer1());
        strategies.put(618, new UploadPlatformBuyer2());
        strategies.put(619, new UploadPlatformBuyer3());
        strategies.put(628, new UploadCouponPic());
    }

    private UploadStrategyFactory() {
    }

    /**
     * Returns the instance created when the class was loaded, so every caller shares the same
     * registry.
     */
    public static synchronized UploadStrategyFactory getInstance() {
        return instance;
    }

    /**
     * Returns null for any key that was never registered, for example 625, and UploadImageContext
     * then skips the upload.
     */
    public IUploadImageStrategy getUploadStrategy(int key) {

        return strategies.get(key);
    }

}
