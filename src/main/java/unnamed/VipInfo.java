package unnamed;

/**
 * What a redeemed code gave: VIP days and points.
 */
public final class VipInfo {
    public Integer vipDays;
    public Integer earnScore;
}
