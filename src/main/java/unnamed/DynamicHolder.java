/*
 * Bundles many unrelated callback and adapter roles into one class. The constructor that ran
 * decides what the two untyped fields, primary and secondary, hold, and the final type tag records
 * which role applies where a method must branch. The codec methods treat primary as a MediaCodec
 * and forward to it. The WebVTT decoder uses the ByteReader and CSS style parser made by the
 * type-12 constructor. The payment, text-input and status callbacks cast secondary to the owning
 * activity. onError, runCallback, onSuccess and toString switch on type, while most other methods
 * cast the fields directly, so calling one on an instance built by another constructor fails with
 * ClassCastException or NullPointerException; the only state shared between instances is the
 * static query-info generator, created lazily under the class lock.
 */
package unnamed;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAudioNoiseReduceActivity;
import com.garrolix.aextrator.activity.AEVocalAccompanimentActivity;
import com.garrolix.aextrator.activity.AEWelcomeActivity;
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements many small callback interfaces at once; which of them is meaningful for an instance
 * depends on the constructor used, since each method casts primary and secondary to its own
 * expected types.
 */
public final class DynamicHolder implements TransferCallback, PayCallback, TextInputCallback, ByteDecoder, AdFailureListener, CodecAdapter, ByteSource, ExecutorCallback, DatabaseTask, CompletionCallback, ValueConsumer{
  /**
   * Tag set once per constructor (4, 5, 8, 9, 10, 12, 15, 17, 22, 26, 28, or a caller-supplied
   * value) and read by the switches in onError, runCallback, onSuccess and toString; 22 is the
   * value onError and onSuccess single out.
   */
  public final int type;
  /**
   * Second operand, whose role depends on the constructor: often the owning activity or listener,
   * a loudness registry for codecs, the CSS style parser for type 12, or a lookup map for toEnum.
   */
  public Object secondary;
  /**
   * First operand, whose role depends on the constructor: a MediaCodec for the codec adapter, a
   * key string for type 22, a ByteReader for type 12, a list for type 28, and so on.
   */
  public Object primary;

  /**
   * Shared by all instances and filled lazily by loadQueryInfo under the DynamicHolder class lock;
   * if creation returns null it stays null and creation is tried again on the next call.
   */
  public static ServiceCallback queryInfoGenerator;

  /**
   * Type 5: primary holds a new single-thread executor, which runs tasks one at a time in
   * submission order; the callback goes in secondary.
   */
  public DynamicHolder(DispatchingCallback callback) {
    type = 5;
    primary = Executors.newSingleThreadExecutor();
    secondary = callback;
  }

  /**
   * Uses primary as the key and secondary as the value, so both fields must hold Strings for this
   * call.
   */
  @Override
  public void onSet(Object target) {
    ((KeyValueTarget) target).set((String) primary, (String) secondary);
  }

  /**
   * Only records the tag; primary and secondary stay null and the boolean is ignored, so methods
   * that cast the fields need them assigned afterwards.
   */
  public DynamicHolder(int type, boolean a) {
    this.type = type;
  }

  /**
   * Swaps the codec's output surface in place, so primary must be a configured MediaCodec.
   */
  @Override
  public void setOutputSurface2(Surface surface) {
    ((MediaCodec)primary).setOutputSurface(surface);
  }

  /**
   * Note the order: obj becomes secondary and obj2 becomes primary; the boolean is unused.
   */
  public DynamicHolder(Object obj, Object obj2, int n, boolean b){
    type = n;
    primary = obj2;
    secondary = obj;
  }

