/*
 * Value object for one audio route snapshot; the factories derive the HDMI flag from an intent,
 * and equality lets AudioRouteManager drop events that repeat the last one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import java.util.List;

/**
 * A change of the audio route: whether an HDMI sink is plugged (from the sticky HDMI intent), the
 * routed device and the output devices.
 */
public final class AudioRouteEvent {
    public final boolean hdmiPlugged;
    public final AudioAttributesHolder attributes;
    public final AudioDeviceInfo routedDevice;
    public final List devices;

    public AudioRouteEvent(boolean hdmiPlugged, AudioAttributesHolder attributes, AudioDeviceInfo routedDevice, List devices) {
        this.hdmiPlugged = hdmiPlugged;
        this.attributes = attributes;
        this.routedDevice = routedDevice;
        this.devices = devices;
    }

    public static AudioRouteEvent create(Context context, Intent hdmiIntent, AudioAttributesHolder attributes, AudioDeviceInfo routedDevice, List devices) {
        // A null intent or any plug state other than 1 counts as unplugged, e.g. state 0 gives
        // false.
        boolean plugged = hdmiIntent != null && hdmiIntent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1;
        return new AudioRouteEvent(plugged, attributes, routedDevice, devices);
    }

    /**
     * Same result as create; the intent is read as the HDMI plug broadcast.
     */
    public static AudioRouteEvent fromIntent(Context context, Intent intent, AudioAttributesHolder attributes, AudioDeviceInfo routedDevice, List devices) {
        return create(context, intent, attributes, routedDevice, devices);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioRouteEvent)) {
            return false;
        }
        AudioRouteEvent other = (AudioRouteEvent) o;
        // Attributes are left out of equality, so two events differing only in attributes compare
        // equal and the second is dropped as a repeat.
        return hdmiPlugged == other.hdmiPlugged
                && java.util.Objects.equals(routedDevice, other.routedDevice)
                && java.util.Objects.equals(devices, other.devices);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, so equal events always have equal
        // hashes.
        return java.util.Objects.hash(hdmiPlugged, routedDevice, devices);
    }
}
