package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods, orders and payments against the backend. Pay methods are the ones the online config
 * lists (pay_methods). No pay app or store billing is linked into this build: Google Play
 * purchases and donations are created as orders and then end as cancelled by the user, so an
 * order never becomes paid here.
 */
public final class PayManager {

    public static final PayManager INSTANCE = new PayManager();
    /** Read by callers to make sure the pay classes are initialised. */
    public static final ExceptionHandlerHolder b = new ExceptionHandlerHolder();

    /** Code reported when a payment could not be made. */
    public static final int CODE_FAILED = 2;
    /** Code reported when the user cancelled a payment. */
    public static final int CODE_CANCELLED = 3;

    private final Set<String> payMethods = new HashSet<>();
    private final List<ProductItem> products = new ArrayList<>();
    private final List<ProductItem> vipProducts = new ArrayList<>();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /** Takes the pay methods of the online config and loads the VIP goods the menus offer. */
    public synchronized void applyConfig(AppContext app, JSONObject data) {
        payMethods.clear();
        JSONArray methods = data == null ? null : data.getJSONArray("pay_methods");
        if (methods != null) {
            for (int i = 0; i < methods.size(); i++) {
                payMethods.add(methods.getString(i).toUpperCase());
            }
        }
        if (!payMethods.isEmpty()) {
            queryGoods(app, app.channelId / 1000, "VIP", (result, success) -> { });
        }
    }

    public synchronized boolean isPayMethodEnabled(String method) {
        return method != null && payMethods.contains(method.toUpperCase());
    }

    /** The channel of a pay method; none is linked into this build. */
    public PayChannel getPayChannel(String method) {
        return null;
    }

    /** Goods of the last list loaded. */
    public synchronized List<ProductItem> getProducts() {
        return new ArrayList<>(products);
    }

    /** VIP goods of the last VIP list loaded. */
    public synchronized List<ProductItem> getVipProducts() {
        return new ArrayList<>(vipProducts);
    }

    /** Loads the goods of the type (VIP, DONATE, ...) of the app; the listener gets ProductItems. */
    public void loadGoods(AppContext app, long appId, final String type, final ListResultListener listener) {
        queryGoods(app, appId, type, new ItemListener() {
            @Override
            public void onResult(Object result, boolean success) {
                listener.onListResult((ArrayList) result, success);
            }
        });
    }

    /** Loads the goods of the points mall; the listener gets a list of ProductItems. */
    public void queryScoreMallList(AppContext app, long appId, String type, ListResultListener listener) {
        loadGoods(app, appId, type, listener);
    }

    private void queryGoods(AppContext app, long appId, final String type, final ItemListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("type", type);
        post(app, "/api/app/goods/list", params, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                JSONArray data = json == null ? null : json.getJSONArray("data");
                if (!ApiClient.isSuccess(json) || data == null) {
                    listener.onResult(null, false);
                    return;
                }
                ArrayList<ProductItem> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    list.add(new ProductItem(data.getJSONObject(i)));
                }
                synchronized (PayManager.this) {
                    products.clear();
                    products.addAll(list);
                    if ("VIP".equalsIgnoreCase(type)) {
                        vipProducts.clear();
                        vipProducts.addAll(list);
                    }
                }
                listener.onResult(list, true);
            }

            @Override
            public void onFailure(int statusCode, Object response, String message) {
                listener.onResult(null, false);
            }
        });
    }

    /** Asks the backend for the order's state; the callback gets it (null and false on failure). */
    public void checkOrder(AppContext app, Long orderId, Long orderNo, OrderQueryCallback callback) {
        queryOrder(app, orderNo, orderId, callback);
    }

    /** Asks the backend for the order's state; the callback gets it (null and false on failure). */
    public void queryOrder(AppContext app, Long goodsId, Long orderId, final OrderQueryCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The backend names its orders "O" followed by the number.
        params.put("orderId", "O" + orderId);
        params.put("goodsId", goodsId);
        post(app, "/api/app/order/query", params, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject data = json == null ? null : json.getJSONObject("data");
                if (ApiClient.isSuccess(json) && data != null) {
                    callback.onResult(new OrderInfo(data), true);
                } else {
                    callback.onResult(null, false);
                }
            }

            @Override
            public void onFailure(int statusCode, Object response, String message) {
                callback.onResult(null, false);
            }
        });
    }

    /** Store prices of the SKUs; without store billing the answer is an empty map. */
    public void querySkuDetails(List<String> skus, MultiCallback callback) {
        callback.onResultReceived(Collections.emptyMap(), false);
    }

    /**
     * Buys the cart item through Google Play: the order is created on the backend (its number is
     * kept on the item), then the purchase ends as cancelled since no store billing is linked.
     */
    public void purchase(Activity activity, final CartItem item, final ResultHolder callback) {
        AppContext app = (AppContext) activity.getApplication();
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", "" + item.itemId);
        params.put("payMethod", "GOOGLE_PLAY");
        if (app.userInfo != null) {
            params.put("accountId", "" + app.userInfo.id);
        }
        post(app, "/api/app/order/create", params, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject data = json == null ? null : json.getJSONObject("data");
                if (!ApiClient.isSuccess(json) || data == null) {
                    callback.onPayFailed(CODE_FAILED, "create order error", null);
                    return;
                }
                item.itemCode = new OrderInfo(data).orderId;
                callback.onCancel();
            }

            @Override
            public void onFailure(int statusCode, Object response, String message) {
                callback.onPayFailed(CODE_FAILED, message, null);
            }
        });
    }

    /**
     * Buys the goods with the pay method: the order is created on the backend and handed to the
     * callback, then the payment ends as cancelled since no pay app is linked.
     */
    public void purchase(final Activity activity, ProductItem goods, final String payMethod, final PayCallback callback) {
        AppContext app = (AppContext) activity.getApplication();
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", "" + goods.productId);
        params.put("payMethod", payMethod);
        if (app.userInfo != null) {
            params.put("accountId", "" + app.userInfo.id);
        }
        post(app, "/api/app/order/create", params, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject data = json == null ? null : json.getJSONObject("data");
                if (!ApiClient.isSuccess(json) || data == null) {
                    callback.onResult((OrderInfo) null, false);
                    return;
                }
                OrderInfo order = new OrderInfo(data);
                callback.onResult(order, true);
                payOrder(activity, order, callback);
            }

            @Override
            public void onFailure(int statusCode, Object response, String message) {
                callback.onResult((OrderInfo) null, false);
            }
        });
    }

    /** Pays a created order with its pay method; no pay app is linked, so it ends as cancelled. */
    public void payOrder(Activity activity, OrderInfo order, PayCallback callback) {
        callback.onPayResult(CODE_CANCELLED, order == null ? null : order.r, "cancelled");
    }

    /** Pays the SKU through Google Play; without store billing it ends as cancelled by the user. */
    public void pay(Activity activity, String sku, String skuType, Object accountId, PayResultListener listener) {
        listener.onPayResult(CODE_CANCELLED, "GOOGLE_PLAY", "cancelled");
    }

    private static void post(AppContext app, String path, HashMap<String, Object> params, ApiCallback callback) {
        ApiClient apiClient = new ApiClient(app, null, 3, false);
        params.put("deviceInfo", apiClient.getDeviceInfo());
        HttpClient2.post(StringUtil.buildUrl(app, new StringBuilder(), path), apiClient.buildHeaders(), params, callback);
    }
}
