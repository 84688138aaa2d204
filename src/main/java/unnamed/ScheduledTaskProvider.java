/*
 * Builds a TimeoutFutureSupplier for one of six signals chosen by kind. On each call to get, the
 * source, config holder, flag list and scheduler are fetched from their providers, and the
 * signal's timeout is read from FlagStore. The supplier wraps the config holder when the list
 * contains the signal's number as a string; otherwise it wraps the signal's own source. Nothing is
 * cached, so every call queries all four providers and returns a new supplier.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledTaskProvider implements Provider2 {
   /**
    * Kinds 0 to 4 use the signals "10", "54", "13", "60" and "35"; any other value, negative ones
    * included, uses "39".
    */
   public final int kind;
   /**
    * Must be the provider type that the kind casts to, such as SignalTask10Provider for kind 0 or
    * SignalLoader39Provider for the default, or get throws ClassCastException.
    */
   public final ProviderRef sourceProvider;
   public final ProviderRef configProvider;
   /**
    * Searched with contains for the signal number as a String; matching uses equals, so Integer
    * elements never match.
    */
   public final ProviderRef listProvider;
   public final ProviderRef executorProvider;

   public ScheduledTaskProvider(Provider2 sourceProvider, InstanceProvider configProvider, InstanceProvider listProvider, InstanceProvider executorProvider, int kind) {
      this.kind = kind;
      this.sourceProvider = sourceProvider;
      this.configProvider = configProvider;
      this.listProvider = listProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            // The source is fetched even when the list branch discards it, so its provider runs on
            // every call.
            SignalTask source = ((SignalTask10Provider) this.sourceProvider).get();
            ConfigHolder outerConfig = (ConfigHolder) this.configProvider.get();
            List allowlistFlags = (List) this.listProvider.get();
            ScheduledExecutorService scheduler = (ScheduledExecutorService) this.executorProvider.get();
            // With the list ["10"], kind 0 wraps outerConfig, and with an empty list it wraps
            // source; the timeout is the same in both cases.
            if (allowlistFlags.contains("10")) {
               // The flag is read as an Integer, unboxed and widened to long, so a stored null
               // throws NullPointerException and any other type throws ClassCastException.
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_10_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(outerConfig, timeoutFlag, scheduler);
            } else {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_10_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(source, timeoutFlag, scheduler);
            }
         }
         case 1: {
            // Same steps as kind 0, for signal "54" with its own timeout flag.
            SignalTask source = ((SignalTask54Provider) this.sourceProvider).get();
            ConfigHolder outerConfig = (ConfigHolder) this.configProvider.get();
            List allowlistFlags = (List) this.listProvider.get();
            ScheduledExecutorService scheduler = (ScheduledExecutorService) this.executorProvider.get();
            if (allowlistFlags.contains("54")) {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_54_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(outerConfig, timeoutFlag, scheduler);
            } else {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_54_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(source, timeoutFlag, scheduler);
            }
         }
         case 2: {
            // This kind's source is a SignalLoader rather than a SignalTask, but it is wrapped the
            // same way.
            SignalLoader source = ((SignalLoader13Provider) this.sourceProvider).get();
            ConfigHolder outerConfig = (ConfigHolder) this.configProvider.get();
            List allowlistFlags = (List) this.listProvider.get();
            ScheduledExecutorService scheduler = (ScheduledExecutorService) this.executorProvider.get();
            if (allowlistFlags.contains("13")) {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_13_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(outerConfig, timeoutFlag, scheduler);
            } else {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_13_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(source, timeoutFlag, scheduler);
            }
         }
         case 3: {
            SignalTask source = ((SignalTask60Provider) this.sourceProvider).get();
            ConfigHolder outerConfig = (ConfigHolder) this.configProvider.get();
            List allowlistFlags = (List) this.listProvider.get();
            ScheduledExecutorService scheduler = (ScheduledExecutorService) this.executorProvider.get();
            if (allowlistFlags.contains("60")) {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_60_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(outerConfig, timeoutFlag, scheduler);
            } else {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_60_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(source, timeoutFlag, scheduler);
            }
         }
         case 4: {
            // The source here is a SignalReader, wrapped like the others and checked against "35".
            SignalReader source = ((SignalReader35Provider) this.sourceProvider).get();
            ConfigHolder outerConfig = (ConfigHolder) this.configProvider.get();
            List allowlistFlags = (List) this.listProvider.get();
            ScheduledExecutorService scheduler = (ScheduledExecutorService) this.executorProvider.get();
            if (allowlistFlags.contains("35")) {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_35_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(outerConfig, timeoutFlag, scheduler);
            } else {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_35_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(source, timeoutFlag, scheduler);
            }
         }
         default: {
            // The default branch uses SignalLoader39Provider and the "39" flag for every unlisted
            // kind.
            SignalLoader source = ((SignalLoader39Provider) this.sourceProvider).get();
            ConfigHolder outerConfig = (ConfigHolder) this.configProvider.get();
            List allowlistFlags = (List) this.listProvider.get();
            ScheduledExecutorService scheduler = (ScheduledExecutorService) this.executorProvider.get();
            if (allowlistFlags.contains("39")) {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_39_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(outerConfig, timeoutFlag, scheduler);
            } else {
               long timeoutFlag = (long) ((Integer) FlagStore.INSTANCE.values.read(FlagKeys.SIGNAL_39_TIMEOUT)).intValue();
               return new TimeoutFutureSupplier(source, timeoutFlag, scheduler);
            }
         }
      }
   }
}
