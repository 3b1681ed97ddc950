/*
 * Runnable that puts many unrelated one-shot actions behind one class. The constructor stores a
 * target object and an opcode. run switches on the opcode, casts the target to the type that case
 * expects and makes a single call with it. KeyboardVisibilityListener posts opcode 0 to scroll a
 * ScrollView back to the top. A target whose type does not match its opcode throws
 * ClassCastException when run. Any opcode outside 0 to 28 treats the target as a Throwable.
 */
package app.phone;

import app.runtime.TaskDispatcher;

import kotlinx.coroutines.Job;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import state.CodecState;

import session.Channel;
import session.Holder;
import session.Session;
import session.Worker;

import app.codec.CodecRequest;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import tasks.IndexedRunnable;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.content.ContextCompat;
import androidx.room.InvalidationTracker;

import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.facebook.appevents.codeless.CodelessMatcher;
import com.facebook.bolts.CancellationTokenSource;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FacebookWebFallbackDialog;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.core.TransactionRunner;
import com.google.firebase.installations.FirebaseInstallations;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.revenuecat.purchases.common.Dispatcher;

import java.io.File;
import java.util.concurrent.CancellationException;

import internals.PrivateMember;

import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable
{
	/**
	 * Chooses the action in run and must agree with the type of target.
	 */
	public final int opcode;

	/**
	 * Usually the receiver of the call. For opcode 16 it is passed as an argument to a static
	 * member, and for opcode 19 it is an array of files.
	 */
	public final Object target;

	public TaskRunnable(Object target, int opcode)
	{
		this.opcode = opcode;
		this.target = target;
	}

	@Override public final void run()
	{
		switch (opcode) {
			case 0:
				((ScrollView) target).smoothScrollTo(0, 0);
				break;
			case 1:
				WorkInitializer initializer = (WorkInitializer) target;
				// Opcode 1 runs a TaskDispatcher, built with this initializer and opcode 6, inside
				// the critical section of the initializer's guard.
				TaskDispatcher dispatcher = new TaskDispatcher(initializer, 6);
				((SynchronizationGuard) initializer.guard).runCriticalSection(dispatcher);
				break;
			case 2:
				((CarouselLayoutManager) target).requestLayout();
				break;
			case 3:
				Session session = (Session) target;
				CodecRequest request = session.request;
				// A session with no request only has current reset. A request that is already
				// closed or cancelled is not finished again.
				if (request != null) {
					CodecState state = request.state;
					if (!state.closed && !state.cancelled) request.finish();
				}
				// current is cleared in every branch of this case.
				session.current = null;
				break;
			case 4:
				Worker worker = (Worker) target;
				worker.update();
				break;
			case 5:
				Holder holder = (Holder) target;
				Channel channel = holder.channel;
				// Opcode 5 does no work itself. It hands an IndexedRunnable with opcode 17 on the
				// channel to the channel's executor.
				channel.executor.execute(new IndexedRunnable(channel, 17));
				break;
			case 6:
				final View view = (View) target;
				final InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
				inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				break;
			case 7:
				// Opcodes 7, 13, 20 and 21 pass the target as receiver to PrivateMember.call with
				// a member name. Opcode 16 passes a null receiver and the target as argument.
				PrivateMember.call(Carousel.class, (Carousel) target, "lambda$updateItems$0");
				break;
			case 8:
				((InvalidationTracker) target).refreshVersionsAsync();
				break;
			case 9:
				((Job) target).cancel((CancellationException) null);
				break;
			case 10:
				AppEventQueue.flushAndWait((FlushReason) target);
				break;
			case 11:
				UserDataStore.setUserDataAndHash((Bundle) target);
				break;
			case 12:
				AppEventsConversionsAPITransformerWebRequests.transformGraphRequestAndSendToCAPIGEndPoint((GraphRequest) target);
				break;
			case 13:
				PrivateMember.call(CodelessMatcher.class, (CodelessMatcher) target, "matchViews");
				break;
			case 14:
				((CancellationTokenSource) target).cancel();
				break;
			case 15:
				((TaskCompletionSource) target).trySetResult(null);
				break;
			case 16:
				PrivateMember.call(FacebookWebFallbackDialog.class, null, "cancel$lambda-0", target);
				break;
			case 17:
				((FetchedAppGateKeepersManager.Callback) target).onCompleted();
				break;
			case 18:
				((FetchedAppSettingsManager.FetchedAppSettingsCallback) target).onError();
				break;
			case 19:
				// Files are deleted one at a time. A delete that returns false is not reported,
				// and the loop continues.
				for (File file : (File[]) target) file.delete();
				break;
			case 20:
				PrivateMember.call(FileLruCache.class, (FileLruCache) target, "trim");
				break;
			case 21:
				PrivateMember.call(DeviceAuthDialog.class, (DeviceAuthDialog) target, "poll");
				break;
			case 22:
				((ToolTipPopup) target).dismiss();
				break;
			case 23:
				((com.google.android.material.timepicker.e) target).a();
				break;
			case 24:
				((ListenerRegistration) target).remove();
				break;
			case 25:
				TransactionRunner.b((TransactionRunner) target);
				break;
			case 26:
				FirebaseInstallations.d((FirebaseInstallations) target);
				break;
			case 27:
				AmazonBilling.b((Function0<?>) target);
				break;
			case 28:
				AmazonBilling.a((AmazonBilling) target);
				break;
			default:
				// Every opcode without a case, including negative ones, lands here, and the target
				// must be a Throwable.
				Dispatcher.a((Throwable) target);
		}
	}
}
