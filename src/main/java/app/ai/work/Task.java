package app.ai.work;

/** A unit of work that a TaskDispatch poster runs. */
public interface Task extends Runnable {
}
