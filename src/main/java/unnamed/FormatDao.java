/*
 * Reads and writes rows of t_format, the table that output presets and user templates share. save
 * binds the fourteen columns after id by position, so the column list and the value array must
 * stay in the same order. fromCursor does the reverse for one row, reading each column by name,
 * and FormatManager.refresh calls it once per row while stepping the cursor with moveToNext.
 */
package unnamed;

import android.database.Cursor;

import com.garrolix.aextrator.entity.Format;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Rows of t_format: output format presets and user templates.
 */
public final class FormatDao extends BaseDao {

    public FormatDao(SQLiteDatabase database) {
        // save casts this inherited field back to the SQLCipher SQLiteDatabase before running SQL.
        this.database = database;
    }

    /**
     * Inserts the format as a new row; the id is chosen by the database.
     */
    public void save(Format format) {
        ((SQLiteDatabase) database).execSQL("insert into t_format(name,extension,resolutionName1,resolutionName2,"
                        + "videoCodec,width,height,video_framerate,video_bitrate,audioCodec,audio_channels,"
                        + "audio_bitrate,audio_sample_rate,is_preset) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{format.getName(), format.getExtension(), format.getResolutionName1(),
                        format.getResolutionName2(), format.getVideoCodec(), format.getWidth(), format.getHeight(),
                        format.getVideoFramerate(), format.getVideoBitrate(), format.getAudioCodec(),
                        format.getAudioChannels(), format.getAudioBitrate(), format.getAudioSamplerate(),
                        format.isPreset() ? 1 : 0});
    }

    /**
     * The format in the cursor's current row.
     */
    public static Format fromCursor(Cursor cursor) {
        // Reads only the row the cursor is on and never moves it, so the caller must have placed
        // it first, for example by a moveToNext that returned true. A missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException, so the query must select every
        // column read here, as select * does.
        Format format = new Format();
        format.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        format.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        format.setExtension(cursor.getString(cursor.getColumnIndexOrThrow("extension")));
        format.setResolutionName1(cursor.getString(cursor.getColumnIndexOrThrow("resolutionName1")));
        format.setResolutionName2(cursor.getString(cursor.getColumnIndexOrThrow("resolutionName2")));
        format.setVideoCodec(cursor.getString(cursor.getColumnIndexOrThrow("videoCodec")));
        format.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
        format.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
        format.setVideoFramerate(cursor.getDouble(cursor.getColumnIndexOrThrow("video_framerate")));
        format.setVideoBitrate(cursor.getInt(cursor.getColumnIndexOrThrow("video_bitrate")));
        format.setAudioCodec(cursor.getString(cursor.getColumnIndexOrThrow("audioCodec")));
        format.setAudioChannels(cursor.getInt(cursor.getColumnIndexOrThrow("audio_channels")));
        format.setAudioBitrate(cursor.getInt(cursor.getColumnIndexOrThrow("audio_bitrate")));
        format.setAudioSamplerate(cursor.getInt(cursor.getColumnIndexOrThrow("audio_sample_rate")));
        // is_preset is stored as an integer: save writes 1 or 0, and any nonzero value reads back
        // as true.
        format.setPreset(cursor.getInt(cursor.getColumnIndexOrThrow("is_preset")) != 0);
        return format;
    }
}
