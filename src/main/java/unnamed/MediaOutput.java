package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * One output file of a remote media task: its storage path (a URL) and size.
 */
public class MediaOutput {
    public Long id;
    public Long taskId;
    public String path;
    public Long fileSize;
    /** The download of this output in progress, if any. */
    public Object activeRequest;

    public MediaOutput(JSONObject json) {
        if (json == null) {
            return;
        }
        this.id = json.getLong("id");
        this.taskId = json.getLong("taskId");
        this.path = json.getString("path");
        this.fileSize = json.getLong("fileSize");
    }
}
