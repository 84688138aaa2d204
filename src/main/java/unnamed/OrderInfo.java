package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;

/**
 * An order as the backend returns it (order create, query and the recent-orders list). The
 * one-letter fields are the names the order list reads: d title, e remark, f icon, i fee,
 * j money paid with points, k postage, l points used, o status, r pay method, s creation time,
 * u tracking number, v/w/x province, city and district of the delivery address.
 */
public class OrderInfo {

    public final JSONObject data;

    /** Row id of the order. */
    public final Long id;
    /** Order number (the digits of the backend's order id). */
    public final Long orderId;
    public final Long orderNo;
    public final Long productId;
    /** NOT_PAY, WAITING_PAY, PAYED, CLOSED, PAY_FAILED, REVOKED, REFUNDING, REFUNDED(_ALL), ... */
    public final String status;
    public final Integer bonusDays;
    public final Integer bonusPoints;

    public final String d;
    public final String e;
    public final String f;
    /** Fee in cents. */
    public final Integer i;
    /** Money covered by points, in cents. */
    public final Integer j;
    /** Postage in cents; null when none. */
    public final Integer k;
    /** Points used. */
    public final Integer l;
    public final String o;
    public final String r;
    public final Date s;
    public final String u;
    public final String v;
    public final String w;
    public final String x;
    /** Name of the delivery company. */
    public final String expressName;

    public OrderInfo(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
        JSONObject o2 = this.data;
        this.id = o2.getLong("id");
        this.orderId = digits(o2.getString("orderId"), id);
        this.orderNo = o2.containsKey("orderNo") ? o2.getLong("orderNo") : id;
        this.productId = o2.containsKey("productId") ? o2.getLong("productId") : o2.getLong("goodsId");
        this.status = nz(o2.getString("status"));
        this.bonusDays = o2.getInteger("vipDays");
        this.bonusPoints = o2.getInteger("earnScores");
        this.d = o2.getString("title");
        this.e = o2.getString("remark");
        this.f = o2.getString("icon");
        this.i = intOr0(o2.getInteger("fee"));
        this.j = intOr0(o2.getInteger("scoreFee"));
        this.k = o2.getInteger("postageFee");
        this.l = intOr0(o2.getInteger("useScore"));
        this.o = status;
        this.r = nz(o2.getString("payMethod"));
        this.s = o2.getDate("created");
        this.u = o2.getString("expressNo");
        this.v = o2.getString("deliverProvince");
        this.w = o2.getString("deliverCity");
        this.x = o2.getString("deliverCounty");
        this.expressName = o2.getString("expressName");
    }

    /** Delivery line: company and tracking number, or "" when the order was not shipped. */
    public String b() {
        if (StringUtils.isEmpty(u)) {
            return "";
        }
        return StringUtils.isEmpty(expressName) ? u : expressName + " " + u;
    }

    /** The number made of the text's digits, e.g. "O15" gives 15; the fallback when it has none. */
    private static Long digits(String text, Long fallback) {
        String d = text == null ? "" : text.replaceAll("[^0-9]", "");
        if (d.isEmpty() || d.length() > 18) {
            return fallback;
        }
        return Long.valueOf(d);
    }

    private static String nz(String text) {
        return text == null ? "" : text;
    }

    private static Integer intOr0(Integer value) {
        return value == null ? 0 : value;
    }
}
