/*
 * Holds event, error and retry counters starting at zero and a start time read from the system
 * clock at construction.
 */
package unnamed;

public final class TimingState {
   public final ToggleState stats = new ToggleState();
   public final long startTime;
   public long lastTime;
   public int eventCount = 0;
   public int errorCount = 0;
   public int retryCount = 0;

   public TimingState() {
      Globals.INSTANCE.clock.getClass();
      this.startTime = System.currentTimeMillis();
      // lastTime starts equal to startTime.
      this.lastTime = this.startTime;
   }
}
