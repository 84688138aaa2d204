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

    public final Record toRecord(Cursor cursor) {
        Record record = new Record();
        // 记录 id、类型、创建时间
        record.id = BaseApi.getIntOrNull(cursor, "id");
        String content = BaseApi.getStringOrNull(cursor, "target_file");
        record.type = BaseApi.getIntOrNull(cursor, "type");
        record.created = BaseApi.getLongOrNull(cursor, "created");
        // Empty content leaves both file and fileInfo unset.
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
        record.fileInfo = AppUtils.queryFileInfo(context, Uri.parse(content));
        return record;
    }
}
