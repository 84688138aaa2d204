package unnamed;

import java.util.Date;

/**
 * The signed-in account as the backend reports it (see LoginManager.applyAccount).
 */
public class UserInfo {

    /** Account id. */
    public Long id;
    public String name;
    public String avatar;
    /** Session token sent as the xgm-token header. */
    public String token;
    public String fcmDeviceToken;

    public boolean vip;
    /** Days of VIP left. */
    public int vipDays;
    /** End of the VIP time; null when there is none. */
    public Date vipExpireDate;

    /** Points balance. */
    public Integer score;
    /** Whether today's sign-in is done. */
    public boolean signedIn;
    /** Points a daily sign-in gives. */
    public int signScore;
    /** Points a watched reward ad gives. */
    public int rewardAdScore;
}
