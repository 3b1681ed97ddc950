/*
 * Context element keyed by ExceptionKey.key. Its handleException reaches the pre-handler through a
 * reflective lookup that is kept in _preHandler.
 */
package app.handler;

import coroutines.ExceptionKey;

import app.context.AbstractContextElement;
import app.context.ContextElement;
import app.context.CoroutineContext;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * On API levels below 28, forwards uncaught exceptions to the thread's uncaught exception
 * pre-handler, which is looked up once by reflection and cached.
 */
public final class UncaughtExceptionForwarder extends AbstractContextElement implements ContextElement
{
	/**
	 * Holds this as a not-yet-looked-up marker. After the first lookup it holds either the Method
	 * or null, so a failed lookup is never retried.
	 */
	private volatile Object _preHandler = this;

	public UncaughtExceptionForwarder() { super(ExceptionKey.key); }

	public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException
	{
		if (Build.VERSION.SDK_INT < 28)
		{
			Method method;
			{
				Object cached = _preHandler;
				if (cached != this) method = (Method)cached;
				else
				{
					method = null;
					try
					{
						// Any failure, including a missing method, is swallowed. A getter that is
						// not public and static is rejected. In both cases method stays null.
						Method getter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class<?>[]{});
						if (Modifier.isPublic(getter.getModifiers()) && Modifier.isStatic(getter.getModifiers())) method = getter;
					}
					catch (Throwable ignored)
					{
					}
					_preHandler = method;
				}
			}
			Object handler = null;
			if (method != null) handler = method.invoke(null, new Object[]{});
			// A null or non-handler result is dropped, so the exception is then not forwarded.
			if (!(handler instanceof Thread.UncaughtExceptionHandler)) handler = null;
			if (handler != null) ((Thread.UncaughtExceptionHandler)handler).uncaughtException(Thread.currentThread(), exception);
		}
	}
}
