package unnamed;

public final class UidHolder implements UidSource {

  public final Object uid;

  public Timeline2 timeline;

  public UidHolder(Object uid, WrappedMediaSource mediaSource) {
    this.uid = uid;
    // The timeline is copied once here; the field is not final and may be replaced later.
    this.timeline = mediaSource.timeline;
  }

  @Override
  public Timeline2 getOwner() {
    return timeline;
  }

  @Override
  public Object getUid() {
    return uid;
  }

}
