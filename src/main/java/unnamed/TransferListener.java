package unnamed;

import java.io.IOException;

/**
 * Callback interface for transfer tasks: implementers are told, by task id, when a task completes,
 * pauses, resumes, is cancelled or fails with an IOException; only the cancel callback receives no
 * request.
 */
public interface TransferListener
{
    public void onComplete(int task_id, TransferTask task, TransferRequest request, TransferResponse response, int task_size);
    
    public void onPause(int task_id, TransferTask task, TransferRequest request, TransferResponse response);
    
    public void onResume(int task_id, TransferTask task, TransferRequest request, TransferResponse response);
    
    public void onCancel(int task_id, TransferTask task, TransferResponse response);
    
    public void onError(int task_id, TransferTask task, TransferRequest request, TransferResponse response, IOException e, boolean has_response_at_runtime);
}
