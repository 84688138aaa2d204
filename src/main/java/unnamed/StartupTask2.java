/*
 * Runs one startup job chosen by the mode given at construction, on whichever thread calls run.
 * The locale modes update shared flags in LocaleDelegate, the folder mode moves files on disk and
 * rewrites stored paths in the app database, and mode 3 hands mode 4 to its own worker so the
 * profile is written off the caller's thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstaller;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.AEApp;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Mode picks the action: 0 and 1 sync locales, 2 moves old folders, 3 queues mode 4, 4 writes the
 * ART profile, and any other mode shows a toast.
 */
public final class StartupTask2 implements Runnable {
    public final int mode;
    public final Context context;

    public StartupTask2(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int sdk = Build.VERSION.SDK_INT;
                // On API 33 and later, the enabled state of the metadata holder component marks
                // whether the app's stored locales have already been handed to the system. A value
                // other than 1 (enabled) means this has not been done yet.
                if (sdk >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListWrapper locales;
                        if (sdk >= 33) {
                            Object localeManager = LocaleDelegate.localeManager();
                            if (localeManager != null) {
                                LocaleList list = LocaleManagerCalls.getApplicationLocales(localeManager);
                                locales = new LocaleListWrapper(new LocaleListImpl(list));
                            } else {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        } else {
                            locales = LocaleDelegate.storedLocales;
                            if (locales == null) {
                                locales = LocaleListWrapper.EMPTY;
                            }
                        }
                        // An empty list means the system holds no per-app locale, so the tags
                        // stored by the app are copied into the platform locale manager. Locales
                        // that are already set are left untouched.
                        if (locales.impl.list.isEmpty()) {
                            String localeTags = Assertions.readLocaleTags(context);
                            Object service = context.getSystemService("locale");
                            if (service != null) {
                                LocaleManagerCalls.setApplicationLocales(service, LocaleListCalls.forLanguageTags(localeTags));
                            }
                        }
                        // Enabling the component with the don't-kill flag (1, 1) records that the
                        // handover is done, so later starts skip this block.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // The done flag is set on every SDK level, including below 33 where no work is
                // done.
                LocaleDelegate.startupSyncDone = true;
                return;
            }
            case 1: {
                LocaleDelegate.syncLocales(context);
                return;
            }
            case 2: {
                try {
                    // Each legacy folder is moved into the new location before the database paths
                    // under its old prefix are rewritten to the new prefix. Internal legacy
                    // folders go to the kit storage directory, and Downloads folders go to
                    // audio_extract_kit_files.
                    String s = AudioKitStorage.getKitStorageDir(context);
                    String s1 = context.getFilesDir().getAbsolutePath() + "/Audio_Extract_Kit";
                    AudioKitStorage.moveDirectory(new File(s1), new File(s));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s1, s);

                    String s6 = context.getFilesDir().getAbsolutePath() + "/Ses_çıkarma_kiti";
                    AudioKitStorage.moveDirectory(new File(s6), new File(s));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s6, s);

                    String s7 = context.getFilesDir().getAbsolutePath() + "/MP3提取转换器";
                    AudioKitStorage.moveDirectory(new File(s7), new File(s));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s7, s);

                    String s8 = context.getFilesDir().getAbsolutePath() + "/MP3提取轉換器";
                    AudioKitStorage.moveDirectory(new File(s8), new File(s));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s8, s);

                    String s2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/audio_extract_kit_files";
                    String s3 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/Audio_Extract_Kit";
                    AudioKitStorage.moveDirectory(new File(s3), new File(s2));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s3, s2);

                    String s8_1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/Ses_çıkarma_kiti";
                    AudioKitStorage.moveDirectory(new File(s8_1), new File(s2));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s8_1, s2);

                    String s9 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/MP3提取转换器";
                    AudioKitStorage.moveDirectory(new File(s9), new File(s2));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s9, s2);

                    String s10 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/MP3提取轉換器";
                    AudioKitStorage.moveDirectory(new File(s10), new File(s2));
                    RecordDao.replaceTargetFilePath(AEApp.sInstance.database, s10, s2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                LinkedBlockingQueue<Runnable> b = new LinkedBlockingQueue<>();
                // With core size 0, maximum size 1 and an unbounded queue, at most one worker
                // thread is used, and it may exit once the queue is empty.
                ThreadPoolExecutor o1 = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, b);
                o1.execute(new StartupTask2(context, 4));
                return;
            }
            case 4: {
                ProfileInstaller.writeProfile(context);
                return;
            }
            default: {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, R.string.lib_plugins_zswfdkwxtcxts, 1).show();
                return;
            }
        }
    }
}
