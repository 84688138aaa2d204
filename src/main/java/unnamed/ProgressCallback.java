package unnamed;

import com.garrolix.media.listeners.OnProcessingListener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Progress of one stage of a background conversion task: the task's progress is the finished
 * stages plus this stage's share, and the stage stops when the task is cancelled (status 5).
 */
public final class ProgressCallback implements OnProcessingListener {
    public final RankedItem task;
    public final AtomicInteger finishedStages;
    public final AtomicInteger stageCount;
    public final int kind;
    public final boolean flag;

    public ProgressCallback(RankedItem task, AtomicInteger finishedStages, AtomicInteger stageCount, int kind, boolean flag) {
        this.task = task;
        this.finishedStages = finishedStages;
        this.stageCount = stageCount;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onProcessBegin(String task) {
    }

    @Override
    public void onProcessEnd(String task, boolean success, String result) {
    }

    /** Percent: for example 1 of 2 stages done and this stage at 5 s of a 10 s task gives 75. */
    @Override
    public void onProcessUpdated(String name, double seconds) {
        double total = stageCount.get();
        task.progress = (int) ((finishedStages.get() / total + seconds / task.rating / total) * 100);
    }

    @Override
    public boolean wantToStop(String name) {
        return task.status == 5;
    }
}
