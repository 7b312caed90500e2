/*
 * Implements the measurement API on top of a TaskQueue given at construction. Setters and event
 * logging wrap their arguments in a task, submit it and return without waiting. Each task also
 * receives the queue itself. The four String getters create a fresh ResultHolder, pass it to a
 * submitted task, and block in await with a timeout of 50 or 500. User-property, limit and clock
 * queries skip the queue and call the TaskQueue directly.
 */
package app.measurement;

import android.os.Bundle;

import tasks.GetAppInstanceIdTask;
import tasks.GetCachedAppIdTask;
import tasks.GetGmpAppIdTask;
import tasks.GetScreenNameTask;
import tasks.LogEventInternalTask;
import tasks.LogEventTask;
import tasks.ResultHolder;
import tasks.SetDefaultParamsTask;
import tasks.SetSessionIdTask;
import tasks.SetUserIdTask;
import tasks.TaskQueue;

import core.MeasurementApi;

import java.util.List;
import java.util.Map;

// Forwards each call to the task queue; getters wait for the queued task's result with a timeout.
public final class MeasurementBridge implements MeasurementApi {
    /**
     * The single queue that every method uses.
     */
    public final TaskQueue delegate;

    @Override
    public final void setUserId(String userId) {
        TaskQueue d = delegate;
        d.submit(new SetUserIdTask(d, userId));
    }

    @Override
    public final void setSessionId(String sessionId) {
        TaskQueue d = delegate;
        d.submit(new SetSessionIdTask(d, sessionId));
    }

    @Override
    public final void logEvent(String type, String name, Bundle params) {
        TaskQueue d = delegate;
        d.submit(new LogEventTask(d, type, name, params));
    }

    @Override
    public final void setDefaultEventParameters(Bundle defaultParams) {
        TaskQueue d = delegate;
        d.submit(new SetDefaultParamsTask(d, defaultParams));
    }

    /**
     * The same as logEvent apart from the extra true argument passed to the task.
     */
    @Override
    public final void logEventInternal(String type, String name, Bundle params) {
        TaskQueue d = delegate;
        d.submit(new LogEventInternalTask(d, type, name, params, true));
    }

    @Override
    public final String getAppInstanceId() {
        TaskQueue d = delegate;
        ResultHolder r = new ResultHolder();
        d.submit(new GetAppInstanceIdTask(d, r));
        // This getter waits with a limit of 50, a tenth of the 500 used by the other three
        // getters.
        return r.await(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        TaskQueue d = delegate;
        ResultHolder r = new ResultHolder();
        d.submit(new GetScreenNameTask(d, r));
        return r.await(500L);
    }

    @Override
    public final String getGmpAppId() {
        TaskQueue d = delegate;
        ResultHolder r = new ResultHolder();
        d.submit(new GetGmpAppIdTask(d, r));
        return r.await(500L);
    }

    @Override
    public final String getCachedAppInstanceId() {
        TaskQueue d = delegate;
        ResultHolder r = new ResultHolder();
        d.submit(new GetCachedAppIdTask(d, r));
        return r.await(500L);
    }

    public MeasurementBridge(TaskQueue delegate) {
        this.delegate = delegate;
    }

    /**
     * Returned straight from the queue on the caller's thread, with no task or ResultHolder
     * involved.
     */
    @Override
    public final List getUserProperties(String type, String name) {
        return delegate.getUserProperties(type, name);
    }

    @Override
    public final Map getUserPropertiesMap(String type, String name, boolean includeInternal) {
        return delegate.getUserPropertiesMap(type, name, includeInternal);
    }

    @Override
    public final int getMaxUserProperties(String type) {
        return delegate.getMaxUserProperties(type);
    }

    @Override
    public final long getCurrentTimeMillis() {
        return delegate.getCurrentTimeMillis();
    }
}
