package unnamed;

import java.util.ArrayList;
import java.util.Date;

/**
 * A row of the remote-tasks list: a processing task of the backend (its inputs, outputs and
 * status), or a date header (view type 1), an ad slot (2) or the end-of-list row (3).
 */
public class TaskItem implements ListItem2 {

    public final int kind;
    /** 0 task row, 1 date header, 2 ad slot, 3 end of list. */
    public int viewType;
    /** Header text. */
    public String title;

    public Long id;
    public String action;
    /** Backend status text. */
    public String status;
    public Date created;
    public ArrayList mediaInputs = new ArrayList();
    public ArrayList mediaOutputs = new ArrayList();
    /** Local state (download and the like). */
    public int state;
    public Object tag;
    public boolean selected;

    public TaskItem(int kind) {
        this.kind = kind;
    }

    public TaskItem() {
        this(0);
    }

    @Override
    public int getType() {
        return viewType;
    }
}
