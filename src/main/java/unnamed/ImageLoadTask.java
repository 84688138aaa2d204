/*
 * Runs one of two jobs chosen by taskType. Type 0 looks for a bitmap for an image URI in the
 * memory cache, then in a file at the cache path, then in the URI's content stream. It then posts
 * either the bitmap or a placeholder to ImageLoader.handler for the target ImageView. Any other
 * type unpacks first as a ye1 and second as a Pair, and passes the pieces with index to i on a
 * bd0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ImageLoadTask implements Runnable {
   public final int taskType;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final int index;

   public ImageLoadTask(Object first, Object second, Object third, Object fourth, int index, int taskType) {
      this.taskType = taskType;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.index = index;
   }

   @Override
   public final void run() {
      switch (taskType) {
         case 0:
         Context context = (Context) first;
         Uri imageUri = (Uri) second;
         ImageOptions options = (ImageOptions) third;
         ImageView imageView = (ImageView) fourth;
         int targetIndex = index;
         Bitmap finalBitmap;

         if (imageUri == null) {
            finalBitmap = null;
         } else {
            String cachePath = ImageLoader.buildCachePath(imageUri.toString(), options);
            String key = FileHashUtil.cacheKey(cachePath);
            Bitmap cached = null;
            // Memory cache reads happen under ImageLoader.lock, and a recycled bitmap found there
            // counts as a miss.
            synchronized (ImageLoader.lock) {
               cached = (Bitmap) ImageLoader.memoryCache.get(key);
            }

            if (cached != null && !cached.isRecycled()) {
               finalBitmap = cached;
            } else {
               finalBitmap = BitmapFactory.decodeFile(cachePath);
               if (finalBitmap == null) {
                  InputStream input = null;

                  try {
                     input = context.getContentResolver().openInputStream(imageUri);
                  } catch (FileNotFoundException ex) {
                     ex.printStackTrace();
                  }

                  if (input != null) {
                     // Unscaled decodes are neither written to the cache path nor put in the
                     // memory cache. Only scaled results are saved as PNG and cached, after the
                     // full-size source is recycled.
                     if (ImageLoader.isUnsetSize(options)) {
                        finalBitmap = BitmapFactory.decodeStream(input);
                     } else {
                        int width = options.width;
                        int height = options.height;
                        Bitmap source = BitmapFactory.decodeStream(input);
                        finalBitmap = BitmapUtils.scaleBitmap(source, width, height);
                        if (source != null && !source.isRecycled()) {
                           source.recycle();
                        }

                        BitmapUtils.saveBitmap(finalBitmap, cachePath, Bitmap.CompressFormat.PNG);
                        ImageLoader.cacheBitmap(key, finalBitmap);
                     }

                     IoUtils.closeQuietly(input);
                  }
               } else {
                  ImageLoader.cacheBitmap(key, finalBitmap);
               }
            }
         }

         // A usable bitmap is wrapped in a PriorityRunnable with the target index and the
         // ImageView's hash code. A null or recycled result posts the placeholder instead.
         if (finalBitmap != null && !finalBitmap.isRecycled()) {
            TaskRunner runner = new TaskRunner(9, finalBitmap, imageView);
            int hashCode = imageView.hashCode();
            ImageLoader.handler.post(new PriorityRunnable(targetIndex, (long) hashCode, runner));
         } else {
            ImageLoader.postPlaceholder(ImageLoader.unsetHeight, imageView, targetIndex);
         }
         break;
         default:
            ((bd0)((ye1)first).b.j).i((Integer)((Pair)second).first, (me1)((Pair)second).second, (j91)third, (ud1)fourth, index);
      }

   }
}
