/*
 * Client side of a Binder interface for a native ad mapper. Every method takes a fresh parcel from
 * obtainParcel and sends it with a fixed transaction code through the base class; getters then
 * read the reply in the layout the remote side writes. Each code is tied to one remote method, so
 * changing a number calls a different remote method. Replies read here are recycled once their
 * value is copied out, while the three handed to AdWrapperFactory.readFromReply are read inside
 * that helper. Methods that return nothing use transactNoResult and read no reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends BinderProxyBase implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        // The descriptor string identifies the remote interface to the base class.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper", 4);
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final ObjectWrapper getCoverImage() {
        // The reply carries a strong binder, which ObjectWrapperFactory turns into a local
        // interface before the parcel is recycled.
        Parcel parcel = transactWithReply(obtainParcel(), 11);
        ObjectWrapper objectWrapper = ObjectWrapperFactory.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final VideoController getVideoController() {
        Parcel parcel = transactWithReply(obtainParcel(), 12);
        // Same binder-in-reply pattern, wrapped as a video controller.
        VideoController videoController = VideoControllerFactory.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return videoController;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final AdInterface getMediaView() {
        // The reply is handed off unread; AdWrapperFactory.readFromReply reads it and produces the
        // result.
        return AdWrapperFactory.readFromReply(transactWithReply(obtainParcel(), 15));
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final float getMediaContentAspectRatio() {
        Parcel parcel = transactWithReply(obtainParcel(), 24);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final boolean hasVideoContent() {
        Parcel parcel = transactWithReply(obtainParcel(), 17);
        ClassLoader classLoader = ClassLoaderHolder.classLoader;
        // Booleans travel as ints: any nonzero value is true, and zero is false.
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final boolean hasOverrideImages() {
        // Same int-to-boolean decoding as hasVideoContent.
        Parcel parcel = transactWithReply(obtainParcel(), 18);
        ClassLoader classLoader = ClassLoaderHolder.classLoader;
        boolean z = parcel.readInt() != 0;
        parcel.recycle();
        return z;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final String getHeadline() {
        Parcel parcel = transactWithReply(obtainParcel(), 2);
        // Strings are read with Parcel.readString, which yields null when the remote side wrote a
        // null string.
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final String getBody() {
        Parcel parcel = transactWithReply(obtainParcel(), 4);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final float getAspectRatio() {
        Parcel parcel = transactWithReply(obtainParcel(), 25);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final List getImages() {
        Parcel parcel = transactWithReply(obtainParcel(), 3);
        // The class loader lets the parcel rebuild the list's elements as their own classes.
        ArrayList readArrayList = parcel.readArrayList(ClassLoaderHolder.classLoader);
        parcel.recycle();
        return readArrayList;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final String getCallToAction() {
        Parcel parcel = transactWithReply(obtainParcel(), 10);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final void trackView(AdInterface adInterface) {
        Parcel parcel = obtainParcel();
        // The view wrapper is written as the only argument, and no reply is read.
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transactNoResult(parcel, 22);
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final RemoteDataSource getIcon() {
        Parcel parcel = transactWithReply(obtainParcel(), 5);
        RemoteDataSource remoteDataSource = ImageHolderFactory.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteDataSource;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final void recordImpression() {
        // Sends the request without arguments; nothing is returned.
        transactNoResult(obtainParcel(), 19);
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final void untrackView(AdInterface adInterface) {
        Parcel parcel = obtainParcel();
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        transactNoResult(parcel, 20);
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final String getPrice() {
        Parcel parcel = transactWithReply(obtainParcel(), 7);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final String getStore() {
        Parcel parcel = transactWithReply(obtainParcel(), 6);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final String getAdvertiser() {
        Parcel parcel = transactWithReply(obtainParcel(), 9);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final double getStarRating() {
        Parcel parcel = transactWithReply(obtainParcel(), 8);
        // The star rating is read as a double, the only double in this interface.
        double readDouble = parcel.readDouble();
        parcel.recycle();
        return readDouble;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final void trackViews(AdInterface adInterface, AdInterface adInterface2, AdInterface adInterface3) {
        Parcel parcel = obtainParcel();
        // The three writes follow the argument order, which is the order the transaction's
        // arguments take in the parcel; swapping them mixes up the views.
        ClassLoaderHolder.writeInterface(parcel, adInterface);
        ClassLoaderHolder.writeInterface(parcel, adInterface2);
        ClassLoaderHolder.writeInterface(parcel, adInterface3);
        transactNoResult(parcel, 21);
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final AdInterface getAdChoicesContent() {
        return AdWrapperFactory.readFromReply(transactWithReply(obtainParcel(), 14));
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final AdInterface getMediaContent() {
        return AdWrapperFactory.readFromReply(transactWithReply(obtainParcel(), 13));
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final Bundle getExtras() {
        Parcel parcel = transactWithReply(obtainParcel(), 16);
        // Bundle.CREATOR tells the helper how to rebuild the Bundle from the reply.
        Bundle bundle = (Bundle) ClassLoaderHolder.readTypedObject(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final float getDuration() {
        Parcel parcel = transactWithReply(obtainParcel(), 23);
        float readFloat = parcel.readFloat();
        parcel.recycle();
        return readFloat;
    }

    @Override // unnamed.UnifiedNativeAdMapper
    public final void destroy() {
        transactNoResult(obtainParcel(), 26);
    }
}
