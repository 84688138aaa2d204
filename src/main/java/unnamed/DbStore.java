/*
 * Holds an SQLCipher database handle and maps t_format cursor rows to Format objects.
 */
package unnamed;

import android.database.Cursor;

import com.garrolix.aextrator.entity.Format;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * An app database and the row readers that go with it.
 */
public final class DbStore {
    public final SQLiteDatabase database;

    public DbStore(SQLiteDatabase database) {
        this.database = database;
    }

    /** A t_format row as a format; is_preset 1 marks a preset. */
    public static Format parseFormat(Cursor cursor) {
        Format format = new Format();
        format.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        format.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        format.setExtension(cursor.getString(cursor.getColumnIndexOrThrow("extension")));
        format.setResolutionName1(cursor.getString(cursor.getColumnIndexOrThrow("resolutionName1")));
        format.setResolutionName2(cursor.getString(cursor.getColumnIndexOrThrow("resolutionName2")));
        format.setVideoCodec(cursor.getString(cursor.getColumnIndexOrThrow("videoCodec")));
        format.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
        format.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
        format.setVideoFramerate(cursor.getInt(cursor.getColumnIndexOrThrow("video_framerate")));
        format.setVideoBitrate(cursor.getInt(cursor.getColumnIndexOrThrow("video_bitrate")));
        format.setAudioCodec(cursor.getString(cursor.getColumnIndexOrThrow("audioCodec")));
        format.setAudioChannels(cursor.getInt(cursor.getColumnIndexOrThrow("audio_channels")));
        format.setAudioBitrate(cursor.getInt(cursor.getColumnIndexOrThrow("audio_bitrate")));
        format.setAudioSamplerate(cursor.getInt(cursor.getColumnIndexOrThrow("audio_sample_rate")));
        // Any is_preset value other than 1, such as 0 or 2, gives a non-preset format.
        format.setPreset(cursor.getInt(cursor.getColumnIndexOrThrow("is_preset")) == 1);
        return format;
    }
}
