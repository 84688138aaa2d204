/*
 * Assembles a report message and a set of named event records. The constructor fills the report
 * header with app and client info and builds a lowercase allow-list of setting keys from the
 * config. addEvent and setReportUri change shared state under lock. addEvent records each name
 * once, copying only allow-listed settings, and may raise the mode of a name already recorded.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SafeBrowsingReporter {
   public final Context context;
   public final Object lock = new Object();
   public final LinkedHashMap pendingEvents;
   public final ParcelableSettings config;
   public final ArrayList pendingUris;
   public final ArrayList pendingErrors;
   public final HashSet safeKeys;
   public boolean shutdown;
   public boolean blocked;
   public boolean initialized;
   public final ReportBuilder report;
   /**
    * Shared by every instance; the synchronized wrapper guards single calls but not iteration.
    */
   public static final List pendingReports = Collections.synchronizedList(new ArrayList());

   public SafeBrowsingReporter(Context context, AdVersion adInfo, ParcelableSettings config, String reportUri) {
      this.pendingUris = new ArrayList();
      this.pendingErrors = new ArrayList();
      this.safeKeys = new HashSet();
      this.initialized = false;
      this.blocked = false;
      CollectionUtil.checkNotNull(config, "SafeBrowsing config is not present.");
      // Keeps the application context when one exists, falling back to the given context.
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      this.pendingEvents = new LinkedHashMap();
      this.config = config;
      Iterator<String> iterator = this.config.labels.iterator();

      while(iterator.hasNext()) {
         // Lowercasing with Locale.ENGLISH makes key matching case-insensitive whatever the device
         // locale, so "Cookie" and "COOKIE" both become "cookie".
         this.safeKeys.add(iterator.next().toLowerCase(Locale.ENGLISH));
      }

      // "cookie" is removed even when the config lists it, so settings with that key are never
      // copied into events.
      this.safeKeys.remove("cookie".toLowerCase(Locale.ENGLISH));
      ReportBuilder builder = ReportMessage.newBuilder();
      builder.ensureMutable();
      ((ReportMessage)builder.message).setReportType(9);
      if (reportUri != null) {
         builder.ensureMutable();
         ((ReportMessage)builder.message).setUrl(reportUri);
         builder.ensureMutable();
         ((ReportMessage)builder.message).setOriginalUrl(reportUri);
      }

      DelegateBase appMsg = AppInfoMessage.newBuilder();
      String version = this.config.version;
      if (version != null) {
         appMsg.ensureMutable();
         ((AppInfoMessage)appMsg.message).setVersion(version);
      }

      AppInfoMessage app = (AppInfoMessage)appMsg.build();
      builder.ensureMutable();
      ((ReportMessage)builder.message).setAppInfo(app);
      DelegateBase netMsg = ClientInfoMessage.newBuilder();
      boolean secure = PackageInfoHelper.get(this.context).isSecure();
      netMsg.ensureMutable();
      ((ClientInfoMessage)netMsg.message).setSecure(secure);
      String adVersion = adInfo.versionString;
      if (adVersion != null) {
         netMsg.ensureMutable();
         ((ClientInfoMessage)netMsg.message).setVersion(adVersion);
      }

      VersionInfo limiter = VersionInfo.INSTANCE;
      limiter.getClass();
      long savedTime = VersionInfo.readVersion(this.context);
      // A stored value of zero or less leaves the version number unset.
      if (savedTime > 0L) {
         netMsg.ensureMutable();
         ((ClientInfoMessage)netMsg.message).setVersionNumber(savedTime);
      }

      ClientInfoMessage wrapper = (ClientInfoMessage)netMsg.build();
      builder.ensureMutable();
      ((ReportMessage)builder.message).setClientInfo(wrapper);
      this.report = builder;
   }

   public final void setReportUri(String reportUri) {
      synchronized(this.lock) {
          DelegateBase builder = this.report;
         // A null argument clears the target url instead of storing null.
         if (reportUri == null) {
            builder.ensureMutable();
            ((ReportMessage)builder.message).clearTargetUrl();
         } else {
        	builder.ensureMutable();
            ((ReportMessage)builder.message).setTargetUrl(reportUri);
         }

      }
   }

   public final void addEvent(int mode, String name, Map settings) {
      synchronized(this.lock) {
         // blocked is set for mode 3 even when the name was already recorded.
         if (mode == 3) {
            this.blocked = true;
         }

         if (!this.pendingEvents.containsKey(name)) {
        	DelegateBase eventBuilder = ConfigMessage.newBuilder();
            int internalType;
            // Modes 0 to 3 map to 1 to 4. Any other mode maps to 0, which leaves the mode field
            // unset.
            switch(mode) {
            case 0:
               internalType = 1;
               break;
            case 1:
               internalType = 2;
               break;
            case 2:
               internalType = 3;
               break;
            case 3:
               internalType = 4;
               break;
            default:
               internalType = 0;
            }

            if (internalType != 0) {
               eventBuilder.ensureMutable();
               ((ConfigMessage)eventBuilder.message).setMode(internalType);
            }

            eventBuilder.ensureMutable();
            ((ConfigMessage)eventBuilder.message).setVersionCode(this.pendingEvents.size());
            eventBuilder.ensureMutable();
            ((ConfigMessage)eventBuilder.message).setName(name);
            DelegateBase settingsBuilder = SettingsMessage.newBuilder();
            // With an empty allow-list or null settings, the event gets an empty settings message.
            if (!this.safeKeys.isEmpty() && settings != null) {
               Iterator<Map.Entry> iterator = settings.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = iterator.next();
                  // Null keys and values become empty strings. A non-String key or value throws
                  // ClassCastException at the cast.
                  String key = entry.getKey() != null ? (String)entry.getKey() : "";
                  String value = entry.getValue() != null ? (String)entry.getValue() : "";
                  String lowerKey = key.toLowerCase(Locale.ENGLISH);
                  if (this.safeKeys.contains(lowerKey)) {
                	 DelegateBase entryBuilder = SettingEntry.newBuilder();
                     // An empty string is stored as ByteSequence.EMPTY; otherwise its UTF-8 bytes
                     // are wrapped.
                     ByteArray keyBytes = key.isEmpty() ? ByteSequence.EMPTY : new ByteArray(key.getBytes(StandardCharsets.UTF_8));
                     entryBuilder.ensureMutable();
                     ((SettingEntry)entryBuilder.message).setKey(keyBytes);
                     ByteArray valueBytes = value.isEmpty() ? ByteSequence.EMPTY : new ByteArray(value.getBytes(StandardCharsets.UTF_8));
                     entryBuilder.ensureMutable();
                     ((SettingEntry)entryBuilder.message).setValue(valueBytes);
                     SettingEntry pair = (SettingEntry)entryBuilder.build();
                     settingsBuilder.ensureMutable();
                     ((SettingsMessage)settingsBuilder.message).addEntry(pair);
                  }
               }
            }

            SettingsMessage protoSettings = (SettingsMessage)settingsBuilder.build();
            eventBuilder.ensureMutable();
            ((ConfigMessage)eventBuilder.message).setSettings(protoSettings);
            // The first call for a name fixes its record.
            this.pendingEvents.put(name, eventBuilder);
         } else if (mode == 3) {
        	DelegateBase eventBuilder = (ConfigMessageBuilder)this.pendingEvents.get(name);
            eventBuilder.ensureMutable();
            ((ConfigMessage)eventBuilder.message).setMode(4);
         }

      }
   }
}
