/*
 * Implements many unrelated callbacks and helpers in one class, choosing what it does by the
 * integer kind and the object stored in target. Each constructor fixes kind and fills target, and
 * each method that reads target casts it to the type it needs, so such a method only works on an
 * instance built with a matching target. The companion keeps two shared instances. getDefault has
 * no target, while getInstance holds a ConcurrentHashMap that bindTracked fills and unbindSafely
 * drains. The longest paths fit an action mode bar and its status guard to window insets, bind
 * services while recording connections, and scan peeked input for ID3 tags, decoding the frames of
 * a tag.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.alibaba.fastjson.JSON
import com.fuyou.aextrator.R
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.garrolix.aextrator.activity.AEAudioChorusActivity
import com.garrolix.aextrator.activity.AEAudioPitchActivity
import com.garrolix.aextrator.activity.AEFadeActivity
import com.garrolix.aextrator.activity.AESurroundActivity
import com.garrolix.libs.android.plugins.pay.activity.UnifyPayVipActivity
import com.garrolix.media.listeners.OnProcessingListener

import java.io.EOFException
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.math.max

/**
 * Each interface is served by whichever kind this instance was built with; a method that reads
 * target fails at its cast when called on an instance holding a different type.
 */
class MultiHandler : OnProcessingListener,
    PayListener, ResultCallback, CosXmlResultListener, WheelFormatter, Provider2, OnApplyWindowInsetsListener,
    ItemListFactory, SeekListener, SelectionPainter, ValueFlow {

    companion object {
        /**
         * Created lazily by getDefault as kind 0 with a null target.
         */
        @JvmField
        var instance: MultiHandler? = null
        /**
         * Volatile, so the unsynchronized first check in getInstance sees an instance that was
         * fully built inside the lock.
         */
        @Volatile
        @JvmField
        var lazyInstance: MultiHandler? = null
        @JvmField
        val defaultConfig = ConfigValues(0, 0, 0, false, false)
        @JvmField
        val lock = Any()


        /**
         * Draws one rounded highlight per selected line; the unchecked casts need every element to
         * be a TextLine and every char to be a TextChar.
         */
        @JvmStatic
        fun drawSelectionRects(list: List<*>, canvas: Canvas, paint: Paint) {
            for (item in list as List<PageLine>) {
                val textInfo = item as TextLine
                Log.d("onPressSelectText", textInfo.text)
                val chars = textInfo.chars
                // A line whose char list is null or empty is logged but draws nothing.
                if (chars != null && chars.size > 0) {
                    val item1 = chars[0] as TextChar
                    val item2 = chars[chars.size - 1] as TextChar
                    // Spans from the first char box's top-left to the right and bottom of the last
                    // char box. The x corner radius is half the first char
                    // width and the y radius half the text size.
                    val rect = RectF(item1.left, item1.top, item2.right, item2.bottom)
                    canvas.drawRoundRect(rect, item1.width / 2f, paint.textSize / 2f, paint)
                }
            }
        }

        /**
         * AdFlags.init runs first so both flag reads below see initialised values, and both reads
         * must yield Booleans. When both are true the request is handed to TaskExecutor as a
         * LoadTask and this returns at once; otherwise an AdLoader built from the request's extras
         * is started from the caller and reports to requestContext.
         */
        @JvmStatic
        fun dispatchRequest(context: Context, requestEnvelope: AdRequestInfo, requestContext: LoadCallback?) {
            AdFlags.init(context)
            if ((AdSwitches.backgroundEnabled.value() as Boolean) &&
                (AppSettings.instance.flags.get(AdFlags.backgroundLoad) as Boolean)
            ) {
                val runnable = LoadTask(context, requestEnvelope, requestContext, 9, false)
                TaskExecutor.execute(runnable)
                return
            }
            AdLoader(0, context, requestEnvelope.extras).load(requestContext)
        }

        @JvmStatic
        fun handle(session: Any?, params: RequestParams, response: AdResponse) {
            // Ads report no fill in this app, so a response for the session needs no handling.
        }

        /**
         * Concurrent first calls create a single instance because the method is synchronized. It
         * uses the (kind, Boolean) constructor, which leaves target null, so only methods that
         * never read target work on it.
         */
        @JvmStatic
        @Synchronized
        fun getDefault(): MultiHandler {
            if (instance == null) {
                instance = MultiHandler(0, false)
            }
            return instance!!
        }

        /**
         * Builds kind 1 through the one-argument constructor, whose else branch makes target a
         * ConcurrentHashMap: the registry used by bindTracked and unbindSafely.
         */
        @JvmStatic
        fun getInstance(): MultiHandler? {
            // 双重检查锁定
            if (lazyInstance == null) {
                synchronized(lock) {
                    if (lazyInstance == null) {
                        lazyInstance = MultiHandler(1)
                    }
                }
            }
            // The volatile field is read once into a local, so the check and the return use the
            // same value.
            val current = lazyInstance
            Provisions.checkNotNull(current)
            return current
        }

        /**
         * Wraps an accessibility CollectionInfo as kind 6; the platform call takes hierarchical
         * before selectionMode, the reverse of this method's parameter order.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiHandler {
            return MultiHandler(
                6,
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
            )
        }

        @JvmStatic
        fun packNibbles(
            nibble0: Int,
            nibble1: Int,
            nibble2: Int,
            nibble3: Int,
            nibble4: Int,
            nibble5: Int,
            nibble6: Int,
            nibble7: Int,
        ): Int {
            // nibble0 lands in the lowest four bits and nibble7 in the top four, so
            // (1,2,3,4,5,6,7,8) gives 0x87654321, which is negative as an Int because nibble7 of 8
            // or more sets the sign bit. Nothing masks the arguments, so a value above 15 spills
            // into the next nibble's bits.
            return nibble0 or (nibble1 shl 4) or (((nibble3 shl 4) or nibble2) shl 8) or
                (((((nibble7 shl 4) or nibble6) shl 8) or ((nibble5 shl 4) or nibble4)) shl 16)
        }
    }

    /**
     * Chooses the role: it decides what the one-argument constructor stores in target and which
     * branch onSeek and onProcessUpdated take.
     */
    @JvmField
    val kind: Int

    /**
     * The one collaborator every role works through. Its runtime type must match the calling
     * method's cast, and null is accepted only where a method checks for it, as hideKeyboard and
     * focusView do.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds a target for kinds 9, 15 and 28; any other kind, including the 1 used by getInstance,
     * gets an empty ConcurrentHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                val scheduler = TaskScheduler.shared
                val pool = ConnectionPoolState()
                // Keep-alive is five minutes stored in nanoseconds, 300,000,000,000; the cleanup
                // task is tied to this pool and runs on a queue from the shared scheduler.
                pool.keepAliveNanos = TimeUnit.MINUTES.toNanos(5L)
                pool.cleanupQueue = scheduler.newQueue()
                pool.cleanupTask = QueuedTask(1, pool, HttpUtil.clientName + " ConnectionPool")
                pool.connections = ConcurrentLinkedQueue()
                target = pool
            }
            15 -> target = Path()
            // Ten bytes, the size of the first window that parseId3Tag peeks.
            28 -> target = ParsableBuffer(10)
            else -> target = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Leaves target null; the Boolean is not stored.
     */
    constructor(kind: Int, arg: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the given object as is; the caller must pick a kind that matches it.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        kind = 14
        // A null Handler makes the detector use the looper of the thread that builds it.
        target = GestureDetector(context, listener, null as Handler?)
    }

    constructor(offsets: IntArray) {
        kind = 16
        // The copy keeps later writes to the caller's array from reaching this instance.
        target = offsets.clone()
    }

    constructor(callback: ByteTable?, arg: String) {
        kind = 10
        // The callback receives upload results from onSuccess and onFail; the String is not
        // stored.
        target = callback
    }

    private fun handleLog(s: String) {}

    private fun handleWarning(s: String) {}

    private fun reportEvent(s: String, p: String, z: Boolean) {}

    private fun reportStatus(s: String, p: String, z: Boolean) {}

    suspend fun collect(collector: ValueCollector) {
        // Runs the block held in target against a collector bound to the caller's coroutine
        // context; release is in finally so it runs whether execute returns, throws or is
        // cancelled.
        val checkedCollector = ContextCollector(collector, coroutineContext)
        try {
            (target as CollectBlock).execute(checkedCollector)
        } finally {
            checkedCollector.release()
        }
    }

    fun drawSelectedChar(box: TextChar?, canvas: Canvas, paint: Paint) {
        // Outlines one char box with the shared Path of kind 15. The path is reset first so
        // earlier outlines do not stay in it, and a null box draws nothing. Fill or stroke comes
        // from paint.
        val path = target as Path
        if (box != null) {
            Log.d("onPressSelectText", "drawSelectedChar")
            path.reset()
            path.moveTo(box.left, box.top)
            path.lineTo(box.right, box.top)
            path.lineTo(box.right, box.bottom)
            path.lineTo(box.left, box.bottom)
            path.lineTo(box.left, box.top)
            canvas.drawPath(path, paint)
        }
    }

    // 逐个生成元素并放入可扩容的数组
    override fun createItems(index: Int, group: ElementGroup, values: IntArray): ColorInfo {
        // Creates one GroupElement per position from 0 until group.length, passing that position's
        // entry of values, so values needs at least group.length entries. i1 always equals i, so
        // the result holds exactly group.length elements. For length 0 it is an empty list backed
        // by the untouched 4-slot array.
        val emptyItems = ImmutableArrayList.EMPTY
        CollectionChecks.checkNonnegative(4, "initialCapacity")
        var obj = arrayOfNulls<Any>(4)
        var i = 0
        var i1 = 0
        while (i < group.length) {
            val source = target as ElementSource
            val element = GroupElement(index, group, i, source, values[i])
            val length = obj.size
            val size = i1 + 1
            // s21.e gives the capacity for the needed size; the array is copied only when that
            // exceeds its current length.
            val newCapacity = s21.e(length, size)
            if (newCapacity > length) {
                obj = Arrays.copyOf(obj, newCapacity)
            }
            obj[i1] = element
            i++
            i1 = size
        }
        return ImmutableArrayList(i1, obj)
    }

    /**
     * The item must be a non-null Int; it is formatted as a year.
     */
    override fun formatItem(item: Any?): String? = (target as DateFormatter).formatYear(item as Int)

    override fun get(): Any? {
        // Returns the package name of the Context the wrapped provider supplies. A null name goes
        // to Checks.failNull with the @Provides message, and null is returned only if that call
        // comes back.
        val packageName: String? = ((target as InstanceProvider).get() as Context).packageName
        if (packageName != null) {
            return packageName
        }
        Checks.failNull("Cannot return null from a non-@Nullable @Provides method")
        return null
    }

    fun hideKeyboard() {
        // A null target makes this a no-op. The view's window token picks the window whose
        // keyboard is hidden, and flags 0 add no conditions.
        val view = (target as View?) ?: return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun updatePlaybackPosition() {
        val controller = target as PlaybackController
        // Both override fields are read under the clock's lock, so hasOverride and overrideTime
        // come from the same state. Without an override the constant below becomes the base
        // position, and update(true) then runs with it.
        val position = synchronized(PlaybackClock.lock) {
            if (PlaybackClock.hasOverride) PlaybackClock.overrideTime else -9223372036854775807L
        }
        controller.basePosition = position
        controller.update(true)
    }

    override fun onSeek(newValue: Int) {
        when (kind) {
            4 -> {
                val activity = target as AEFadeActivity
                // With a seekScale of 100, a seek value of 250 gives 2.5. Values below zero, or at
                // or past endTime, are refused with a snack message and change nothing.
                val time = newValue * 1.0 / activity.seekScale
                if (time < 0.0) {
                    activity.toastSnack(activity.getContentRootView(), R.string.sjccfw)
                } else if (time >= activity.endTime) {
                    activity.toastSnack(activity.getContentRootView(), R.string.kssjbxxyjssj)
                } else {
                    // Only an accepted time is stored; the labels are refreshed and the segment is
                    // played from it.
                    activity.startTime = time
                    activity.updateTimeLabels()
                    activity.playSegment()
                }
            }
            else -> {
                val activity = target as AESurroundActivity
                // Offset by one so the lowest seek position gives a period of 1, never 0.
                val hz = newValue + 1.0
                activity.hrzqValue = hz
                activity.updateValueLabels()
                activity.stopPlayback()
            }
        }
    }

    /**
     * Fits the action mode bar below the system bars and manages a status guard view behind it.
     * When the bar is shown, its top, left and right margins become the insets left after fitting
     * against subDecor, and a guard as tall as the top margin is created or resized. Unless the
     * action mode overlays content, the top inset is consumed. The insets passed on are rebuilt
     * only when the top value changed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kept to compare with newTop at the end; the two differ only when the top inset was
        // consumed.
        val originalTop = insets.systemWindowInsetTop
        val delegate = target as ActivityDelegate
        val context = delegate.context
        var newTop = insets.systemWindowInsetTop
        val showGuard: Boolean
        val modeView = delegate.actionModeView
        // Without a bar using margin params nothing is fitted, and any existing guard is hidden at
        // the end.
        if (modeView != null && modeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = modeView.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = true
            if (modeView.isShown) {
                // The two Rects are allocated once and reused on later inset passes.
                if (delegate.tempInsets == null) {
                    delegate.tempInsets = Rect()
                    delegate.tempLocalInsets = Rect()
                }
                val insetsRect = delegate.tempInsets
                val localRect = delegate.tempLocalInsets
                insetsRect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val subDecor = delegate.subDecor
                // API 29 and above use the public fitting call; lower levels look the method up by
                // reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewApi29.computeFit(subDecor, insetsRect, localRect)
                } else {
                    // 低版本通过反射调用隐藏的 computeFitSystemWindows
                    if (!ViewReflection.methodSearched) {
                        // Set before the lookup, so a missing method is searched for only once.
                        // fitMethod then stays null, and insetsRect keeps the raw insets.
                        ViewReflection.methodSearched = true
                        try {
                            val method = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            ViewReflection.fitMethod = method
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val fitMethod = ViewReflection.fitMethod
                    if (fitMethod != null) {
                        try {
                            fitMethod.invoke(subDecor, insetsRect, localRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                // The guard's side margins come from the root insets, or 0 when the view has none.
                val rootInsets = ViewCompat.getRootWindowInsets(delegate.subDecor)
                val guardLeft = if (rootInsets == null) 0 else rootInsets.systemWindowInsetLeft
                val guardRight = if (rootInsets == null) 0 else rootInsets.systemWindowInsetRight
                // marginsChanged ends false only when all three margins already match, which
                // avoids assigning layout params again.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                    layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                // A guard is created only for a positive top margin and starts GONE; the
                // visibility set at the end decides whether it shows. It is added last in
                // subDecor, as tall as the top margin, with the root side insets.
                if (top > 0 && delegate.statusGuard == null) {
                    val newGuard = View(context)
                    delegate.statusGuard = newGuard
                    newGuard.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = guardLeft
                    params.rightMargin = guardRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, params)
                } else {
                    // An existing guard is resized only when its height or side margins differ, so
                    // a top margin of 0 also shrinks it to height 0.
                    val existingGuard = delegate.statusGuard
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        if (guardParams.height != layoutParams.topMargin || guardParams.leftMargin != guardLeft ||
                            guardParams.rightMargin != guardRight
                        ) {
                            guardParams.height = layoutParams.topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            delegate.statusGuard.layoutParams = guardParams
                        }
                    }
                }
                val currentGuard = delegate.statusGuard
                // The guard counts as shown whenever it exists, even at zero height.
                showGuard = currentGuard != null
                // The colour is chosen only while the guard is not yet visible, from the window's
                // current system UI flags.
                if (currentGuard != null && currentGuard.visibility != View.VISIBLE) {
                    // 0x2000：浅色状态栏标志
                    currentGuard.setBackgroundColor(
                        if ((currentGuard.windowSystemUiVisibility and 0x2000) != 0) {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                        } else {
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                        },
                    )
                }
                // When the action mode does not overlay content and a guard exists, the top inset
                // is passed on as 0.
                if (!delegate.overlayActionMode && showGuard) {
                    newTop = 0
                }
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
            } else {
                // Hidden with no top margin: nothing changed, so layout params are not reassigned.
                showGuard = false
                marginsChanged = false
            }
            if (marginsChanged) {
                modeView.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        // Visibility is applied on every pass, so the guard is hidden whenever the bar is absent
        // or not shown.
        val finalGuard = delegate.statusGuard
        if (finalGuard != null) {
            finalGuard.visibility = if (showGuard) View.VISIBLE else View.GONE
        }
        // Consuming the top inset only replaces the top value; the other sides pass through
        // unchanged.
        return ViewCompat.onApplyWindowInsets(
            view,
            if (originalTop != newTop) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, newTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets,
        )
    }

    /**
     * Any failure, on the client or the service side, reports a null URL and false to the kind-10
     * callback.
     */
    override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
        AppLogger.getLogger(MultiHandler::class.java).run { exception.toString() }
        (target as ByteTable).onUploadResult(null, false)
    }

    /**
     * Begin and end events need no handling here; only progress updates change the dialog.
     */
    override fun onProcessBegin(processId: String?) {}

    override fun onProcessEnd(processId: String?, isCancel: Boolean, errorMsg: String?) {}

    /**
     * Shows progress as a percentage with two decimals, clamped to 0..100; Locale.ENGLISH keeps
     * the decimal separator a dot whatever the device locale.
     */
    override fun onProcessUpdated(processId: String?, progress: Double) {
        when (kind) {
            2 -> {
                val activity = target as AEAudioChorusActivity
                // For kind 2, progress is in the same units as mediaDuration, and taking the max
                // with 1.0 avoids dividing by zero. Progress 30 of a duration of 120 shows 25.00%.
                var progressDouble = progress * 100 / max(activity.mediaDuration, 1.0)
                if (progressDouble > 100) {
                    progressDouble = 100.0
                }
                if (progressDouble < 0) {
                    progressDouble = 0.0
                }
                activity.showProgressDialog(
                    activity.getString(
                        R.string.ywc,
                        String.format(Locale.ENGLISH, "%.2f%%", progressDouble),
                    ),
                )
            }
            else -> {
                // Other kinds receive progress as a fraction: 0.4567 shows 45.67%, and 1.2 is held
                // at 100.00%.
                var progressDouble = progress * 100
                if (progressDouble > 100) {
                    progressDouble = 100.0
                }
                if (progressDouble < 0) {
                    progressDouble = 0.0
                }
                val activity = target as AEAudioPitchActivity
                activity.showProgressDialog(
                    activity.getString(R.string.ywc, String.format(Locale.ENGLISH, "%.2f%%", progressDouble)),
                )
            }
        }
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult) {
        AppLogger.getLogger(MultiHandler::class.java).run { JSON.toJSONString(result) }
        // The result's access URL and true go to the kind-10 callback.
        val accessUrl = result.accessUrl
        (target as ByteTable).onUploadResult(accessUrl, true)
    }

    /**
     * Any pay result only closes the progress dialog; payWay and ret are not read.
     */
    override fun onPayResult(
        payWay: String?,
        ret: HashMap<*, *>?,
    ) {
        (target as UnifyPayVipActivity).also { it.hideProgressDialog() }
    }

    /**
     * Shows the error message as a warning, then closes the progress dialog; payWay and resultCode
     * are not read.
     */
    override fun onPayError(
        payWay: Int,
        resultCode: String?,
        message: String?,
    ) {
        (target as UnifyPayVipActivity).also { t ->
            t.toastWarning(message)
            t.hideProgressDialog()
        }
    }

    fun focusView() {
        // A null target does nothing. For a view that is not a text editor and is outside edit
        // mode, the view already holding focus in its window is used; otherwise this view takes
        // focus itself. If none is found the content root is used. The ViewTask is posted only to
        // a view whose window has focus, so it runs after the current message.
        val view = (target as View?) ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        if (focused == null) {
            focused = view.rootView.findViewById<View>(android.R.id.content)
        }
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(ViewTask(2, focused))
        }
    }

    fun unbindSafely(context: Context, connection: ServiceConnection) {
        // Unbinds a connection and drops it from the registry filled by bindTracked. A tracked
        // non-proxy connection is unbound through its stored value and removed in finally, so the
        // entry goes even when unbinding throws; other connections are unbound directly. Because
        // these exceptions are swallowed, unbinding twice is silent.
        val serviceConnectionMap = target as ConcurrentHashMap<ServiceConnection, ServiceConnection>

        val autoProxyConnection = connection is ProxyConnection
        if (!autoProxyConnection && serviceConnectionMap.containsKey(connection)) {
            try {
                context.unbindService(serviceConnectionMap[connection] as ServiceConnection)
            } catch (e: IllegalArgumentException) {
                // 忽略异常
            } catch (e: IllegalStateException) {
                // 忽略异常
            } catch (e: NoSuchElementException) {
                // 忽略异常
            } finally {
                serviceConnectionMap.remove(connection)
            }
        } else {
            try {
                context.unbindService(connection)
            } catch (e: IllegalArgumentException) {
                // 忽略异常
            } catch (e: IllegalStateException) {
                // 忽略异常
            } catch (e: NoSuchElementException) {
                // 忽略异常
            }
        }
    }

    @Throws(IOException::class)
    fun parseId3Tag(
        input: PeekableInput,
        frameFilter: FrameFilter?,
        maxProbeBytes: Int,
    ): FrameMetadata? {
        // 用于滑动扫描的缓冲区
        val buffer = target as ParsableBuffer

        // Bytes of complete tags seen so far; the peek position is left here on return.
        var totalRead = 0
        var framesArray: FrameMetadata? = null

        while (true) {
            // Counts bytes stepped past while looking for a tag; it restarts at 0 after each tag.
            var scanPos = 0
            scan@ while (true) {
                // The window is [startPos, windowEnd) in buffer.data, always 10 bytes. At scanPos
                // 0 ten bytes are peeked into 0..9. At scanPos 1 one byte goes to index 10 and the
                // window is [1, 11). At scanPos 10 indices 10..18 move down to 0..8, one byte goes
                // to index 9, and the window is [0, 10) again.
                var windowEnd = scanPos % 10
                val startPos: Int
                // 如果当前批次扫描完了 10 个字节，移动窗口
                if (windowEnd == 0) {
                    if (scanPos != 0) {
                        // 保留最后 9 字节，检查跨窗口标签
                        System.arraycopy(buffer.data, 10, buffer.data, 0, 9)
                    }
                    startPos = 0
                } else {
                    startPos = windowEnd
                }
                val readLength = if (scanPos == 0) 10 else 1
                try {
                    windowEnd += 10
                    // The first argument is the offset in the array, so each step peeks only
                    // readLength new bytes.
                    input.peekFully(windowEnd - readLength, buffer.data, readLength)
                } catch (e: EOFException) {
                    // Running out of input ends the scan with whatever was decoded so far.
                    input.resetPeekPosition()
                    input.advancePeekPosition(totalRead)
                    return framesArray
                }
                buffer.setPosition(startPos)
                buffer.setLimit(windowEnd)
                // Fewer than 3 bytes cannot hold the marker; the failure goes to Checks.failParse
                // and null is returned.
                if (buffer.bytesLeft() < 3) {
                    val position = buffer.position
                    val limit = buffer.limit
                    Checks.failParse(
                        TextJoin.join(
                            StringBuilder(position.toString().length + 17 + limit.toString().length),
                            position,
                            "position=",
                            limit,
                            ", limit=",
                        ),
                    )
                    return null
                }
                val marker = buffer.readUnsignedInt24()
                // Stepping back 3 makes tagStart the marker's offset, and header fields are read
                // from there.
                buffer.position -= 3
                val tagStart = buffer.position

                // 检查 ID3 标记 "ID3"
                if (marker == 0x494433) {
                    // Skipping 6 bytes passes the marker, version and flags to the 4-byte size at
                    // offset 6. The size is synch-safe, 7 bits per byte, so bytes 00 00 02 01 give
                    // 257; the whole tag is that plus the 10-byte header.
                    buffer.skipBytes(6)
                    val frameSize = buffer.readSynchSafeInt()
                    val tagLength = frameSize + 10

                    // Once framesArray is set, later tags are only skipped; a tag that yields null
                    // leaves the next tag to be decoded.
                    if (framesArray == null) {
                        val id3Data = ByteArray(tagLength)
                        // The header already in the window is copied, then the body is peeked in
                        // after it, so id3Data holds the whole tag.
                        System.arraycopy(buffer.data, tagStart, id3Data, 0, 10)

                        // 读取剩余标签内容
                        input.peekFully(10, id3Data, frameSize)

                        val items = ArrayList<TagFrame>()
                        val id3Buffer = ParsableBuffer(id3Data, tagLength)

                        // 解析 ID3 标签头部
                        val id3Header: Id3TagHeader?
                        if (id3Buffer.bytesLeft() < 10) {
                            Log.w("Id3Decoder", "Data too short to be an ID3 tag")
                            id3Header = null
                        } else {
                            val firstThree = id3Buffer.readUnsignedInt24()
                            if (firstThree != 0x494433) {
                                Log.w(
                                    "Id3Decoder",
                                    "Unexpected first three bytes of ID3 tag header: 0x" +
                                        String.format("%06X", firstThree),
                                )
                                id3Header = null
                            } else {
                                // Byte 3 is the major version, byte 4 is skipped, byte 5 holds the
                                // flags and bytes 6..9 the size.
                                val majorVersion = id3Buffer.readUnsignedByte()
                                id3Buffer.skipBytes(1)
                                val flags = id3Buffer.readUnsignedByte()
                                var size = id3Buffer.readSynchSafeInt()

                                val skipped = when (majorVersion) {
                                    2 -> {
                                        // ID3 v2.2 逻辑
                                        if ((flags and 0x40) != 0) {
                                            Log.w(
                                                "Id3Decoder",
                                                "Skipped ID3 tag with majorVersion=2 and undefined compression scheme",
                                            )
                                            true
                                        } else {
                                            false
                                        }
                                    }
                                    3 -> {
                                        // ID3 v2.3 逻辑
                                        if ((flags and 0x40) != 0) {
                                            // In version 3 the extended header size excludes its
                                            // own 4 bytes, so 4 more come off the frame size.
                                            val extendedHeaderSize = id3Buffer.readInt()
                                            id3Buffer.skipBytes(extendedHeaderSize)
                                            size -= extendedHeaderSize + 4
                                        }
                                        false
                                    }
                                    4 -> {
                                        // ID3 v2.4 逻辑
                                        if ((flags and 0x40) != 0) {
                                            // In version 4 the synch-safe extended size includes
                                            // the 4 bytes just read, so size - 4 more are skipped;
                                            // flag 0x10 takes another 10 bytes off the frame area.
                                            val extendedHeaderSize = id3Buffer.readSynchSafeInt()
                                            id3Buffer.skipBytes(extendedHeaderSize - 4)
                                            size -= extendedHeaderSize
                                        }
                                        if ((flags and 0x10) != 0) {
                                            size -= 10
                                        }
                                        false
                                    }
                                    else -> {
                                        // Any other major version is logged and skipped.
                                        LogHelper.warnWithValue(
                                            StringBuilder(majorVersion.toString().length + 46),
                                            "Skipped ID3 tag with unsupported majorVersion=",
                                            majorVersion,
                                            "Id3Decoder",
                                        )
                                        true
                                    }
                                }
                                id3Header = if (skipped) {
                                    null
                                } else {
                                    // Flag 0x80 marks the whole tag unsynchronized only below
                                    // version 4.
                                    val unsynchronized = majorVersion < 4 && (flags and 0x80) != 0
                                    Id3TagHeader(majorVersion, unsynchronized, size)
                                }
                            }
                        }

                        if (id3Header != null) {
                            val majorVersion = id3Header.majorVersion
                            val framesStart = id3Buffer.position
                            val frameHeaderLength = if (majorVersion == 2) 6 else 10
                            var framesSize = id3Header.framesSize
                            // 是否解除 unsynchronization
                            if (id3Header.unsynchronized) {
                                // removeUnsync returns the frame size once unsynchronization is
                                // undone, and the limit below is set from that size so frame reads
                                // stop at the end of the frame area.
                                framesSize = Id3Frames.removeUnsync(framesSize, id3Buffer)
                            }
                            id3Buffer.setLimit(framesStart + framesSize)

                            // Frames are validated first as written. A version 4 tag that fails
                            // gets a second check with the last argument true and then decodes
                            // with unsignedSizeHack true; passing the first check sets it false.
                            var unsignedSizeHack = true
                            var valid = true
                            // 验证帧数据有效性
                            if (!Id3Frames.validate(id3Buffer, majorVersion, frameHeaderLength, false)) {
                                if (majorVersion != 4 || !Id3Frames.validate(id3Buffer, 4, frameHeaderLength, true)) {
                                    LogHelper.warnWithValue(
                                        StringBuilder(majorVersion.toString().length + 45),
                                        "Failed to validate ID3 tag with majorVersion=",
                                        majorVersion,
                                        "Id3Decoder",
                                    )
                                    framesArray = null
                                    valid = false
                                }
                            } else {
                                unsignedSizeHack = false
                            }
                            if (valid) {
                                // 解析帧
                                while (id3Buffer.bytesLeft() >= frameHeaderLength) {
                                    val item = Id3Frames.decodeFrame(majorVersion, id3Buffer, unsignedSizeHack, frameFilter)
                                    if (item != null) {
                                        items.add(item)
                                    }
                                }
                                framesArray = FrameMetadata(items)
                            }
                        } else {
                            framesArray = null
                        }
                    } else {
                        // 跳过剩余标签字节
                        input.advancePeekPosition(frameSize)
                    }

                    totalRead += tagLength
                    // The outer loop then peeks the next 10 bytes as a fresh window.
                    break@scan
                }

                // 未找到有效帧头时继续逐字节扫描，直到超出上限
                if (KindedWrapper.frameSize(buffer.readInt()) == -1) {
                    if (scanPos == 0) {
                        buffer.reset(20)
                    }
                    if (++scanPos <= maxProbeBytes) {
                        continue@scan
                    }
                }
                // Leaves the peek position just after the complete tags, dropping bytes peeked
                // while scanning.
                input.resetPeekPosition()
                input.advancePeekPosition(totalRead)
                return framesArray
            }
        }
    }

    fun bindTracked(
        context: Context,
        callerName: String,
        intent: Intent,
        connection: ServiceConnection,
        flags: Int,
        executor: Executor?,
    ): Boolean {
        // Binds to a service, recording non-proxy connections in the target map so unbindSafely
        // can find them. Returns false without binding when the component's package is marked
        // stopped, and false when bindService fails. The recorded entry is removed on false or on
        // a thrown exception.
        val connections = target as ConcurrentHashMap<ServiceConnection, ServiceConnection>
        val component = intent.component
        if (component != null) {
            val packageName = component.packageName
            "com.google.android.gms".equals(packageName)
            // A package that cannot be found leaves stopped false, so binding still goes ahead.
            var stopped = false
            try {
                // 0x200000：应用处于停止状态
                stopped = (AppWrappers.of(context).applicationInfo(0, packageName).flags and 0x200000) != 0
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.")
                return false
            }
        }
        val bound: Boolean
        if (connection !is ProxyConnection) {
            // putIfAbsent keeps the first entry; an equal but different connection object only
            // logs a warning and is bound anyway.
            val previous = connections.putIfAbsent(connection, connection)
            if (previous != null && connection !== previous) {
                Log.w(
                    "ConnectionTracker",
                    String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                        connection,
                        callerName,
                        intent.action,
                    ),
                )
            }
            bound = try {
                // The executor overload needs API 29; without it, or with a null executor, the
                // plain overload is used.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    context.bindService(intent, flags, executor, connection)
                } else {
                    context.bindService(intent, connection, flags)
                }
            } catch (e: Throwable) {
                // remove(key, value) drops the entry only while it still maps to a value equal to
                // this connection.
                connections.remove(connection, connection)
                throw e
            }
            if (!bound) {
                connections.remove(connection, connection)
                return false
            }
        } else {
            // Proxy connections are bound without being recorded, matching unbindSafely, which
            // unbinds them directly.
            bound = if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                context.bindService(intent, flags, executor, connection)
            } else {
                context.bindService(intent, connection, flags)
            }
        }
        return bound
    }

    /**
     * Every stop request is answered with false.
     */
    override fun wantToStop(reason: String?): Boolean = false

    /**
     * Results are ignored.
     */
    override fun onResult(result: Any?) {}
}
