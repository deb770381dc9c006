/*
 * Receives a task's result on the main thread, null when the request failed.
 */
package tsou.task;

public interface Callback<T> {
	void onFinish(T t);
}
