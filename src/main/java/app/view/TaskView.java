/*
 * Callback extending FragmentCallback for timer ticks in milliseconds, untyped data with or
 * without a code, a count, a message and a path.
 */
package app.view;

import app.base.FragmentCallback;

public interface TaskView extends FragmentCallback {
    void onTaskTime(long millisUntilFinished);

    void onTaskData(Object data);

    void onTaskDataCode(Object data, int code);

    void onTick(long millisUntilFinished, int ms);

    void onTaskCount(int count);

    void onTaskMessage(String message);

    void onTaskPath(String path);
}
