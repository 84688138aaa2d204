package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * desc   : t_record 表数据库接口
 */
public final class RecordDao extends BaseApi {

    public final Context context;

    public RecordDao(Context context, SQLiteDatabase db) {
        super(db);
        this.context = context;
    }

    public static void replaceTargetFilePath(SQLiteDatabase db, String prefix, String target) {
        // SQLite replace rewrites every occurrence in every row, e.g. prefix "/a", target "/b"
        // turns "/a/x" into "/b/x".
        db.execSQL("update t_record set target_file = replace(target_file, ?, ?)", new Object[]{prefix, target});
    }

    /**
     * Adds one history row for a produced file: its absolute path, the tool type and the creation
     * time (now when the clip carries none). The new row id is stored back on the clip.
     */
    public static void insert(SQLiteDatabase db, AudioClip clip) {
        db.execSQL("insert into t_record(target_file,type,created) values (?,?,?)",
                new Object[]{clip.getFile().getAbsolutePath(), clip.type, clip.getCreated()});
        Cursor cursor = db.rawQuery("select max(id) from t_record");
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                clip.id = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
    }

    public final AudioClip toRecord(Cursor cursor) {
        AudioClip record = new AudioClip();
        // 记录 id、类型、创建时间
        record.id = BaseApi.getIntOrNull(cursor, "id");
        String content = BaseApi.getStringOrNull(cursor, "target_file");
        Integer type = BaseApi.getIntOrNull(cursor, "type");
        record.type = type == null ? 0 : type;
        Long created = BaseApi.getLongOrNull(cursor, "created");
        record.createTime = created == null ? 0L : created;
        // Empty content leaves both file and the document info unset.
        if (!StringUtils.hasText(content)) {
            return record;
        }
        if (content.startsWith("file://")) {
            content = Uri.parse(content).getPath();
        }
        if (content.startsWith("/")) {
            record.file = new File(content);
            return record;
        }
        // Anything not an absolute path is resolved as a URI.
        record.extra = AppUtils.queryFileInfo(context, Uri.parse(content));
        return record;
    }
}
