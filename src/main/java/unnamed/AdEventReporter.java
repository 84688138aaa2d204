/*
 * Reports ad outcomes to an EventSink2 through one EventRecorder, and only while
 * ConfigFlags.reportEvents is true. onAdFinished starts the recorder. onAdResponse then submits it
 * marked failed, with the signal's value as message, and resetState submits it marked successful.
 * The same recorder object is reused for every report, so a later report still carries any message
 * set earlier.
 */
package unnamed;

import android.content.Context;

public final class AdEventReporter implements AdResponseListener, AdLifecycleListener, ResettableTask
{
    public final EventSink2 sink;
    public final EventRecorder recorder;

    public AdEventReporter(Context context, EventSink2 sink2)
    {
        sink = sink2;
        recorder = EventRecorder.create(context, 13);
    }

    @Override
    public final void onAdResponse(AdSignal adSignal)
    {
        if (((Boolean) ConfigFlags.reportEvents.get()).booleanValue())
        {
            String detail = adSignal.getValue().toString();
            EventRecorder recorder = this.recorder;
            recorder.setMessage(detail);
            recorder.setSuccess(false);
            sink.submit(recorder);
        }
    }

    @Override
    public final void onAdFinished()
    {
        if (((Boolean) ConfigFlags.reportEvents.get()).booleanValue())
        {
            recorder.start();
        }
    }

    @Override
    public final void release()
    {
    }

    @Override
    public final void resetState()
    {
        if (((Boolean) ConfigFlags.reportEvents.get()).booleanValue())
        {
            EventRecorder recorder = this.recorder;
            recorder.setSuccess(true);
            sink.submit(recorder);
        }
    }

    @Override
    public final void onAdClosed()
    {
    }
}
