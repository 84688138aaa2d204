/*
 * Static helpers with no shared state. The date factories build a new DateTimeFormatter with a
 * fixed pattern on each call. The other methods wrap a notification channel with one fixed id, and
 * Canvas clip-out calls.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import java.time.format.DateTimeFormatter;

public abstract class DateFormats {

    /**
     * Each call builds a new formatter; DateTimeFormatter is immutable, so callers may keep and
     * reuse the result.
     */
    public  static DateTimeFormatter slashDmyFormatter (){

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern( "dd/MM/yyyy"
        );
        return formatter;
    }

    public  static DateTimeFormatter dotDmyFormatter (){

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern( "dd.MM.yyyy"
        );
        return formatter;
    }

    public  static DateTimeFormatter dashDmyFormatter (){

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern( "dd-MM-yyyy"
        );
        return formatter;
    }


    public  static DateTimeFormatter blankFormatter (){

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern( ""
        );
        return formatter;
    }



    /**
     * Month comes first here, so the same day prints with day and month swapped compared with
     * slashDmyFormatter.
     */
    public  static DateTimeFormatter slashMdyFormatter (){

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern( "MM/dd/yyyy"
        );
        return formatter;
    }


    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {

        // NotificationManager returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }




    public static NotificationChannel createAvailabilityChannel(String name ) {



        // Only builds the channel object with high importance; it takes effect after it is passed
        // to NotificationManager.createNotificationChannel.
        return new NotificationChannel("com.google.android.gms.availability" ,name, NotificationManager.IMPORTANCE_HIGH);
    }

    public  static DateTimeFormatter emptyFormatter (){

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(""
        );
        return formatter;
    }



    /**
     * Canvas.clipOutPath and clipOutRect exist only from API level 26, so callers must check the
     * platform version first.
     */
    public static void clipOutPath (Canvas canvas, Path path ){
        canvas.clipOutPath(path);
    }

    public static void clipOutRect (Canvas canvas, RectF rectF ){

        canvas.clipOutRect(rectF);
    }

}
