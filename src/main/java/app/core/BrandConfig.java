package app.core;

import com.telbetix.marsip.type.SoftBrandTypeEnum;

public class BrandConfig {
    /**
     * Whether this brand shows the user agreement on the register page.
     */
    public static boolean showsAgreement() {
        return true;
    }

    public static SoftBrandTypeEnum getBrandType() {
        return SoftBrandTypeEnum.MarsIP;
    }
}
