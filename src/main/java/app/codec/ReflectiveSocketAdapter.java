/*
 * Multi-role adapter in which the integer mode and three untyped slots decide which of several
 * unrelated jobs an instance does, and each constructor fixes both. The roles are forwarding call
 * events to a call's executor inside trace scopes, building an activity component, transcoding
 * drawables, sniffing image types and decoding bitmaps from a buffer, a rewindable stream or a
 * file descriptor, returning a binding's root view, invoking optional socket methods found by
 * reflection, and assembling a JSON contents array. Each method casts the slots to the types its
 * own role stores. Calling it on an instance built for another role therefore throws a
 * ClassCastException or reads an unrelated slot.
 */
package app.codec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.ImageHeaderParser;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReflectiveSocketAdapter implements app.call.CallListener, app.drawable.SocketHandler, ActivityComponentBuilder, ViewBinding {
    /**
     * Slot contents depend on the mode: primary holds the stream rewinder in mode 8, the array
     * pool in mode 9 and the bitmap pool in mode 4.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    // Selects which role this instance plays.
    public int mode;

    private void emptyHookQ() {
        // no-op
    }

    private void emptyHookP() {
        // no-op
    }

    /**
     * The source's slots must each be a long[]. Each is copied into a new array of exactly 10
     * elements, so a 12-element array keeps its first 10 values and a 4-element one gains six
     * zeros. The copy shares no array with the source.
     */
    public ReflectiveSocketAdapter(ReflectiveSocketAdapter other) {
        mode = 22;
        this.primary = Arrays.copyOf((long[]) other.primary, 10);
        this.secondary = Arrays.copyOf((long[]) other.secondary, 10);
        this.tertiary = Arrays.copyOf((long[]) other.tertiary, 10);
    }

    public ReflectiveSocketAdapter() {
        this(new long[10], new long[10], new long[10], 22);
    }

    /**
     * Builder form (mode 15): the activity slot stays null until activity() fills it.
     */
    public ReflectiveSocketAdapter(app.ui.AppComponent comp, app.ui.ClientOptions opts) {
        this.mode = 15;
        this.primary = comp;
        this.secondary = opts;
    }

    /**
     * Stream form (mode 8): the pool and the parser list are null-checked before being stored. The
     * source is wrapped with the pool in a rewinder, so both parseImageType and decodeBitmap can
     * rewind it before reading.
     */
    public ReflectiveSocketAdapter(com.google.protobuf.a_2 source, ArrayList listType, app.pool.ArrayPool arrayPool) {
        this.mode = 8;
        app.util.Checks.checkNotNull(arrayPool, "Argument must not be null");
        this.secondary = arrayPool;
        app.util.Checks.checkNotNull(listType, "Argument must not be null");
        this.tertiary = listType;
        this.primary = new com.bumptech.glide.load.data.InputStreamRewinder(source, arrayPool);
    }

    /**
     * File-descriptor form (mode 9), which the default branches of decodeBitmap and parseImageType
     * handle. Unlike mode 8, the pool is in primary, the parser list in secondary and the rewinder
     * in tertiary.
     */
    public ReflectiveSocketAdapter(ParcelFileDescriptor parcelFileDescriptor, ArrayList listType, app.pool.ArrayPool arrayPool) {
        this.mode = 9;
        app.util.Checks.checkNotNull(arrayPool, "Argument must not be null");
        this.primary = arrayPool;
        app.util.Checks.checkNotNull(listType, "Argument must not be null");
        this.secondary = listType;
        this.tertiary = new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    public ReflectiveSocketAdapter(app.drawable.DrawableDecoder drawableDecoder, app.transcode.ResourceTranscoder bitmapTranscoder, app.pool.BitmapPool bitmapPool) {
        this.mode = 4;
        this.tertiary = drawableDecoder;
        this.secondary = bitmapTranscoder;
        this.primary = bitmapPool;
    }

    /**
     * Call listener form (mode 10): only the observer is null-checked. The call context supplies
     * the trace tag, executor and options that the callbacks read.
     */
    public ReflectiveSocketAdapter(app.call.CallContext call, app.rpc.CallObserver observer) {
        this.mode = 10;
        this.tertiary = call;
        com.bumptech.glide.util.Preconditions.checkNotNull(observer, "observer");
        this.primary = observer;
    }

    // ============================================================
    // CallListener
    // ============================================================

    @Override
    public void deliverHeaders(app.rpc.Metadata headers) {
        // No header handling happens on the calling thread. The headers go to a task on the call's
        // executor, inside a scope tagged with the call's span.
        app.call.CallContext call = (app.call.CallContext) tertiary;
        app.trace.TraceScope.begin();
        try {
            app.trace.TraceSpan traceSpan = call.tag;
            app.trace.TraceScope.attachTag();
            app.trace.TraceScope.link();
            call.executor.execute(new app.call.HeadersTask(this, headers));
        } catch (Throwable e) {
            // Closing the trace scope only checks that the tracer is set.
            try {
                app.trace.TraceScope.impl.getClass();
            } catch (Throwable suppressed) {
                // Attaching the closing failure as suppressed keeps the original exception as the
                // one rethrown, as try-with-resources would.
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        app.trace.TraceScope.impl.getClass();
    }

    /**
     * The progress argument is unused. Status and trailers go to finishCall, which does its own
     * link step before posting.
     */
    @Override
    public void startCall(app.rpc.CallStatus status, app.call.CallOptions rpcProgress, app.rpc.Metadata headers) {
        app.trace.TraceScope.begin();
        try {
            app.trace.TraceSpan traceSpan = ((app.call.CallContext) tertiary).tag;
            app.trace.TraceScope.attachTag();
            finishCall(status, headers);
        } catch (Throwable e) {
            try {
                app.trace.TraceScope.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        app.trace.TraceScope.impl.getClass();
    }

    /**
     * Follows the same traced hand-off as deliverHeaders, so the message is consumed on the
     * executor rather than the caller's thread.
     */
    @Override
    public void deliverMessage(app.bitmap.MessageSource messageSource) {
        app.call.CallContext call = (app.call.CallContext) tertiary;
        app.trace.TraceScope.begin();
        try {
            app.trace.TraceSpan traceSpan = call.tag;
            app.trace.TraceScope.attachTag();
            app.trace.TraceScope.link();
            call.executor.execute(new app.call.HeadersTask(this, messageSource));
        } catch (Throwable e) {
            try {
                app.trace.TraceScope.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        app.trace.TraceScope.impl.getClass();
    }

    /**
     * A CANCELLED status with a set and expired deadline becomes DEADLINE_EXCEEDED. The deadline
     * insight is added to the stream and the description, and the headers are replaced by an empty
     * Metadata. Any other status, or a cancellation with no deadline or a future one, passes
     * unchanged to the close task.
     */
    public void finishCall(app.rpc.CallStatus status, app.rpc.Metadata headers) {
        app.call.CallContext call = (app.call.CallContext) tertiary;
        app.rpc.Deadline deadline = call.callOptions.deadline;
        // Calling getClass() throws a NullPointerException at once if the call has no context.
        call.context.getClass();
        if (status.code == app.rpc.StatusCode.CANCELLED) {
            if (deadline != null) {
                if (deadline.isExpired()) {
                    app.call.DeadlineInfo info = new app.call.DeadlineInfo(0);
                    call.stream.appendInsight(info);
                    status = app.rpc.CallStatus.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. " + info);
                    headers = new app.rpc.Metadata();
                }
            }
        }
        app.trace.TraceScope.link();
        app.call.CloseTask closeTask = new app.call.CloseTask(this, status, headers);
        call.executor.execute(closeTask);
    }

    /**
     * A CancelTask is posted only for method types other than UNARY and SERVER_STREAMING. For
     * those two the method returns without opening a trace scope.
     */
    @Override
    public void startStream() {
        app.call.CallContext call = (app.call.CallContext) tertiary;
        app.rpc.MethodType type = call.method.type;
        type.getClass();
        if (type == app.rpc.MethodType.UNARY || type == app.rpc.MethodType.SERVER_STREAMING) {
            return;
        }
        app.trace.TraceScope.begin();
        try {
            app.trace.TraceSpan traceSpan = call.tag;
            app.trace.TraceScope.attachTag();
            app.trace.TraceScope.link();
            call.executor.execute(new app.call.CancelTask(this));
        } catch (Throwable e) {
            try {
                app.trace.TraceScope.impl.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        app.trace.TraceScope.impl.getClass();
    }

    // ============================================================
    // Activity builder
    // ============================================================

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity is rejected here, and build() fails its requirement check until this has
        // been called.
        this.tertiary = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        Preconditions.checkBuilderRequirement((Activity) tertiary, Activity.class);
        return new app.ui.ComponentImpl((app.ui.AppComponent) primary, (app.ui.ClientOptions) secondary);
    }

    // ============================================================
    // Drawable transcoding
    // ============================================================

    @Override
    public app.engine.ResourceResult transcodeDrawable(app.engine.ResourceResult resource, app.load.EncodeOptions options) {
        // The drawable's kind picks the path. A BitmapDrawable's bitmap is wrapped in a
        // pool-backed resource and passed to the bitmap transcoder. An animated drawable goes to
        // the decoder. Any other drawable yields null, which callers must handle.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            app.pool.BitmapPool bitmapPool = (app.pool.BitmapPool) primary;
            app.bitmap.BitmapResource bitmapResource = app.bitmap.BitmapResource.obtain(bitmapPool, bitmap);
            return ((app.transcode.ResourceTranscoder) secondary).transcode(bitmapResource, options);
        }
        if (drawable instanceof app.animation.AnimatedDrawable) {
            app.drawable.DrawableDecoder decoder = (app.drawable.DrawableDecoder) tertiary;
            return decoder.transcodeDrawable(resource, options);
        }
        return null;
    }

    // ============================================================
    // Codec bindings
    // ============================================================

    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        // Mode 7 decodes from a ByteBuffer rewound to its start, mode 8 from the rewindable
        // stream, and any other mode, such as 9, from the rewound file descriptor.
        switch (this.mode) {
            case 7:
                ByteBuffer buffer = app.util.BufferUtils.rewind((ByteBuffer) this.primary);
                return BitmapFactory.decodeStream(new app.util.BufferStream(buffer), null, options);
            case 8:
                java.io.InputStream bufferedStream = ((com.bumptech.glide.load.data.InputStreamRewinder) this.primary).rewindAndGet();
                bufferedStream.reset();
                return BitmapFactory.decodeStream(bufferedStream, null, options);
            default:
                return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.tertiary).rewindAndGet().getFileDescriptor(), null, options);
        }
    }

    public ImageHeaderParser.ImageType parseImageType() throws IOException {
        // Same dispatch as decodeBitmap, but the parser list comes from secondary in mode 7 and
        // from tertiary in mode 8, matching each mode's layout.
        switch (this.mode) {
            case 7:
                ByteBuffer buffer = app.util.BufferUtils.rewind((ByteBuffer) this.primary);
                return app.image.ImageParserUtils.typeFromBuffer((ArrayList) this.secondary, buffer);
            case 8:
                java.io.InputStream bufferedStream = ((com.bumptech.glide.load.data.InputStreamRewinder) this.primary).rewindAndGet();
                bufferedStream.reset();
                return app.image.ImageParserUtils.typeFromStream((ArrayList) this.tertiary, bufferedStream, (app.pool.ArrayPool) this.secondary);
            default:
                com.bumptech.glide.load.data.ParcelFileDescriptorRewinder fetcher = (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder) this.tertiary;
                app.pool.ArrayPool arrayPool = (app.pool.ArrayPool) this.primary;
                ArrayList parsers = (ArrayList) this.secondary;
                int size = parsers.size();
                // Each parser reads a fresh stream over the file descriptor.
                for (int i = 0; i < size; i++) {
                    app.load.ImageParser parser = (app.load.ImageParser) parsers.get(i);
                    app.bitmap.RecyclableStream stream = null;
                    ImageHeaderParser.ImageType type;
                    try {
                        stream = new app.bitmap.RecyclableStream(new FileInputStream(fetcher.rewindAndGet().getFileDescriptor()), arrayPool);
                        type = parser.getType(stream);
                    } catch (Throwable th) {
                        // On failure the stream is released, if it was created, and the descriptor
                        // is rewound before the error propagates, so the pool gets its buffer
                        // back.
                        if (stream != null) {
                            stream.release();
                        }
                        fetcher.rewindAndGet();
                        throw th;
                    }
                    stream.release();
                    fetcher.rewindAndGet();
                    // The first known answer wins. With parsers [A, B], where A reports UNKNOWN
                    // and B reports PNG, A's stream is released and the descriptor rewound before
                    // B reads, and PNG is returned. An empty list gives UNKNOWN.
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    // ============================================================
    // ViewBinding
    // ============================================================

    @Override
    public View getRoot() {
        // Every mode returns primary as the root. Mode 17 needs it to be a LinearLayout and all
        // others a FrameLayout, otherwise the cast throws.
        switch (this.mode) {
            case 16: return (FrameLayout) this.primary;
            case 17: return (LinearLayout) this.primary;
            case 18: return (FrameLayout) this.primary;
            default: return (FrameLayout) this.primary;
        }
    }

    // ============================================================
    // Reflection helpers (socket manipulation)
    // ============================================================

    // Walks up to the first public class and returns its method only if that method is public.
    public static Method findPublicMethod(Class<?> cls, String name, Class<?>[] paramTypes) {
        Method method = null;
        if (cls == null) {
            return null;
        } else if ((cls.getModifiers() & Modifier.PUBLIC) == 0) {
            return findPublicMethod(cls.getSuperclass(), name, paramTypes);
        } else {
            try {
                // getMethod also finds inherited public methods. A missing method is swallowed and
                // reported as null.
                method = cls.getMethod(name, paramTypes);
                if ((method.getModifiers() & Modifier.PUBLIC) == 0) {
                    return null;
                }
            } catch (NoSuchMethodException ignored) {
                // ignore
            }
            return method;
        }
    }

    /**
     * In the socket role, secondary is the method name, tertiary the parameter types and primary
     * the required return type, with null accepting any. For example, required byte[].class
     * accepts a method returning byte[] but not one returning String.
     */
    public java.lang.reflect.Method findCompatibleMethod(Class<?> cls) {
        Method method = findPublicMethod(cls, (String) this.secondary, (Class<?>[]) this.tertiary);
        if (method == null) {
            return method;
        }
        Class<?> primaryType = (Class<?>) this.primary;
        return primaryType == null || primaryType.isAssignableFrom(method.getReturnType())
                ? method
                : null;
    }

    public Object invokeMethod(SSLSocket socket, Object... args) throws InvocationTargetException {
        // A missing or incompatible method and an access failure both become AssertionError. An
        // exception thrown by the method itself reaches the caller wrapped in
        // InvocationTargetException.
        Method method = findCompatibleMethod(socket.getClass());
        if (method == null) {
            throw new AssertionError("Method " + secondary + " not supported for object " + socket);
        }
        try {
            return method.invoke(socket, args);
        } catch (IllegalAccessException e) {
            AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
            error.initCause(e);
            throw error;
        }
    }

    public void invokeQuietly(SSLSocket socket, Object... args) {
        try {
            // A missing method or an access failure is a silent no-op. A failure inside the method
            // surfaces unwrapped if it is a RuntimeException, and otherwise, including Errors and
            // checked exceptions, as an AssertionError with it as cause.
            java.lang.reflect.Method method = findCompatibleMethod(socket.getClass());
            if (method == null) {
                return;
            }
            method.invoke(socket, args);
        } catch (IllegalAccessException e) {
            // ignore
        } catch (InvocationTargetException e) {
            Throwable target = e.getTargetException();
            if (target instanceof RuntimeException) {
                throw (RuntimeException) target;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(target);
            throw error;
        }
    }

    /**
     * Unwraps like invokeQuietly, but a missing method is an AssertionError, and the method's
     * return value is passed back.
     */
    public Object invokeChecked(SSLSocket socket, Object... args) {
        try {
            return invokeMethod(socket, args);
        } catch (InvocationTargetException e) {
            Throwable target = e.getTargetException();
            if (target instanceof RuntimeException) {
                throw (RuntimeException) target;
            }
            AssertionError error = new AssertionError("Unexpected exception");
            error.initCause(target);
            throw error;
        }
    }

    // ============================================================
    // Content payloads
    // ============================================================

    public void putJson(Object value, String key) {
        // Primary must be a JSONObject here. JSONException is rethrown unchecked.
        try {
            ((JSONObject) this.primary).put(key, value);
        } catch (JSONException exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Each non-null adapter gives one object, with secondary as content_id, tertiary as
     * content_category and primary as content_name, and null or empty strings are skipped. Slots
     * "Shoe", "42", "" give {"content_id":"42","content_name":"Shoe"}. The array replaces any
     * earlier contents value.
     */
    public void putContents(ReflectiveSocketAdapter... adapters) {
        JSONArray array = new JSONArray();
        for (ReflectiveSocketAdapter adapter : adapters) {
            if (adapter == null) {
                continue;
            }

            JSONObject json = null;
            try {
                json = new JSONObject();
                if (!TextUtils.isEmpty((String) adapter.secondary)) {
                    json.put("content_id", adapter.secondary);
                }
                if (!TextUtils.isEmpty((String) adapter.tertiary)) {
                    json.put("content_category", adapter.tertiary);
                }
                if (!TextUtils.isEmpty((String) adapter.primary)) {
                    json.put("content_name", adapter.primary);
                }
                if (!TextUtils.isEmpty(null)) {
                    json.put("brand", null);
                }
            } catch (Throwable throwable) {
                // A failure such as a slot that is not a String is only logged. The partly filled
                // object is still appended.
                throwable.printStackTrace();
            }
            array.put(json);
        }
        putJson(array, "contents");
    }

    // ============================================================
    // Constructors
    // ============================================================

    public ReflectiveSocketAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Lets any mode be built with an explicit slot layout. Mode 7, for example, expects a
     * ByteBuffer in primary and a parser list in secondary.
     */
    public ReflectiveSocketAdapter(Object primary, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
