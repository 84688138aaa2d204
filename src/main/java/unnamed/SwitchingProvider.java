/*
 * A provider whose get() builds a new object on every call. id picks which one: 0 a
 * DataRepository, 1 a DataMapper, 2 a TransferTask and anything else a MergeTask. Each is built
 * from the five stored references, resolved at the moment of the call. The two five-argument
 * constructors fix id at 0 and 1, and the six-argument one accepts any id.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SwitchingProvider implements Provider2 {
  public final int id;

  /**
   * fourth and fifth are cast to ProviderRef, so other types fail here with a ClassCastException.
   */
  public SwitchingProvider(InjectRef first, InjectRef second,
      InjectRef third, Object fourth,
      Object fifth, int id) {
    this.id = id;

    this.fifth = (ProviderRef) fifth;

    this.first = first;

    this.third = third;

    this.second = second;

    this.fourth = (ProviderRef) fourth;

  }

  /**
   * Arguments are bound to fields by name, not by position, so fourth comes before third in the
   * list.
   */
  public SwitchingProvider(InjectRef first, InjectRef second, InjectRef fourth, InjectRef third, InjectRef fifth) {
    this.id = 0;
    this.first = first;
    this.second = second;
    this.fourth = fourth;
    this.third = third;
    this.fifth = fifth;
  }

  public SwitchingProvider(ProviderHandle fourth, InjectRef first, InjectRef second, ProviderHandle fifth, InjectRef third) {
    this.id = 1;
    this.fourth = fourth;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fifth = fifth;
  }

  public final InjectRef first;

  public final InjectRef second;

  public final InjectRef third;

  public final ProviderRef fourth;

  public final ProviderRef fifth;

  private Object createDataRepository() {
    // A reference's role comes from its place in this call, not its field name: fourth supplies
    // the Executor and third the EventSource.
    return new DataRepository((SettingsSource) first.get(), (ConfigSource) second.get(), (Executor) fourth.get(), (EventSource) third.get(), (Clock2) fifth.get())
     ;
  }

  private Object createDataMapper() {
    // fifth must yield a SettingsHolder, and only its options are passed on.
    return new DataMapper((Context) fourth.get(), (MapProvider) first.get(), (TypeResolver) second.get(), (NameResolver) third.get(), ((SettingsHolder) fifth.get()).getOptions())
     ;
  }

  private Object createTransferTask() {
    return new TransferTask((DataMapper) first.get(), (ValueReader) second.get(), (ValueWriter) third.get(), (TaskSink) fourth.get(), (ExecutorService) fifth.get())
     ;
  }

  private Object createMergeTask() {
    // third is wrapped with deferred instead of being resolved now, unlike the other four.
    return new MergeTask((SourceTask) first.get(), (SourceTask) second.get(), InjectRef.deferred(third), (ExecutorService) fourth.get(), (TaskSink) fifth.get())
     ;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0: return createDataRepository();
      case 1: return createDataMapper();
      case 2: return createTransferTask();
      // Any id outside 0 to 2 builds a MergeTask.
      default: return createMergeTask();
    }
  }
}
