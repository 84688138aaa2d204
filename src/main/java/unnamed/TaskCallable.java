/*
 * Runs one of several unrelated background jobs chosen by kind, casting the three untyped slots to
 * whatever that job needs. The jobs add view or click signals to ad URIs, query product details
 * from a billing service in chunks, and build signal, launch and dictionary results from futures.
 * Others write or handle ad requests, or fetch a bundle from the billing service. Several branches
 * block on Future.get(), so call() belongs on a worker thread. Any kind outside 0 to 9 falls
 * through to the billing bundle request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskCallable implements Callable {
    /**
     * Selects the branch of call(). The required types of first, second and third depend entirely
     * on it, and a mismatch shows up as ClassCastException only when call() runs.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                // Kind 0: first is the signals owner, second a list of Uri, and third the wrapped
                // ad view. Each URI that passes the host and path check gets the view signals
                // added as a query parameter, and every other URI is kept unchanged. The result is
                // null when no signals are available or the input list was empty.
                ImpressionSignals impressionSignals = (ImpressionSignals) this.first;
                List list = (List) this.second;
                AdInterface adInterface = (AdInterface) this.third;
                Context context = impressionSignals.context;
                SignalSource signalSource = impressionSignals.clickHelper.signalSource;
                // Without a signal source the signals string is empty, which makes this branch
                // return null below.
                String viewSignals = signalSource != null ? signalSource.getViewSignals(context, (View) ParcelableHolder.unwrap(adInterface), null) : "";
                ArrayList result;
                if (TextUtils.isEmpty(viewSignals)) {
                    LogUtils2.debug("Failed to get view signals.");
                    result = null;
                } else {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Uri uri = (Uri) it.next();
                        if (ImpressionSignals.isGoogleUrl(uri, impressionSignals.allowedHosts, impressionSignals.allowedPaths)) {
                            arrayList.add(ImpressionSignals.withQueryParam(uri, "", viewSignals));
                        } else {
                            String valueOf = String.valueOf(uri);
                            int logLevel = LogUtils2.level;
                            LogUtils2.logInfo("Not a Google URL: ".concat(valueOf));
                            arrayList.add(uri);
                        }
                    }
                    // Every input URI lands in arrayList through one branch or the other, so the
                    // list is empty only when the input list was.
                    result = !arrayList.isEmpty() ? arrayList : null;
                    if (result == null) {
                        LogUtils2.debug("Empty impression URLs result.");
                    }
                }
                return result;
            case 1:
                // Kind 1: adds click signals to a single URI. It goes through the interceptor when
                // the flag is on and an interceptor exists, and through the click helper
                // otherwise.
                ImpressionSignals impressionSignals2 = (ImpressionSignals) this.first;
                Uri uri2 = (Uri) this.second;
                AdInterface adInterface2 = (AdInterface) this.third;
                ClickInterceptor clickInterceptor = impressionSignals2.clickInterceptor;
                try {
                    FlagKey flagKey = FlagKeys.CLICK_INTERCEPTOR_ENABLED;
                    if (!((Boolean) AppSettings.instance.flags.get(flagKey)).booleanValue() || clickInterceptor == null) {
                        uri2 = impressionSignals2.clickHelper.addClickSignals(uri2, impressionSignals2.context, (View) ParcelableHolder.unwrap(adInterface2), null);
                    } else {
                        uri2 = clickInterceptor.interceptClick(uri2, impressionSignals2.context, (View) ParcelableHolder.unwrap(adInterface2), null);
                    }
                } catch (GmsCoreSignals e2) {
                    // If signal collection fails, uri2 still holds the original URI, and the check
                    // below decides the result.
                    int logLevel2 = LogUtils2.level;
                    LogUtils2.logError("", e2);
                }
                // The result is accepted only when the expected query parameter is present;
                // otherwise null is returned, including after a failure above.
                if (uri2.getQueryParameter("") != null) {
                    return uri2;
                }
                LogUtils2.debug("Failed to append spam signals to click url.");
                return null;
            case 2:
                // Kind 2: first is the billing connection, second receives the outcome, and third
                // carries the immutable list of products to look up. Each path that completes
                // normally calls the listener once, and call() then returns null.
                BillingConnection billingConnection = (BillingConnection) this.first;
                ProductListener productListener = (ProductListener) this.second;
                RetryAction retryAction = (RetryAction) this.third;
                // A client that is not ready reports DISCONNECTED with an empty product list,
                // without contacting the service.
                if (!billingConnection.isReady()) {
                    BillingOutcome billingOutcome = BillingResponses.DISCONNECTED;
                    billingConnection.logResult(2, 7, billingOutcome);
                    ImmutableListSupport listSupport = ImmutableList2.support;
                    productListener.onResult(billingOutcome, new KindedWrapper(19, EmptyImmutableList.INSTANCE));
                } else {
                    if (billingConnection.supportsProductDetails) {
                        ArrayList fetchedProducts = new ArrayList();
                        ArrayList unfetchedProducts = new ArrayList();
                        // The first product's type is used for every chunk, so all products are
                        // queried as that type. This requires at least one product in the list.
                        String productType = ((ProductId) ((ImmutableList2) retryAction.products).get(0)).productType;
                        List allProducts = (ImmutableList2) retryAction.products;
                        int size = allProducts.size();
                        int start = 0;
                        AdError2 queryResult;
                        // Each pass handles one chunk. A successful chunk adds to the accumulated
                        // lists and advances start. Any failure sets queryResult to an error and
                        // leaves the loop; the label lets the JSON handler inside the inner loop
                        // exit it too.
                        productLoop:
                        while (true) {
                            if (start >= size) {
                                queryResult = new AdError2(0, "", fetchedProducts, unfetchedProducts);
                                break;
                            }
                            // products are queried in chunks of 20
                            int end = start + 20;
                            // The last chunk is clipped to size. For 45 products the chunks are
                            // 0–20, 20–40 and 40–45, and after the third pass start becomes 60,
                            // which ends the loop.
                            List subList = allProducts.subList(start, end > size ? size : end);
                            ArrayList chunk = new ArrayList(subList);
                            ArrayList<String> itemIds = new ArrayList<>();
                            int chunkSize = chunk.size();
                            for (int k = 0; k < chunkSize; k++) {
                                itemIds.add(((ProductId) chunk.get(k)).productId);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("ITEM_ID_LIST", itemIds);
                            String libraryVersion = billingConnection.libraryVersion;
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            Bundle detailsBundle;
                            try {
                                BillingService billingService;
                                // The service reference is read under the connection lock and then
                                // used through the local copy. This way the null check and the
                                // call below see the same reference even if another thread resets
                                // the field.
                                synchronized (billingConnection.lock) {
                                    billingService = billingConnection.service;
                                }
                                // A reset service ends the whole query with DISCONNECTED rather
                                // than skipping just this chunk.
                                if (billingService == null) {
                                    queryResult = billingConnection.errorResult(BillingResponses.DISCONNECTED, 107, "Service has been reset to null.", null);
                                    break;
                                }
                                if (billingConnection.loggingEnabled) {
                                    billingConnection.logger.getClass();
                                }
                                billingConnection.checkFeatures();
                                billingConnection.checkFeatures();
                                billingConnection.checkFeatures();
                                billingConnection.checkFeatures();
                                VivoRomInfo vivoRomInfo = new VivoRomInfo(7);
                                // Uses API version 20 when useNewApi is set and 17 otherwise.
                                int apiVersion = true != billingConnection.useNewApi ? 17 : 20;
                                String packageName = billingConnection.context.getPackageName();
                                Bundle extras = BillingSupport.buildExtras(libraryVersion, billingConnection.appId, chunk, vivoRomInfo, billingConnection.extraParams);
                                detailsBundle = billingService.queryDetails(apiVersion, packageName, productType, bundle, extras);
                            } catch (DeadObjectException e3) {
                                // A dead remote process maps to DISCONNECTED and any other
                                // exception maps to SERVICE_ERROR; both stop the query.
                                queryResult = billingConnection.errorResult(BillingResponses.DISCONNECTED, 43, "queryProductDetailsAsync got a remote exception (try to reconnect).", e3);
                                break;
                            } catch (Exception e4) {
                                queryResult = billingConnection.errorResult(BillingResponses.SERVICE_ERROR, 43, "queryProductDetailsAsync got a remote exception (try to reconnect).", e4);
                                break;
                            }
                            // A null reply bundle stops the query with NULL_RESPONSE.
                            if (detailsBundle == null) {
                                queryResult = billingConnection.errorResult(BillingResponses.NULL_RESPONSE, 44, "queryProductDetailsAsync got empty product details response.", null);
                                break;
                            }
                            // A reply without DETAILS_LIST is an error. A nonzero response code is
                            // passed through, while a zero code is reported as code 6 because the
                            // bundle holds neither an error nor details.
                            if (!detailsBundle.containsKey("DETAILS_LIST")) {
                                int responseCode = BillingSupport.getResponseCode(detailsBundle, "BillingClient");
                                String debugMessage = BillingSupport.getDebugMessage(detailsBundle, "BillingClient");
                                if (responseCode != 0) {
                                    queryResult = billingConnection.errorResult(BillingResponses.of(responseCode, debugMessage), 23, StringUtil.concat("getSkuDetails() failed for queryProductDetailsAsync. Response code: ", responseCode), null);
                                } else {
                                    queryResult = billingConnection.errorResult(BillingResponses.of(6, debugMessage), 45, "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.", null);
                                }
                                break;
                            }
                            List stringArrayList = detailsBundle.getStringArrayList("DETAILS_LIST");
                            if (stringArrayList == null) {
                                queryResult = billingConnection.errorResult(BillingResponses.NULL_RESPONSE, 46, "queryProductDetailsAsync got null response list", null);
                                break;
                            }
                            ArrayList chunkDetails = new ArrayList();
                            int detailsCount = stringArrayList.size();
                            // Each JSON string becomes a ProductEntry. A single undecodable entry
                            // ends the whole query with an error result through the labelled
                            // break.
                            for (int k = 0; k < detailsCount; k++) {
                                String productJson = (String) stringArrayList.get(k);
                                ProductEntry productEntry;
                                try {
                                    // keeps the JSONException handler valid for the compiler
                                    if (false) {
                                        throw (JSONException) null;
                                    }
                                    productEntry = new ProductEntry(productJson);
                                } catch (JSONException e2) {
                                    queryResult = billingConnection.errorResult(BillingResponses.of(6, "Error trying to decode SkuDetails."), 47, "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e2);
                                    break productLoop;
                                }
                                BillingSupport.logVerbose("BillingClient", "Got product details: ".concat(productEntry.toString()));
                                chunkDetails.add(productEntry);
                            }
                            // Unfetched products listed by the service are taken as given; when
                            // the service sends no such list, they are worked out from the request
                            // below.
                            ArrayList<String> unfetchedList = detailsBundle.getStringArrayList("UNFETCHED_PRODUCT_LIST");
                            new ArrayList();
                            ArrayList chunkUnfetched;
                            try {
                                chunkUnfetched = new ArrayList();
                                if (unfetchedList != null) {
                                    int unfetchedCount = unfetchedList.size();
                                    for (int k = 0; k < unfetchedCount; k++) {
                                        MissingProduct missingProduct = new MissingProduct(unfetchedList.get(k));
                                        BillingSupport.logVerbose("BillingClient", "Got unfetchedProduct: ".concat(missingProduct.toString()));
                                        chunkUnfetched.add(missingProduct);
                                    }
                                } else {
                                    // every requested product without returned details counts as unfetched
                                    for (int k = 0; k < chunkSize; k++) {
                                        ProductId productId = (ProductId) chunk.get(k);
                                        boolean found = false;
                                        int detailsSize = chunkDetails.size();
                                        // A match needs both id and type. If a chunk requests 3
                                        // ids and details come back for 2, the third gets a
                                        // synthetic entry with its id, type and statusCode 0.
                                        for (int n = 0; n < detailsSize; n++) {
                                            ProductEntry productEntry2 = (ProductEntry) chunkDetails.get(n);
                                            if (productId.productId.equals(productEntry2.productId) && productId.productType.equals(productEntry2.productType)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            String jSONObject = new JSONObject().put("productId", productId.productId).put("type", productId.productType).put("statusCode", 0).toString();
                                            chunkUnfetched.add(new MissingProduct(jSONObject));
                                        }
                                    }
                                }
                            } catch (JSONException e2) {
                                queryResult = billingConnection.errorResult(BillingResponses.of(6, "Error trying to decode SkuDetails."), 47, "Got a JSON exception trying to decode UnfetchedProduct. \n Exception: ", e2);
                                break;
                            }
                            // A chunk is merged only after both its details and its unfetched list
                            // have decoded, so a failing chunk adds nothing.
                            fetchedProducts.addAll(chunkDetails);
                            unfetchedProducts.addAll(chunkUnfetched);
                            start = end;
                        }
                        // Reports the final code and message with queryResult's product list,
                        // whether the loop ended normally or on an error.
                        productListener.onResult(BillingResponses.of(queryResult.code, (String) queryResult.message), new KindedWrapper(19, (ArrayList) queryResult.products));
                    } else {
                        // A service without product-details support yields NOT_SUPPORTED and an
                        // empty list.
                        BillingSupport.logWarn("BillingClient", "Querying product details is not supported.");
                        BillingOutcome billingOutcome3 = BillingResponses.NOT_SUPPORTED;
                        billingConnection.logResult(20, 7, billingOutcome3);
                        ImmutableListSupport listSupport2 = ImmutableList2.support;
                        productListener.onResult(billingOutcome3, new KindedWrapper(19, EmptyImmutableList.INSTANCE));
                    }
                }
                return null;
            case 3:
                // Kind 3: builds signals from the query, format, ad unit id and request JSON in
                // second, plus the extras bundle in third.
                ImpressionSignals impressionSignals3 = (ImpressionSignals) this.first;
                ClickParams clickParams2 = (ClickParams) this.second;
                Bundle bundle2 = (Bundle) this.third;
                return impressionSignals3.createSignals(impressionSignals3.context, clickParams2.query, clickParams2.format, clickParams2.adUnitId, clickParams2.requestJson, bundle2);
            case 4:
                // Kind 4: sends the JSON signals under the given key and returns whatever the
                // proxy returns.
                ImpressionProxy impressionProxy = (ImpressionProxy) this.first;
                String signalsKey = (String) this.second;
                JSONObject signalsJson = (JSONObject) this.third;
                return impressionProxy.sendSignals(signalsKey, signalsJson);
            case 5:
                // Kind 5: blocks on the bundle future in second and on the id provider's future,
                // then builds a launch request. The launch-config argument is true only when both
                // the global flag and the task's own config are enabled.
                LaunchTask launchTask = (LaunchTask) this.first;
                NamedListenableFuture namedListenableFuture = (NamedListenableFuture) this.second;
                Bundle bundle3 = (Bundle) this.third;
                return new LaunchRequest((Bundle) namedListenableFuture.future.get(), launchTask.versionInfo, launchTask.applicationInfo, launchTask.appName, launchTask.entries, launchTask.packageInfo, (String) ((ListenableFuture) launchTask.idProvider.fetch()).get(), launchTask.requestId, null, null, ((Boolean) AppSettings.instance.flags.get(FlagKeys.LAUNCH_CONFIG_ENABLED)).booleanValue() && launchTask.config.isEnabled(), launchTask.consent.isGranted(), bundle3);
            case 6:
                // Kind 6: waits for the result info and, when the timing flag is on, copies its
                // SDK-core start and end times into the request extras. It then waits for the JSON
                // future in third to build the dictionary result.
                ResultInfo resultInfo = (ResultInfo) ((NamedListenableFuture) this.first).future.get();
                FlagKey flagKey2 = FlagKeys.DICTIONARY_TIMING_ENABLED;
                if (((Boolean) AppSettings.instance.flags.get(flagKey2)).booleanValue()) {
                    LaunchRequest launchRequest = (LaunchRequest) this.second;
                    BaseBundle baseBundle = launchRequest.extras;
                    // A request without an extras bundle simply gets no timing entries.
                    if (baseBundle != null) {
                        baseBundle.putLong("get-ad-dictionary-sdkcore-start", resultInfo.sdkCoreStart);
                        baseBundle.putLong("get-ad-dictionary-sdkcore-end", resultInfo.sdkCoreEnd);
                    }
                }
                return new DictionaryResult((JSONObject) ((NamedListenableFuture) this.third).future.get(), resultInfo);
            case 7:
                ResultHolder resultHolder = ResultHolderFlags.DEFAULT;
                JSONArray jSONArray = new JSONArray();
                // Kind 7: gathers the non-null JSON objects from every future in first, blocking
                // on each. Once a future has completed, a second get() returns the same value
                // without waiting again.
                for (ListenableFuture listenableFuture : (ArrayList<ListenableFuture>) this.first) {
                    if (((JSONObject) listenableFuture.get()) != null) {
                        jSONArray.put(listenableFuture.get());
                    }
                }
                Bundle bundle4 = (Bundle) this.second;
                String requestKey = (String) this.third;
                // With no signals the result is null unless the empty-signals flag is on; in that
                // case an empty array is sent as "[]".
                if (jSONArray.length() == 0) {
                    FlagKey flagKey3 = FlagKeys.EMPTY_SIGNALS_ENABLED;
                    if (!((Boolean) AppSettings.instance.flags.get(flagKey3)).booleanValue()) {
                        return null;
                    }
                    jSONArray = new JSONArray();
                }
                return new ResultHolder(jSONArray.toString(), bundle4, requestKey);
            // Kind 8: writes the request and the bytes in third to the writer's sink, passing null
            // as the middle argument, and returns null.
            case 8:
                ((AdWriter) this.first).sink.write((AdRequest) this.second, null, (byte[]) this.third);
                return null;
            case 9:
                // Kind 9: hands the request parameters and the response to the handler together
                // with the helper's session, and reports Boolean.TRUE once it returns.
                AdRequestHelper adRequestHelper = (AdRequestHelper) this.first;
                MultiHandler.handle(adRequestHelper.session, (RequestParams) this.second, (AdResponse) this.third);
                return Boolean.TRUE;
            default:
                // Any other kind asks the billing service for a bundle for this package and the
                // two string arguments. Failures do not propagate; they become error bundles. The
                // code is 107 for a missing service and 5 for a remote exception, with
                // ADDITIONAL_LOG_DETAILS added when the exception can be described.
                BillingConnection billingConnection2 = (BillingConnection) this.first;
                String firstArg = (String) this.second;
                String secondArg = (String) this.third;
                BaseBundle resultBundle;
                try {
                    BillingService billingService2;
                    // Same local-copy read of the service under the lock as in kind 2.
                    synchronized (billingConnection2.lock) {
                        billingService2 = billingConnection2.service;
                    }
                    if (billingService2 == null) {
                        resultBundle = BillingSupport.errorBundle(BillingResponses.DISCONNECTED, 107);
                    } else {
                        String packageName2 = billingConnection2.context.getPackageName();
                        resultBundle = billingService2.requestBundle(packageName2, firstArg, secondArg);
                    }
                } catch (DeadObjectException e5) {
                    BillingOutcome disconnected = BillingResponses.DISCONNECTED;
                    String details = ErrorDetails.describe(e5);
                    resultBundle = BillingSupport.errorBundle(disconnected, 5);
                    if (details != null) {
                        resultBundle.putString("ADDITIONAL_LOG_DETAILS", details);
                    }
                } catch (Exception e6) {
                    BillingOutcome serviceError = BillingResponses.SERVICE_ERROR;
                    String details2 = ErrorDetails.describe(e6);
                    resultBundle = BillingSupport.errorBundle(serviceError, 5);
                    if (details2 != null) {
                        resultBundle.putString("ADDITIONAL_LOG_DETAILS", details2);
                    }
                }
                return resultBundle;
        }
    }
}
