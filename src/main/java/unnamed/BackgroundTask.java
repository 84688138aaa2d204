/*
 * Runs one of two background jobs, chosen by which constructor built the task. Mode 0 either marks
 * a media address online from its scheme or sends a request to it. It passes a filled MediaRequest
 * to the detector's listener when the response's content type looks like video, audio, ogg, an HLS
 * playlist or an octet stream. Mode 1 cancels any earlier read tied to the same action and settles
 * the file's charset and saved reading position. It then reads the file line by line into the
 * shared loader state and dispatches a completion callback, or reports a failure code. The Object
 * fields are reused between modes, so each mode casts them back to the types its own constructor
 * stored.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.fuyou.aextrator.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object headers;
    public final Object cookie;
    public final String url;
    public final String method;

    /**
     * Mode 0: str is the address, str2 the request method (empty means GET), map the optional
     * extra headers and str3 an optional cookie header value.
     */
    public BackgroundTask(MediaDetector detector, String str, String str2, Map map, String str3) {
        this.mode = 0;
        this.owner = detector;
        this.url = str;
        this.method = str2;
        this.headers = map;
        this.cookie = str3;
    }

    /**
     * Mode 1: path is the file to read, and charset may be empty, in which case it is detected
     * from the file contents.
     */
    public BackgroundTask(TxtFileLoader loader, ActivityAction action, String path, String charset, MultiTypeHolder holder) {
        this.mode = 1;
        this.owner = loader;
        this.cookie = action;
        this.url = path;
        this.method = charset;
        this.headers = holder;
    }

    // Mode 0 probes a media address; any other mode loads a text file.
    @Override
    public final void run() {
        boolean z = true;
        switch (this.mode) {
            case 0: {
                MediaDetector detector = (MediaDetector) this.owner;
                String str = this.url;
                String str2 = this.method;
                Map map = (Map) this.headers;
                String str3 = (String) this.cookie;
                // The MediaRequest's mimeType field receives the request method, not a content
                // type; it is read back as the method below.
                MediaRequest ke = new MediaRequest();
                ke.domain = str;
                ke.mimeType = str2;
                ke.headers = map;
                ke.cookies = str3;
                // An empty address sets z to false, so the listener is never called for it.
                if (!StringUtils.isEmpty(str)) {
                    String lowerCase = str.toLowerCase().trim();
                    if (lowerCase.startsWith("") || lowerCase.startsWith("") || lowerCase.startsWith("") || lowerCase.startsWith("rtmpe://") || lowerCase.startsWith("rtmpte://") || lowerCase.startsWith("") || lowerCase.startsWith("") || lowerCase.startsWith("")) {
                        // On this branch z keeps its initial true, so the listener is notified
                        // without any network request.
                        ke.online = true;
                    } else {
                        String str4 = "GET";
                        if (StringUtils.isNotEmpty(ke.mimeType)) {
                            str4 = ke.mimeType;
                        }
                        fm1 client = HttpClientHolder.getClient();
                        fz1 requestBuilder = new fz1();
                        requestBuilder.e(ke.domain);
                        requestBuilder.d(str4, null);
                        if (ke.headers != null) {
                            requestBuilder.c = tx0.g(ke.headers).f();
                        }
                        if (StringUtils.isNotEmpty(ke.cookies)) {
                            // The whole cookie string is sent as a single cookie header.
                            requestBuilder.c("cookie", ke.cookies);
                        }
                        bw1 call = new bw1(client, requestBuilder.b());
                        boolean found = false;
                        d02 response = null;
                        try {
                            response = call.e();
                            // Each header is looked up under its capitalised name first and, only
                            // if that yields nothing, under its lowercase name.
                            String a3 = d02.a(response, "Content-Type");
                            String a4 = d02.a(response, "Content-Length");
                            if (StringUtils.isEmpty(a3)) {
                                a3 = d02.a(response, "content-type");
                            }
                            if (StringUtils.isEmpty(a4)) {
                                a4 = d02.a(response, "content-length");
                            }
                            if (StringUtils.isNotEmpty(a4)) {
                                // A non-numeric length throws NumberFormatException, which the
                                // catch below turns into a miss because found is still false at
                                // that point.
                                ke.loginTimestamp = Long.parseLong(a4);
                            }
                            if (StringUtils.isNotEmpty(a3)) {
                                // Matching runs on the lowercased, trimmed type: "Video/MP4"
                                // becomes video/mp4 and counts as found while online is left
                                // unchanged, whereas application/vnd.apple.mpegurl sets both
                                // online and found.
                                String trim = a3.toLowerCase().trim();
                                boolean z2 = trim.startsWith("video") || trim.startsWith("audio");
                                if (z2 || trim.contains("ogg")) {
                                    found = true;
                                }
                                if (trim.contains("vnd.apple.mpegurl")) {
                                    ke.online = true;
                                    found = true;
                                }
                                if (trim.contains("x-mpegurl")) {
                                    ke.online = true;
                                    found = true;
                                }
                                if (trim.contains("octet-stream")) {
                                    ke.online = true;
                                    found = true;
                                }
                            }
                            z = found;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure, including a failed request, reports whatever found held
                            // when the exception was thrown.
                            z = found;
                        } finally {
                            // closeQuietly is handed the response whether the call succeeded or
                            // threw.
                            IoUtils.closeQuietly(response);
                        }
                    }
                } else {
                    z = false;
                }
                if (!z) {
                    return;
                }
                // Only a request that left z true reaches the detector's listener.
                detector.listener.onResult(ke);
                return;
            }
            default: {
                TxtFileLoader txtFileLoader = (TxtFileLoader) this.owner;
                ActivityAction action = (ActivityAction) this.cookie;
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.headers;
                LoaderState loaderState = txtFileLoader.state;
                TaskLogger taskLogger = new TaskLogger(11, txtFileLoader, multiTypeHolder);
                FileLineParser fileLineParser = (FileLineParser) action.parser;
                // Cancels the parser left by an earlier load on the same action, so that load's
                // read loop stops before its next line.
                if (fileLineParser != null) {
                    fileLineParser.cancelled = true;
                }
                String str5 = this.url;
                // A null, empty or nonexistent path fails with code 2 and reads nothing.
                if (!(str5 != null && str5.length() > 0 ? new File(this.url).exists() : false)) {
                    taskLogger.fail(2);
                } else {
                    taskLogger.log("initFile start");
                    File file = new File(this.url);
                    FileInfo fileInfo = new FileInfo();
                    // Positions start at -1 and are set to 0 only once the charset is settled.
                    fileInfo.readPosition = -1;
                    fileInfo.readOffset = -1;
                    file.getTotalSpace();
                    fileInfo.path = this.url;
                    // A supplied charset wins; otherwise the file is opened once just to detect
                    // it, and an IOException there is printed and ignored.
                    if (StringUtils.hasText(this.method)) {
                        fileInfo.charset = this.method;
                    } else {
                        try {
                            File charsetFile = new File(this.url);
                            BufferedInputStream bufferedInputStream = null;
                            try {
                                bufferedInputStream = new BufferedInputStream(new FileInputStream(charsetFile));
                                fileInfo.charset = StreamUtils.detectCharset(bufferedInputStream);
                            } finally {
                                IoUtils.closeQuietly(bufferedInputStream);
                            }
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                    if (StringUtils.isEmpty((String) fileInfo.charset)) {
                        // When no charset was found, the default charset from resources is used
                        // and ExitAction(18, loaderState) is posted to the main thread.
                        fileInfo.charset = loaderState.context.getString(R.string.lib_xgm_txtreader_default_read_charset);
                        new Handler(Looper.getMainLooper()).post(new ExitAction(18, loaderState));
                    }
                    fileInfo.readPosition = 0;
                    fileInfo.readOffset = 0;
                    fileInfo.name = file.getName();
                    DbHelper dbHelper = new DbHelper(loaderState.context);
                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                    String str6 = dbHelper.createTableSql;
                    // The statement held in createTableSql runs before the saved-position lookup.
                    writableDatabase.execSQL(str6);
                    try {
                        // Saved positions are looked up by a digest of the path; with no record or
                        // on any exception both positions stay at 0.
                        DbRecord c = dbHelper.findRecord(VorbisUtil.digest(this.url));
                        if (c != null) {
                            fileInfo.readPosition = c.readPosition;
                            fileInfo.readOffset = c.readOffset;
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    dbHelper.getWritableDatabase().execSQL(str6);
                    // fileInfo is published to the shared state before reading, and the read below
                    // takes its path and charset back from there.
                    loaderState.fileInfo = fileInfo;
                    FutureUtils.log("TxtFileLoader", "initFile done");
                    taskLogger.log("initFile done");
                    FileLineParser fileLineParser2 = new FileLineParser(2);
                    // The new parser is stored on the action so the next load on the same action
                    // can cancel this read.
                    action.parser = fileLineParser2;
                    fileLineParser2.cancelled = false;
                    AdError2 adError = new AdError2(6, (byte) 0);
                    ArrayList arrayList = new ArrayList();
                    taskLogger.log("start read file data");
                    FileInfo fileInfo2 = loaderState.fileInfo;
                    String str7 = (String) fileInfo2.path;
                    String str8 = (String) fileInfo2.charset;
                    File file2 = new File(str7);
                    FutureUtils.log("FileDataLoadTask", "start to  ReadData");
                    FutureUtils.log("FileDataLoadTask", "--file Charset:" + str8);
                    int lineIndex = 0;
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file2), str8));
                        int entryIndex = 0;
                        try {
                            // The cancel flag is checked before each line, so a cancel takes
                            // effect after the line in progress.
                            while (!fileLineParser2.cancelled) {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                // Empty lines are skipped and do not advance lineIndex: for lines
                                // "a", "", "b", "a" gets index 0 and "b" index 1; entryIndex
                                // advances only when parseLine returns an entry.
                                if (readLine.length() > 0) {
                                    LineEntry entry = FileLineParser.parseLine(adError.parseState, lineIndex, entryIndex, readLine);
                                    adError.addLine(readLine);
                                    if (entry != null) {
                                        entryIndex++;
                                        arrayList.add(entry);
                                    }
                                    lineIndex++;
                                }
                            }
                            // A cancelled read still reaches finishLines, but z then becomes false
                            // and it counts as a failure.
                            FileLineParser.finishLines(arrayList, ((HashMap) adError.entries).size());
                            z = !fileLineParser2.cancelled;
                        } catch (IOException e6) {
                            e6.printStackTrace();
                            z = false;
                        }
                    } catch (UnsupportedEncodingException e8) {
                        // An unsupported charset name fails here, before any line is read.
                        FutureUtils.log("FileDataLoadTask", "UnsupportedEncodingException:" + e8.toString());
                        z = false;
                    } catch (FileNotFoundException e10) {
                        FutureUtils.log("FileDataLoadTask", "FileNotFoundException:" + e10.toString());
                        z = false;
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e12) {
                                e12.printStackTrace();
                            }
                        }
                    }
                    if (z) {
                        FutureUtils.log("FileDataLoadTask", "ReadData readSuccess");
                        taskLogger.log(" read file data success");
                        // Only a complete, uncancelled read replaces the shared buffer and lines
                        // and dispatches the completion callback.
                        loaderState.buffer = adError;
                        loaderState.lines = arrayList;
                        new Callback2(28).dispatch(taskLogger, loaderState);
                    } else {
                        // Every read failure, cancellation included, reports code 1.
                        taskLogger.fail(1);
                        taskLogger.log("ReadData fail on FileDataLoadTask");
                    }
                    fileLineParser2.cancelled = true;
                }
                return;
            }
        }
    }
}