  /**
   * Releases the codec in a fixed order: stop only on API levels 30 to 32, then, in the finally
   * block so it happens even if stop throws, detach the codec from the loudness registry on API 35
   * and above, and release it last.
   */
  @Override
  public void release() {
    LoudnessRegistry reporter = (LoudnessRegistry) secondary;
    MediaCodec mediaCodec = (MediaCodec) primary;
    try {
      if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
        mediaCodec.stop();
      }
    } finally {
      // The registry may be null, matching the type-10 constructor, which registers only when a
      // registry was supplied.
      if (Build.VERSION.SDK_INT >= 35 && reporter != null) {
        reporter.removeCodec(mediaCodec);
      }
      mediaCodec.release();
    }
  }

  /**
   * Type 9 keeps the source in secondary; primary stays null, and toString then skips its value
   * loop.
   */
  public DynamicHolder(GridSource source){
    type = 9;
    secondary = source;
  }

  /**
   * Discards pending input and output buffers; buffer indices obtained before the flush are no
   * longer valid afterward.
   */
  @Override
  public void flush() {
    ((MediaCodec)primary).flush();
  }

  /**
   * Returns the output buffer to the codec without rendering it (render flag false).
   */
  @Override
  public void releaseOutput(int index) {
    ((MediaCodec)primary).releaseOutputBuffer(index, false);
  }

  @Override
  public void detachSurface() {
    ((MediaCodec)primary).detachOutputSurface();
  }

  /**
   * Always queues from offset 0 of the input buffer; the parameter order differs from MediaCodec,
   * which takes the timestamp before the flags.
   */
  @Override
  public void queueInput(int index, int size, int flags, long presentationTimeUs) {
    ((MediaCodec)primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
  }

  @Override
  public void setParameters2(Bundle params) {
    ((MediaCodec)primary).setParameters(params);
  }

  /**
   * Type 10: on API 35 and above with a registry, the codec is first handed to the registry's
   * LoudnessCodecController, and it is recorded in the registry's codec set when there is no
   * controller or the controller accepted it. checkState receives the result of HashSet.add, which
   * is false when the same codec was already recorded.
   */
  public DynamicHolder(MediaCodec codec, LoudnessRegistry callback){
    type = 10;
    primary = codec;
    secondary = callback;
    if (Build.VERSION.SDK_INT >= 35 && callback != null) {
      LoudnessCodecController loudnessCodecController = (LoudnessCodecController) callback.controller;
      if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(codec)) {
        Checks.checkState(((HashSet) callback.codecs).add(codec));
      }
    }
  }

  @Override
  public int dequeueInput() {
    // A zero timeout makes this non-blocking: it returns a free buffer index, or
    // INFO_TRY_AGAIN_LATER (-1) when none is free.
    return ((MediaCodec)primary).dequeueInputBuffer(0);
  }

  /**
   * Validates a high-pass cutoff typed by the user: it must parse as an integer from 20 to 20000
   * inclusive and stay below the activity's current low-pass frequency. On each failure it shows
   * an error toast and calls onHighPassClicked with the same view. For example, "15000" with
   * lowPassFreq 8000 fails the second test, while "abc" fails parsing and lands in the catch. Only
   * an accepted value updates highPassFreq, refreshes the views and stops playback.
   */
  @Override
  public void onTextInput(String frequency){
    View view = (View) primary;
    AEAudioNoiseReduceActivity activity = (AEAudioNoiseReduceActivity) secondary;
    try {
      int hz = Integer.parseInt(frequency);
      if (hz < 20 || hz > 20000) {
        activity.toastError(R.string.zyhzfwcw);
        activity.onHighPassClicked(view);
        return;
      }
      // A value equal to the low-pass frequency also fails, because the test is >=.
      if (hz >= activity.lowPassFreq) {
        activity.toastError(R.string.dsplbxxygypl);
        activity.onHighPassClicked(view);
        return;
      }
      activity.highPassFreq = hz;
      activity.updateViews();
      activity.stopPlayback();
    } catch (Exception e) {
      activity.toastError(R.string.srnrcw);
      activity.onHighPassClicked(view);
    }
  }

  /**
   * Type 4: stores the crypto info and a fresh pattern of 0 encrypted and 0 skipped blocks.
   */
  public DynamicHolder(MediaCodec.CryptoInfo cryptoInfo) {
    type = 4;
    primary = cryptoInfo;
    secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
  }

  /**
   * The offset is fixed at 0, and the crypto details come from the wrapper's cryptoInfo rather
   * than from this holder's fields.
   */
  @Override
  public void queueSecureInput(int index, CryptoData info, long presentationTimeUs, int flags) {
    ((MediaCodec) primary).queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags);
  }

  @Override
  public MediaFormat getOutputFormat2() {
    return ((MediaCodec)primary).getOutputFormat();
  }

  /**
   * Loops past INFO_OUTPUT_BUFFERS_CHANGED so callers never see that code. Every other result,
   * whether a buffer index, INFO_TRY_AGAIN_LATER or INFO_OUTPUT_FORMAT_CHANGED, is returned as is,
   * and the zero timeout keeps each poll non-blocking.
   */
  @Override
  public int dequeueOutput(MediaCodec.BufferInfo bufferInfo) {
    int index;
    do {
      index = ((MediaCodec) primary).dequeueOutputBuffer(bufferInfo, 0);
    } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
    return index;
  }

  /**
   * Renders the buffer to the output surface at the given system time in nanoseconds, then returns
   * it to the codec.
   */
  @Override
  public void releaseOutputAt(int index, long renderTimeNs) {
    ((MediaCodec)primary).releaseOutputBuffer(index, renderTimeNs);
  }

  /**
   * Vendor parameter names go straight to the codec; the platform call exists from API 31.
   */
  @Override
  public void subscribeVendorParameters(ArrayList names) {
    ((MediaCodec)primary).subscribeToVendorParameters(names);
  }

  @Override
  public ByteBuffer getInputBuffer2(int i) {
    return ((MediaCodec)primary).getInputBuffer(i);
  }

  /**
   * Wraps the listener in a CodecListenerBridge tagged 1 that also holds this adapter, so
   * rendered-frame events reach it on the given handler's thread.
   */
  @Override
  public void setFrameRenderedListener(FrameRenderCallback listener, Handler handler) {
    ((MediaCodec)primary).setOnFrameRenderedListener(new CodecListenerBridge(this, listener, 1), handler);
  }

  @Override
  public void unsubscribeVendorParameters(ArrayList names) {
    ((MediaCodec)primary).unsubscribeFromVendorParameters(names);
  }

  @Override
  public ByteBuffer getOutputBuffer2(int i) {
    return ((MediaCodec)primary).getOutputBuffer(i);
  }

  /**
   * Takes effect only when the codec renders to a surface.
   */
  @Override
  public void setScalingMode(int scalingMode) {
    ((MediaCodec)primary).setVideoScalingMode(scalingMode);
  }

  /**
   * Type 28: a zero size yields the shared immutable Collections.EMPTY_LIST, so adding to that
   * list later throws UnsupportedOperationException; a non-zero value preallocates an ArrayList
   * with that capacity.
   */
  public DynamicHolder(int size, int capacity){
    type = 28;
    primary = size == 0 ? Collections.EMPTY_LIST : new ArrayList<>(size);
    this.secondary = capacity == 0 ? Collections.EMPTY_LIST : new ArrayList<>(capacity);
  }

  /**
   * Reports a constant capacity of 1, whatever the instance holds.
   */
  @Override
  public int getCapacity() {
    return 1;
  }

  /**
   * Type 26 stores a copy made by Token.copyOf, plus the array reference exactly as passed.
   */
  public DynamicHolder(EmptyToken token, int[] array) {
    type = 26;
    primary = Token.copyOf(token);
    secondary = array;
  }

  /**
   * Type 17 keeps the pending result and the engine handle for runCallback; the config argument is
   * not stored.
   */
  public DynamicHolder(EngineHandle engine, EngineConfig config, PendingResult pending){
    this.type = 17;
    this.primary = pending;
    this.secondary = engine;
  }

  /**
   * Type 22 ignores errors. For every other type, secondary must be an EventRecorder; it is marked
   * failed with the throwable before primary, an EventSink2, records it.
   */
  @Override
  public void onError(Throwable t){
    switch (type){
      case 22:
        break;
      default:
        EventRecorder recorder = (EventRecorder) this.secondary;
        recorder.setError(t);
        recorder.setSuccess(false);
        ((EventSink2) primary).record(recorder);
        break;
    }
  }

  /**
   * Type 17 fails the pending result with a ScriptEngineException and then closes the engine. Any
   * other type writes the secondary payload into a parcel from the remote interface and sends it
   * in a one-way transaction with code 1; a RemoteException is only logged, so the payload is
   * dropped.
   */
  @Override
  public void runCallback() {
    switch (type){
      case 17:
        String logText = "callJs > getEngine: Promise rejected";
        Log2.debug(logText);
        ScriptEngineException javascriptException = new ScriptEngineException("Unable to obtain a JavascriptEngine.");
        ((PendingResult) primary).setFailure(javascriptException);
        ((EngineHandle)secondary).close();
        break;
      default:
        RemoteHolder remoteHolder = (RemoteHolder) this.primary;
        ParcelPayload byteConsumer = (ParcelPayload)this.secondary;
        IpcInterface ipcInterface = (IpcInterface) remoteHolder.remote;
        Parcel parcel = ipcInterface.obtainData();
        ClassLoaderHolder.writeToParcel(parcel, byteConsumer);
        try {
          ipcInterface.transactOneway(parcel, 1);
        } catch (RemoteException e) {
          Log2.warn("#007 Could not call remote method.", e);
        }
        break;
    }
  }

  /**
   * Codes 1, 2 and 4 show a payment-failure toast, and code 5 shows an alert carrying the message;
   * any other code shows nothing here. The progress dialog is hidden in every case, after the
   * switch.
   */
  @Override
  public void onPayResult(int resultCode, String sid, String message){
    UnifyPayVipActivity activity = (UnifyPayVipActivity) secondary;
    switch (resultCode){
      case 1:
      case 2:
      case 4:
        activity.toastError(R.string.lib_plugins_zfsb);
        break;
      case 5:
        activity.alert(activity.getString(R.string.lib_common_ts), message, activity.getString(R.string.lib_plugins_hd));
        break;
    }
    activity.hideProgressDialog();
  }

  /**
   * Does nothing, so a cancel leaves the progress dialog and activity state as they are.
   */
  @Override
  public void onCancel() {

  }

  /**
   * Appends to the primary list, not secondary; with the type-28 constructor that list is
   * immutable when its size was 0.
   */
  public void addItemToSecondary(ProviderRef providerRef) {
    ((List<ProviderRef>) primary).add(providerRef);
  }

  /**
   * Clears primary, which is a SparseIntArray only after the default branch of the single-int
   * constructor.
   */
  public void clearSparse() {
    ((SparseIntArray) primary).clear();
  }

  /**
   * Appends to the secondary list, under the same immutability rule as addItemToSecondary.
   */
  public void addItem(ProviderRef providerRef) {
    ((List<ProviderRef>) secondary).add(providerRef);
  }

  /**
   * Ignores both arguments and asks the activity to query the order for the CartItem held in
   * primary, passing its id, its code and 10.
   */
  @Override
  public void onResult(String key, HashMap map){
    UnifyPayVipActivity from = (UnifyPayVipActivity) secondary;
    from.queryOrder(((CartItem) primary).itemId, ((CartItem) primary).itemCode, 10);
  }

  /**
   * Parses a WebVTT document from bytes start to start+length. After the header it reads one block
   * at a time: NOTE blocks are skipped, STYLE blocks become CueStyle rules, and cue blocks become
   * ParsedCue objects. All cues go to CueOutput.emit once input runs out. It relies on primary and
   * secondary being the ByteReader and CueStyleParser made by the type-12 constructor; both are
   * reset on every call rather than created anew.
   */
  @Override
  public void decodeInto(byte[] bImg, int start, int length, DecodeOptions outputOptions, ValueConsumer consumer) {

    ByteReader subripSubject = (ByteReader) primary;

    // The limit passed is the end offset, not the length; reset followed by setPosition confines
    // reading to the requested slice.
    subripSubject.reset(length+start, bImg);
    subripSubject.setPosition(start);

    ArrayList<CueStyle> styles = new ArrayList<>();
    try {
      // Header problems are rethrown as IllegalArgumentException; the loop that follows skips the
      // rest of the header up to the first empty line.
      HeaderReader.validateHeader(subripSubject);
    } catch (HeaderFormatException e) {
      throw new IllegalArgumentException(e);
    }
    while (!TextUtils.isEmpty(subripSubject.readLine(StandardCharsets.UTF_8))) {
    }

    ArrayList<ParsedCue> cues = new ArrayList<>();

    // Each pass classifies the next block by its first line, rewinds to that line, then lets the
    // matching branch consume the whole block.
    while (true) {
      // Block kinds: 0 end of input, 1 NOTE, 2 STYLE, 3 cue
      int nextCueHeaderIndex = 0;
      // The inner loop ends after one line because every branch assigns 0, 1, 2 or 3: a null line
      // (end of input) is kind 0, an exact "STYLE" line is 2, a line starting with NOTE is 1, and
      // anything else is treated as a cue.
      int currentFileSubripFormatDecoder = -1;
      while (currentFileSubripFormatDecoder == -1) {
        nextCueHeaderIndex = subripSubject.position;
        String line = subripSubject.readLine(StandardCharsets.UTF_8);
        if (line == null) {
          currentFileSubripFormatDecoder = 0;
        } else if ("STYLE".equals(line)) {
          currentFileSubripFormatDecoder = 2;
        } else {
          currentFileSubripFormatDecoder = line.startsWith("NOTE") ? 1 : 3;
        }
      }

      // Rewinding lets the STYLE and cue branches read the first line again themselves.
      subripSubject.setPosition(nextCueHeaderIndex);
      // Only this branch emits; the early returns further down end the call without passing
      // anything to the consumer.
      if (currentFileSubripFormatDecoder == 0) {
        CueOutput.emit(new CueCollection(cues), consumer, outputOptions);
        return;
      } else if (currentFileSubripFormatDecoder == 1) {
        // A NOTE block runs to the next empty line or to end of input.
        while (!TextUtils.isEmpty(subripSubject.readLine(StandardCharsets.UTF_8))) {
        }
      } else if (currentFileSubripFormatDecoder == 2) {
        // STYLE blocks are accepted only before the first cue; a later one goes to
        // ParseErrors.malformed and ends decoding.
        if (cues.isEmpty()) {
          // Consumes the STYLE line itself.
          subripSubject.readLine(StandardCharsets.UTF_8);
          CueStyleParser cssParser = (CueStyleParser) secondary;
          ByteReader stringBuffer = cssParser.buffer;
          StringBuilder stringBuilder = cssParser.builder;
          stringBuilder.setLength(0);
          int blockStart = subripSubject.position;
          while (!TextUtils.isEmpty(subripSubject.readLine(StandardCharsets.UTF_8))) {
          }
          // The parser's reader is given the same data array with the block end as its limit,
          // starting after the STYLE line, so style tokenising cannot run past the blank line into
          // the cues.
          byte[] data = subripSubject.data;
          stringBuffer.reset(subripSubject.position, data);
          stringBuffer.setPosition(blockStart);
          ArrayList<CueStyle> styleList = new ArrayList<>();
          while (true) {
            // Each pass parses one rule: a ::cue selector, an opening brace, declarations and a
            // closing brace; any selector that does not fit ends the block.
            CueStyleParser.skipWhitespace(stringBuffer);
            String token = null;
            // "::cue {" rewinds so the later check reads the brace, giving an empty selector that
            // matches every cue; "::cue(...)" takes the text between the parentheses. For example,
            // ::cue(v.loud) yields the token "v.loud".
            if (stringBuffer.bytesLeft() >= 5 && "::cue".equals(stringBuffer.readString(5, StandardCharsets.UTF_8))) {
              int position = stringBuffer.position;
              String selectorToken = CueStyleParser.nextToken(stringBuffer, stringBuilder);
              if (selectorToken != null) {
                if ("{".equals(selectorToken)) {
                  stringBuffer.setPosition(position);
                  token = "";
                } else {
                  if ("(".equals(selectorToken)) {
                    // Scan up to and including the closing parenthesis
                    int offset = stringBuffer.position;
                    int limit = stringBuffer.limit;
                    boolean closed = false;
                    while (offset < limit && !closed) {
                      closed = (char) stringBuffer.data[offset] == ')';
                      offset++;
                    }
                    // The scan stops just after the first ')' or at the limit; stepping back one
                    // leaves offset on the ')', so the read excludes it, and the next nextToken
                    // must return ")" for the selector to count.
                    offset--;
                    token = stringBuffer.readString(offset - stringBuffer.position, StandardCharsets.UTF_8).trim();
                  }
                  if (!")".equals(CueStyleParser.nextToken(stringBuffer, stringBuilder))) {
                    token = null;
                  }
                }
              }
            }

            // A null selector or a missing opening brace stops style parsing for this block; rules
            // already collected are kept.
            if (token == null || !"{".equals(CueStyleParser.nextToken(stringBuffer, stringBuilder))) {
              break;
            }
            // -1 marks a style flag as unset, and empty strings mean no tag, id or voice
            // constraint.
            CueStyle cssStyle = new CueStyle();
            cssStyle.targetId = "";
            cssStyle.targetTag = "";
            cssStyle.targetClasses = Collections.EMPTY_SET;
            cssStyle.targetVoice = "";
            cssStyle.fontFamily = null;
            cssStyle.hasFontColor = false;
            cssStyle.hasBackgroundColor = false;
            cssStyle.linethrough = -1;
            cssStyle.underline = -1;
            cssStyle.bold = -1;
            cssStyle.italic = -1;
            cssStyle.fontSizeUnit = -1;
            cssStyle.rubyPosition = -1;
            cssStyle.combineUpright = false;
            if (!token.isEmpty()) {
              // A bracketed voice part is matched by voicePattern and removed before the rest is
              // split, so only tag, id and classes remain.
              int voiceStart = token.indexOf('[');
              if (voiceStart != -1) {
                Matcher voiceMatcher = CueStyleParser.voicePattern.matcher(token.substring(voiceStart));
                if (voiceMatcher.matches()) {
                  String voice = voiceMatcher.group(1);
                  voice.getClass();
                  cssStyle.targetVoice = voice;
                }
                token = token.substring(0, voiceStart);
              }
              String commonString = CommonStrings.value;
              // Splitting with limit -1 keeps empty parts. For "span#x.a.b", the first part gives
              // tag span and id x, and the rest become the classes {a, b}.
              String[] classes = token.split("\\.", -1);
              String tagAndId = classes[0];
              int idStart = tagAndId.indexOf('#');
              if (idStart != -1) {
                cssStyle.targetTag = tagAndId.substring(0, idStart);
                cssStyle.targetId = tagAndId.substring(idStart + 1);
              } else {
                cssStyle.targetTag = tagAndId;
              }
              if (classes.length > 1) {
                int classCount = classes.length;
                Checks.checkArgument(classCount <= classes.length);
                String[] classNames = Arrays.copyOfRange(classes, 1, classCount);
                cssStyle.targetClasses = new HashSet<>(Arrays.asList(classNames));
              }
            }

            boolean blockEnded = false;
            String token2 = null;
            // Reads declarations until a "}" or end of input; each token is peeked and the
            // position restored before the property name is read.
            while (!blockEnded) {
              int position2 = stringBuffer.position;
              token2 = CueStyleParser.nextToken(stringBuffer, stringBuilder);
              blockEnded = token2 == null || "}".equals(token2);
              if (!blockEnded) {
                stringBuffer.setPosition(position2);
                CueStyleParser.skipWhitespace(stringBuffer);
                String propertyName = CueStyleParser.readIdentifier(stringBuffer, stringBuilder);
                // A declaration needs a non-empty identifier followed by ":"; otherwise no
                // property is set for it.
                if (!propertyName.isEmpty() && ":".equals(CueStyleParser.nextToken(stringBuffer, stringBuilder))) {
                  CueStyleParser.skipWhitespace(stringBuffer);
                  StringBuilder value = new StringBuilder();
                  String token3;
                  // Value tokens are concatenated until ";" or "}", which is put back for the
                  // terminator check; end of input yields a null value.
                  while (true) {
                    int position3 = stringBuffer.position;
                    String valueToken = CueStyleParser.nextToken(stringBuffer, stringBuilder);
                    if (valueToken == null) {
                      token3 = null;
                      break;
                    }
                    if ("}".equals(valueToken) || ";".equals(valueToken)) {
                      stringBuffer.setPosition(position3);
                      token3 = value.toString();
                      break;
                    }
                    value.append(valueToken);
                  }
                  // After a non-empty value, ";" is consumed, "}" is left for the outer loop to
                  // end the rule, and any other token drops the declaration.
                  if (token3 != null && !token3.isEmpty()) {
                    int position5 = stringBuffer.position;
                    String token5 = CueStyleParser.nextToken(stringBuffer, stringBuilder);
                    boolean terminated = true;
                    if (!";".equals(token5)) {
                      if ("}".equals(token5)) {
                        stringBuffer.setPosition(position5);
                      } else {
                        terminated = false;
                      }
                    }
                    if (terminated) {
                      // Only the listed properties are applied; unknown names and unsupported
                      // values, such as a text-decoration other than underline, leave the style
                      // unchanged.
                      if ("color".equals(propertyName)) {
                        cssStyle.fontColor = ColorParser.parseCssColor(token3, true);
                        cssStyle.hasFontColor = true;
                      } else if ("background-color".equals(propertyName)) {
                        cssStyle.backgroundColor = ColorParser.parseCssColor(token3, true);
                        cssStyle.hasBackgroundColor = true;
                      } else if ("ruby-position".equals(propertyName)) {
                        // rubyPosition 1 is over and 2 is under; any other value leaves -1.
                        if ("over".equals(token3)) {
                          cssStyle.rubyPosition = 1;
                        } else if ("under".equals(token3)) {
                          cssStyle.rubyPosition = 2;
                        }
                      } else if ("text-combine-upright".equals(propertyName)) {
                        // True for "all" or for any value that begins with "digits".
                        cssStyle.combineUpright = "all".equals(token3) || token3.startsWith("digits");
                      } else if ("text-decoration".equals(propertyName)) {
                        if ("underline".equals(token3)) {
                          cssStyle.underline = 1;
                        }
                      } else if ("font-family".equals(propertyName)) {
                        cssStyle.fontFamily = TextNormalizer.normalize(token3);
                      } else if ("font-weight".equals(propertyName)) {
                        if ("bold".equals(token3)) {
                          cssStyle.bold = 1;
                        }
                      } else if ("font-style".equals(propertyName)) {
                        if ("italic".equals(token3)) {
                          cssStyle.italic = 1;
                        }
                      } else if ("font-size".equals(propertyName)) {
                        // The normalized value must match fontSizePattern; group 2 is the unit and
                        // group 1 the number, so groups 120 and % give unit code 3 and size 120.
                        Matcher fontSizeMatcher = CueStyleParser.fontSizePattern.matcher(TextNormalizer.normalize(token3));
                        if (!fontSizeMatcher.matches()) {
                          LogUtil.warn("WebvttCssParser", "Invalid font-size: '" + token3 + "'.");
                        } else {
                          String unit = fontSizeMatcher.group(2);
                          unit.getClass();
                          // Unit codes are 1 for px, 2 for em and 3 for %; any other unit reaches
                          // Failures.unexpectedValue and returns from decodeInto.
                          switch (unit) {
                            case "%":
                              cssStyle.fontSizeUnit = 3;
                              break;
                            case "em":
                              cssStyle.fontSizeUnit = 2;
                              break;
                            case "px":
                              cssStyle.fontSizeUnit = 1;
                              break;
                            default:
                              Failures.unexpectedValue();
                              return;
                          }
                          String size = fontSizeMatcher.group(1);
                          size.getClass();
                          cssStyle.fontSize = Float.parseFloat(size);
                        }
                      }
                    }
                  }
                }
              }
            }

            // A rule cut off by end of input leaves token2 null and is discarded; only rules
            // closed by "}" are kept.
            if ("}".equals(token2)) {
              styleList.add(cssStyle);
            }
          }
          // Collected rules join the styles list passed to every later cue.
          styles.addAll(styleList);
        } else {
          ParseErrors.malformed("A style block was found after the first cue.");
          return;
        }
      } else if (currentFileSubripFormatDecoder == 3) {
        // A cue block starts either with the timing line or with an identifier line followed by
        // it; in the second case the trimmed first line becomes the cue id.
        Pattern cuePattern = CueTextParser.cueHeaderPattern;
        Charset charset = StandardCharsets.UTF_8;
        String line1 = subripSubject.readLine(charset);
        ParsedCue cue;
        if (line1 == null) {
          cue = null;
        } else {
          Pattern headerPattern = CueTextParser.cueHeaderPattern;
          Matcher matcher = headerPattern.matcher(line1);
          if (matcher.matches()) {
            cue = CueTextParser.parseCue(null, matcher, subripSubject, styles);
          } else {
            // The first line may be a cue identifier followed by the timing line
            cue = null;
            String line2 = subripSubject.readLine(charset);
            if (line2 != null) {
              Matcher matcher2 = headerPattern.matcher(line2);
              if (matcher2.matches()) {
                cue = CueTextParser.parseCue(line1.trim(), matcher2, subripSubject, styles);
              }
            }
          }
        }
        // A block whose first two lines both fail to match is dropped; its lines stay consumed, so
        // the next pass starts after them.
        if (cue != null) {
          cues.add(cue);
        }
      }
    }
  }

  /**
   * Builds the field pairs some methods require. Tag 12 gives the reader and style parser for
   * decodeInto, tag 15 gives a buffer with 512 bytes of initial capacity plus a DataOutputStream
   * that writes into it, and any other value gives two empty SparseIntArrays.
   */
  public DynamicHolder(int type){
    this.type = type;
    switch (type) {
      case 12:
        primary = new ByteReader();
        secondary = new CueStyleParser();
        return;
      case 15: {
        ByteArrayOutputStream a = new ByteArrayOutputStream(512);
        primary = a;
        secondary = new DataOutputStream(a);
        return;
      }
      default:
        primary = new SparseIntArray();
        secondary = new SparseIntArray();
        return;
    }
  }

  /**
   * When needUpdate is true it either asks for login, if the account context requires it, or
   * starts the request to the vocal endpoint, and then records checkpoint point_263. Otherwise it
   * records point_264, shows a failure alert and hides the progress dialog.
   */
  @Override
  public void onStatus(String status, boolean needUpdate) {
    int msgId;
    AEVocalAccompanimentActivity activity = (AEVocalAccompanimentActivity) secondary;
    if (needUpdate) {
      msgId = R.string.zzcjrw;
      ActivityHolder thisHolder = activity.separator;
      // primary carries the mode sent as separateMode, and the status string itself is sent as
      // srcFile.
      String type = (String) primary;
      AEVocalAccompanimentActivity view = (AEVocalAccompanimentActivity) thisHolder.activity;
      AppContext ctx = (AppContext) thisHolder.appContext;
      if (ctx.needsLogin()) {
        view.alertNeedLogin();
      } else {
        String url = StringBuilders.buildApiUrl(ctx, new StringBuilder(), "/api/audioextractor/vocal");
        ApiClient apiClient = new ApiClient(ctx, null, 3, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceInfo", apiClient.getDeviceInfo());
        params.put("accountId", ctx.userInfo.id);
        params.put("separateMode", type);
        params.put("srcFile", status);

        HashMap header = apiClient.buildHeaders();
        // The dialog is shown before the POST so it is visible while the request runs;
        // ApiCallback2 with tag 21 receives the holder for the response.
        view.showProgressDialog(msgId);
        HttpClient.post(url, header, params, new ApiCallback2(21, thisHolder));
      }
      FileActivityBase.checkPoint(activity.getApp(), "point_263");
    } else {
      FileActivityBase.checkPoint(activity.getApp(), "point_264");
      activity.alert(R.string.lib_common_wc, R.string.wjscsb, R.string.lib_common_qd);
      activity.hideProgressDialog();
    }
  }

  /**
   * Shows p1 as a whole percentage of p2, multiplying before dividing to keep precision: 250 of
   * 1000 gives 25, and 1 of 3 gives 33. p2 must be non-zero, since long division by zero throws
   * ArithmeticException.
   */
  @Override
  public void onProgress(long p1, long p2){
    Object[] args = new Object[1];
    StringBuilder builder = new StringBuilder();
    args[0] = SuffixFormatter.format(p1 * 100L / p2, "%", builder);
    AEVocalAccompanimentActivity activity = (AEVocalAccompanimentActivity) secondary;
    activity.showProgressDialog(activity.getString(R.string.wjscz, args));
  }

  /**
   * Logs the failure, then notifies the load callback three times in order: with the parcelled
   * error, with code and message, and with the code alone. A RemoteException from any of them is
   * logged and skips the remaining calls.
   */
  @Override
  public void onAdFailed(AdFault error){
    try {
      String sourceClassName = ((MediationAdapterHolder) secondary).adapter.getClass().getCanonicalName();
      int errorCode = error.code;
      String errorMessage = (String) error.message;
      String errorDomain = (String) error.domain;
      // Pre-sizes the builder: 41, 17 and 16 are the lengths of the three literal separators
      // appended below, and String.valueOf turns null parts into "null", so the capacity matches
      // the final length.
      int capacity = String.valueOf(sourceClassName).length() + 41 + String.valueOf(errorCode).length() + 17
          + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length();
      StringBuilder msg = new StringBuilder(capacity);
      msg.append(sourceClassName);
      msg.append("failed to load mediation ad: ErrorCode = ");
      msg.append(errorCode);
      msg.append(". ErrorMessage = ");
      msg.append(errorMessage);
      msg.append(". ErrorDomain = ");
      msg.append(errorDomain);
      String msgStr = msg.toString();
      Log2.info(msgStr);
      ResultCallback adLoadCallback = (ResultCallback) primary;
      adLoadCallback.onFailedWithError(error.toParcel());
      adLoadCallback.onFailedWithMessage(errorCode, errorMessage);
      adLoadCallback.onFailedWithCode(errorCode);
    } catch (RemoteException remoteException) {
      Log2.warn("", remoteException);
    }
  }

  /**
   * Only type 22 acts, delivering the stored key and payload to the receiver; other types ignore
   * the result.
   */
  @Override
  public void onSuccess(Object result) {
    switch (type) {
      case 22:
        ((MessageReceiver) result).deliver((String) primary, (MessagePayload) secondary);
        return;
      default:
        return;
    }
  }

  /**
   * Looks the value up in the secondary map; a missing key and a null mapping both end in
   * GeneralSecurityException.
   */
  public Enum toEnum(Object o) throws GeneralSecurityException {
    Enum value;
    value = (Enum)((Map)secondary).get(o);
    if(value!=null){
      return value;
    }
    throw new GeneralSecurityException("Unable to convert object enum: " + o);
  }

  /**
   * Maps in the other direction using the primary map, under the same failure rule.
   */
  public Object fromProtoEnum(ProtoEnumValue protoValue) throws GeneralSecurityException {
    Object o;
    o = (((Map)primary).get(protoValue));
    if(o!=null){
      return o;
    }
    throw new GeneralSecurityException("Unable to convert proto enum: " + protoValue);
  }

  /**
   * Runs with the database passed in as o. It writes one row into offline_buffered_pings, storing
   * eventState minus one, then tries to reach the presence service for the store's context.
   * Neither a missing service nor a RemoteException removes the row, and the method returns null
   * on every path.
   */
  @Override
  public Object insertOfflinePing(Object o) {
    PingStore store = (PingStore) primary;
    OfflinePing offlinePingSender = (OfflinePing)secondary;
    SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
    store.getClass();
    ContentValues contentValues = new ContentValues();
    contentValues.put("timestamp", Long.valueOf(offlinePingSender.timestamp));
    contentValues.put("gws_query_id", ((String) offlinePingSender.gwsQueryId));
    contentValues.put("url", ((String) offlinePingSender.url));
    contentValues.put("event_state", Integer.valueOf(offlinePingSender.eventState - 1));
    sqLiteDatabase.insert("offline_buffered_pings", null, contentValues);
    UserPresenceMonitor presenceMonitor = Globals.instance.presenceMonitor;
    Context context = store.context;
    ServiceCallback3 serviceCallback3 = UserPresenceMonitor.getService(context);
    try {
      if (serviceCallback3 == null) {
        return null;
      }
      serviceCallback3.onCancel(new ComponentRef(context));
    } catch (RemoteException e) {
      Log2.error("Failed to schedule offline ping sender.", e);
    }
    return null;
  }


  /**
   * Passes primary and secondary to ProviderLists in that order.
   */
  public ProviderLists createSnapshot() {
    return new ProviderLists((List)primary, (List)secondary);
  }

  /**
   * Type 9 prints an opening bracket, the nine values each followed by a space, a closing bracket
   * and then the grid itself; when primary is null the value loop is skipped. Other types use
   * Object.toString.
   */
  @Override
  public String toString(){
    switch (this.type){
      case 9: {
        ValueGrid grid = (ValueGrid) this.primary;
        String s = "[ ";
        if (grid != null) {
          // Exactly nine values are read, so values must have at least nine entries.
          for (int n = 0; n < 9; n++) {
            s = StringBuilders.builderOf(s).append(((ValueGrid)this.primary).values[n]).append(" ").toString();
          }
        }
        return TextConcat.join(s, "] ").append((ValueGrid)this.primary).toString();
      }
      default:
        return super.toString();
    }
  }

  /**
   * Counts completed chunks while stepping through width positions, with a counter that wraps to 0
   * each time it reaches chunk. For width 5 and chunk 2 it wraps at positions 2 and 4, leaving the
   * counter at 1, and returns 2. For any chunk of at least 1 the counter stays below chunk, so the
   * result equals width / chunk.
   */
  public static int countWraps(int width, int chunk) {
    int padding = 0;
    int padLength = 0;
    for (int i = 0; i < width; ++i) {
      if (++padding == chunk) {
        padLength++;
        padding = 0;
      } else if (padding > chunk) {
        padLength++;
        padding = 1;
      }
    }
    return padding + 1 > chunk ? padLength + 1 : padLength;
  }

  /**
   * Throws any Throwable, checked or not, without declaring it: the cast to T is erased at run
   * time, so no check happens, and callers can write throw rethrowUnchecked(e).
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
    throw (T)e;
  }

  /**
   * Obtains the shared generator, creating it on first use inside a lock on DynamicHolder.class so
   * concurrent callers build it once, then sends a BANNER query built from secondary and reports
   * through the listener. startTimeMs is read before the lock, so any wait for the lock falls
   * inside the recorded request time.
   */
  public void loadQueryInfo(QueryInfoListener queryInfoListener) {
    long startTimeMs = System.currentTimeMillis();
    Context context = (Context) primary;
    Object qiGenerator;
    synchronized (DynamicHolder.class) {
      if (queryInfoGenerator == null) {
        KeyParamsBuilder h = SessionTracker.instance.keyParamsBuilder;
        ParcelableValue parcelableValue = new ParcelableValue();
        h.getClass();
        queryInfoGenerator = (ServiceCallback) new GeneratorRequest(h, context, parcelableValue).create(context, false);
      }
      qiGenerator = queryInfoGenerator;
    }
    // Uses the value read under the lock; a null generator is reported to the listener as an
    // internal error.
    if (qiGenerator == null) {
      queryInfoListener.onFailure("Internal Error, query info generator is null.");
      return;
    }
    ComponentRef componentRef = new ComponentRef(context);
    AdRequestData adResponseInfo = (AdRequestData) secondary;
    AdRequestInfo adRequestInfo;
    // Without stored request data, a default request info is built with empty bundles and lists,
    // the constant 60000 and the start time; otherwise the stored data is stamped with the start
    // time and converted.
    if (adResponseInfo == null) {
      adRequestInfo = new AdRequestInfo(8, -1L, new Bundle(), -1, new ArrayList(), false, -1, false, null, null, null,
          null, new Bundle(), new Bundle(), new ArrayList(), null, null, false, null, -1, null, new ArrayList(), 60000, null, 0, startTimeMs, 0L, -1);
    } else {
      adResponseInfo.requestTimeMillis = startTimeMs;
      adRequestInfo = AdRequestConverter.toRequestInfo(context, adResponseInfo);
    }
    QueryRequest adSize = new QueryRequest(null, "BANNER", null, adRequestInfo);
    try {
      ServiceCallback serviceCallback = (ServiceCallback) qiGenerator;
      // The outcome goes through QueryInfoResultCallback; only a RemoteException here reports
      // failure directly.
      serviceCallback.onResult(componentRef, adSize, new QueryInfoResultCallback(this, queryInfoListener));
    } catch (RemoteException e) {
      queryInfoListener.onFailure("Internal Error.");
    }
  }

  /**
   * Fills an AdProvider with the consent request details: the application ID from the manifest,
   * debug features, consent extras from secondary, the default locale, OS and screen details,
   * display cutout rectangles from the welcome activity's window, and package details. Any
   * exception, including the ConsentError raised when the ID is missing, is rethrown unchecked.
   */
  public AdProvider buildConsentParams(AEWelcomeActivity aEWelcomeActivity, Callback2 callback) {
    try {
      Context application = (Application) this.primary;
      ArrayList<Object> testDevices = new ArrayList<>();
      Context applicationContext = application.getApplicationContext();
      boolean isDebug = BuildState.isDebug() || testDevices.contains(DeviceIds.hashedDeviceId(applicationContext));
      AdProvider consentParams = new AdProvider(0);
      consentParams.consentExtras = Collections.EMPTY_MAP;
      consentParams.debugFeatures = Collections.EMPTY_LIST;
      String fallbackLabel = null;
      String applicationId = null;
      if (!TextUtils.isEmpty(applicationId)) {
        applicationId = null;
      } else {
        BaseBundle metaData = null;
        try {
          // Flag 128 is PackageManager.GET_META_DATA, which makes metaData available; a
          // NameNotFoundException leaves metaData null, which then counts as a missing ID.
          metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
        }
        applicationId = metaData != null ? metaData.getString("com.google.android.gms.ads.APPLICATION_ID") : null;
        if (TextUtils.isEmpty(applicationId)) {
          throw new ConsentError(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
        }
      }
      consentParams.applicationId = applicationId;
      List<DebugFeature> list;
      // When isDebug is true the list holds PREVIEWING_DEBUG_MESSAGES; otherwise it is empty.
      if (!isDebug) {
        list = Collections.emptyList();
      } else {
        list = new ArrayList<>();
        list.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES);
      }
      consentParams.debugFeatures = list;
      consentParams.consentExtras = ((ConsentSettings) this.secondary).toMap();
      consentParams.underAgeTag = Boolean.FALSE;
      consentParams.languageTag = Locale.getDefault().toLanguageTag();
      // osType is assigned twice, and the later value 2 is the one kept.
      AdError2 adError2 = new AdError2('\0', 21);
      adError2.osType = 1;
      int sdkInt = Build.VERSION.SDK_INT;
      adError2.sdkVersion = sdkInt;
      adError2.model = Build.MODEL;
      adError2.osType = 2;
      consentParams.osInfo = adError2;
      Configuration configuration = application.getResources().getConfiguration();
      application.getResources().getConfiguration();
      ScreenInfo deviceInfo = new ScreenInfo(13, false);
      List<CutoutRect> list2 = Collections.emptyList();
      deviceInfo.cutoutRects = list2;
      deviceInfo.widthDp = configuration.screenWidthDp;
      deviceInfo.heightDp = configuration.screenHeightDp;
      deviceInfo.density = (double) application.getResources().getDisplayMetrics().density;
      // Cutouts need API 28; on older levels, or when the window, decor view, insets or cutout is
      // missing, the empty list set above remains.
      if (sdkInt >= 28) {
        Window parentWindow = aEWelcomeActivity.getWindow();
        View rootView = parentWindow == null ? null : parentWindow.getDecorView();
        WindowInsets windowInsets = rootView == null ? null : rootView.getRootWindowInsets();
        DisplayCutout displayCutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
        if (displayCutout != null) {
          Guards.requireNonNull(displayCutout);
          ArrayList<CutoutRect> list3 = new ArrayList<>();
          list2 = list3;
          // Null rectangles are skipped; each other rectangle's four edges are copied into a
          // CutoutRect.
          for (Rect rect : displayCutout.getBoundingRects()) {
            if (rect != null) {
              CutoutRect boundingRect = new CutoutRect();
              boundingRect.left = rect.left;
              boundingRect.right = rect.right;
              boundingRect.top = rect.top;
              boundingRect.bottom = rect.bottom;
              list3.add(boundingRect);
            }
          }
        }
      }
      deviceInfo.cutoutRects = list2;
      consentParams.screenInfo = deviceInfo;
      PackageInfo packageInfo = null;
      try {
        packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e2) {
      }
      AppInfoParams appInfo = new AppInfoParams(12, false);
      appInfo.packageName = application.getPackageName();
      CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
      appInfo.label = applicationLabel != null ? applicationLabel.toString() : fallbackLabel;
      if (packageInfo != null) {
        // getLongVersionCode exists from API 28, and older levels use the int versionCode; both
        // are stored as decimal strings, and nothing is set when package info could not be read.
        appInfo.versionCode = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
      }
      consentParams.appInfo = appInfo;
      consentParams.receiverSource = new ReceiverSource(24);
      return consentParams;
    } catch (Throwable th) {
      throw rethrowUnchecked(th);
    }
  }

  /**
   * Creates the underlying stream from secondary, then wraps it with the name, flags and context
   * of primary's StreamConfig and an OpenSdkSession listener tagged 9.
   */
  @Override
  public ByteStream createStream() {
    StreamConfig config = (StreamConfig) this.primary;
    ByteStream stream = ((ByteSource) secondary).createStream();
    StreamListener listener = new OpenSdkSession(9, config);
    String name = config.name;
    int flags = config.flags;
    Context context = config.context;
    return new ConfiguredByteStream(context, stream, name, flags, config, listener);
  }

  private final void ignoreValue(Object o) {
  }

  private final void ignoreError(Throwable e) {
  }

  /**
   * Type 22: key and payload are stored for onSuccess; owner is only null-checked, after the
   * fields are set, and is not kept.
   */
  public DynamicHolder(MessageOwner owner, String key, MessagePayload payload) {
    type = 22;
    primary = key;
    secondary = payload;
    Objects.requireNonNull(owner);
  }

  /**
   * Type 8 keeps a copy made by ElementLists.copyOf, plus the array reference as passed.
   */
  public DynamicHolder(ElementSource source, int[] array) {
    type = 8;
    primary = ElementLists.copyOf(source);
    secondary = array;
  }

  /**
   * Lets the caller choose the tag; first and second go to primary and secondary in that order,
   * the reverse of the four-argument constructor.
   */
  public DynamicHolder(int type, Object first, Object second) {
    this.type = type;
    primary = first;
    secondary = second;
  }

}
