/*
 * Builds a list entry of type 1 from one product JSON object, keeping its id, text, icon, price,
 * score cost, stock, discount, postage and two store SKU strings.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

public final class ProductItem implements ListItem2 {
    public final String content;
    public final Integer costScore;
    public final Integer discount;
    public final String googleSku;
    public final String googleSkuType;
    public final String icon;
    public final Integer inventory;
    public final Long productId;
    public final Integer postageFee;
    public final Integer price;
    public final String title;

    /**
     * The boxed getters return null for missing keys, so every field may be null. earnScores,
     * vipDays, seq and type are read but not kept.
     */
    public ProductItem(JSONObject jsonObject) {
        this.productId = jsonObject.getLong("id");
        this.title = jsonObject.getString("title");
        this.content = jsonObject.getString("content");
        this.icon = jsonObject.getString("icon");
        this.price = jsonObject.getInteger("price");
        this.costScore = jsonObject.getInteger("costScore");
        jsonObject.getInteger("earnScores");
        this.inventory = jsonObject.getInteger("inventory");
        this.discount = jsonObject.getInteger("discount");
        this.postageFee = jsonObject.getInteger("postageFee");
        jsonObject.getInteger("vipDays");
        jsonObject.getInteger("seq");
        jsonObject.getString("type");
        this.googleSku = jsonObject.getString("googleSku");
        this.googleSkuType = jsonObject.getString("googleSkuType");
    }

    @Override
    public final int getType() {
        // Every product reports the same type tag, 1, to the ListItem2 contract.
        return 1;
    }
}
