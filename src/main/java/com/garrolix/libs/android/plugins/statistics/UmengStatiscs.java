package com.garrolix.libs.android.plugins.statistics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.MatomoTracker;
import unnamed.ResultMapForwarder;

/**
 * Umeng statistics tracker. The Umeng SDK is not part of this build, so events are only kept in
 * memory ({@link #events}) and nothing is sent.
 */
public class UmengStatiscs extends MatomoTracker {
    public static final List<HashMap> events = Collections.synchronizedList(new ArrayList<HashMap>());

    @Override
    public void sendTrackingRequest(Context context, HashMap data, ResultMapForwarder successor) {
        events.add(new HashMap(data));
    }
}
