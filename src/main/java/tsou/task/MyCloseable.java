/*
 * Lets a caller stop work without knowing its kind: BaseTask cancels itself, and MySimpleAdapter
 * forwards to its task.
 */
package tsou.task;

public interface MyCloseable {
	void close();
}
