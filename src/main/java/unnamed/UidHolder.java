package unnamed;

public final class UidHolder implements UidSource {

  public final Object uid;

  public Timeline2 owner;

  public UidHolder(Object uid, MediaPeriodInfo mediaPeriod) {
    this.uid = uid;
    // owner is copied once here; the field is not final and may be replaced later.
    this.owner = mediaPeriod.timeline;
  }

  @Override
  public Timeline2 getOwner() {
    return owner;
  }

  @Override
  public Object getUid() {
    return uid;
  }

}
