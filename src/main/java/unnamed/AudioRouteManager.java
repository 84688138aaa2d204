package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the current audio route of a player: the routed output device, the output devices and
 * the last route event; listener hears each change.
 */
public final class AudioRouteManager {
    public final Context context;
    public final Object attributes;
    public final Object audioAttributes;
    public Object routedDevice;
    public Object lastEvent;
    public RouteListener listener;
    public boolean released;

    public AudioRouteManager(Context context, AudioAttributesHolder attributes, RouteListener listener) {
        this.context = context;
        this.attributes = attributes;
        this.audioAttributes = attributes;
        this.listener = listener;
    }

    /** The output devices, for the route checks. */
    public List collectDevices() {
        return currentDevices();
    }

    public List listDevices() {
        return currentDevices();
    }

    public List currentDevices() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return new ArrayList();
        }
        AudioDeviceInfo[] devices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        return new ArrayList(Arrays.asList(devices));
    }

    public void applyRoute(Object event) {
        onRouteChanged(event);
    }

    public void updateRoute(Object event) {
        onRouteChanged(event);
    }

    /** Keeps the event and tells the listener, unless it equals the last one. */
    public void onRouteChanged(Object event) {
        if (released || event == null || event.equals(lastEvent)) {
            return;
        }
        lastEvent = event;
        if (listener != null) {
            listener.onRouteChanged(event);
        }
    }

    public void release() {
        released = true;
        listener = null;
    }
}
