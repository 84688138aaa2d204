/*
 * Opens the system document-tree picker and turns its result into a list of URIs for a
 * FilePickCallback. launchPicker sets the helper up for a single result with persisted permissions
 * and a remembered start folder, picks a random request code and starts the picker. The hosting
 * activity must then pass its own onActivityResult arguments to onActivityResult, which ignores
 * any other request code. On success the URIs are capped at maxCount, granted persistable access
 * if asked and handed to the callback, and the first one is stored as the next start folder. A
 * null intent, a non-OK result or an empty result reports failure with a null list.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Random;

public final class FilePickerHelper {
   public static final Random random;
   /**
    * Starts at -1 and is replaced by launchPicker; results are handled only when their code
    * matches.
    */
   public int requestCode;
   public FilePickCallback callback;
   public Context context;
   public boolean saveInitDir;
   public boolean persistPermissions;
   /**
    * Upper bound on delivered URIs; zero or a negative value means no limit.
    */
   public int maxCount;

   static {
      // Touches the holder so its handler is initialized first.
      Thread.UncaughtExceptionHandler handler = ExceptionHandlerHolder.handler;
      random = new Random();
   }

   public FilePickerHelper() {
      this.requestCode = -1;
      this.callback = null;
      this.context = null;
      this.saveInitDir = false;
      this.persistPermissions = false;
      this.maxCount = -1;
   }

   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      if (requestCode == this.requestCode) {
         Uri uri;
         handled: {
            if (intent == null) {
               FilePickCallback callback = this.callback;
               if (callback != null) {
                  callback.onFilesPicked(false, null, this.saveInitDir);
               }
            } else if (resultCode == Activity.RESULT_OK) {
               ArrayList uris = new ArrayList();
               // The single-result URI goes first, then each clip item, with no duplicate check,
               // so a URI present in both places appears twice.
               if (intent.getData() != null) {
                  uris.add(intent.getData());
               }

               ClipData clipData = intent.getClipData();
               if (clipData != null && clipData.getItemCount() > 0) {
                  for(int i = 0; i < clipData.getItemCount(); ++i) {
                     ClipData.Item item = clipData.getItemAt(i);
                     uri = item.getUri();
                     uris.add(uri);
                  }
               }

               if (uris.size() > 0) {
                  // Removes URIs from the end until at most maxCount remain; with maxCount 1 and
                  // three URIs the last two go, leaving the first one added.
                  while(true) {
                     int max = this.maxCount;
                     if (max <= 0 || uris.size() <= max) {
                        break;
                     }

                     uris.remove(uris.size() - 1);
                  }

                  if (this.persistPermissions) {
                     for(int i = 0; i < uris.size(); ++i) {
                        uri = (Uri)uris.get(i);
                        // Mode 3 combines read (1) and write (2) access, so the grant holds across
                        // device restarts.
                        this.context.getContentResolver().takePersistableUriPermission(uri, 3);
                     }
                  }

                  FilePickCallback callback = this.callback;
                  if (callback == null) {
                     break handled;
                  }

                  callback.onFilesPicked(true, uris, this.saveInitDir);
                  if (!this.saveInitDir) {
                     break handled;
                  }

                  // Only the first URI is saved; launchPicker reads this key back when it is given
                  // no initial URI.
                  SharedPreferences preferences = MainHandlerHolder.getPreferences(this.context.getApplicationContext());
                  SharedPreferences.Editor editor = preferences.edit();
                  String firstUri = ((Uri)uris.get(0)).toString();
                  editor.putString("LIB_COMMON_INIT_DIR_URI", firstUri).apply();
                  break handled;
               }

               FilePickCallback callback = this.callback;
               if (callback != null) {
                  callback.onFilesPicked(false, null, this.saveInitDir);
               }
            } else {
               FilePickCallback callback = this.callback;
               if (callback != null) {
                  callback.onFilesPicked(false, null, this.saveInitDir);
               }
            }
         }
      }
   }

   public final void launchPicker(Activity activity, Uri initialUri) {
      // Every call overwrites the whole configuration, so settings from an earlier use don't carry
      // over.
      this.maxCount = 1;
      this.saveInitDir = true;
      this.persistPermissions = true;
      this.context = activity;
      Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
      intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
      // The initial-URI extra exists only from API 26, so the saved folder is looked up only
      // there; an explicit initialUri takes precedence.
      if (Build.VERSION.SDK_INT >= 26) {
         if (initialUri == null) {
            SharedPreferences preferences = MainHandlerHolder.getPreferences(this.context);
            String[] values = new String[1];
            String savedUri = values[0] = preferences.getString("LIB_COMMON_INIT_DIR_URI", null);
            if (StringUtils.allNotEmpty(values)) {
               try {
                  initialUri = Uri.parse(savedUri);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         if (initialUri != null) {
            intent.putExtra("android.provider.extra.INITIAL_URI", initialUri);
         }
      }

      // A new code from 0 to 65534 for each launch, so a result carrying a different code is
      // ignored.
      this.requestCode = random.nextInt(65535);
      // Flags 1, 2, 64 and 128 ask for read, write, persistable and prefix URI grants, which the
      // persistable permission taken in onActivityResult relies on.
      intent.addFlags(1);
      intent.addFlags(2);
      intent.addFlags(64);
      intent.addFlags(128);

      try {
         activity.startActivityForResult(intent, this.requestCode);
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }
   }
}
