/*
 * Inserts a template into t_format through the database passed to BaseApi, and the database
 * assigns the row id.
 */
package unnamed;

import com.garrolix.aextrator.entity.Format;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Writes format templates (t_format rows).
 */
public final class FormatStore extends BaseApi {
    public FormatStore(SQLiteDatabase database) {
        super(database);
    }

    /** Adds the format as a new row; the database picks the id. */
    public void insertFormat(Format format) {
        // The fourteen values bind in order to the fourteen placeholders, so a column added to the
        // list needs its value at the same position. is_preset is bound directly from the boolean.
        database.execSQL("insert into t_format(name,extension,resolutionName1,resolutionName2,videoCodec,width,height,video_framerate,video_bitrate,audioCodec,audio_channels,audio_bitrate,audio_sample_rate,is_preset) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{format.getName(), format.getExtension(), format.getResolutionName1(), format.getResolutionName2(), format.getVideoCodec(), format.getWidth(), format.getHeight(), format.getVideoFramerate(), format.getVideoBitrate(), format.getAudioCodec(), format.getAudioChannels(), format.getAudioBitrate(), format.getAudioSamplerate(), format.isPreset()});
    }
}
