/*
 * Base for tasks that run under a descriptive thread name: subclasses implement execute, and run
 * renames the current thread around it.
 */
package filedownloader;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable {
  public final String threadName;

  public NamedRunnable(Object... args) {
    // Only the first argument fills %s; extra arguments are ignored, and calling with none makes
    // String.format throw.
    this.threadName = String.format(Locale.CHINA, "FileDownloader %s", 
                                    args);
  }

  public abstract void execute();

  @Override
  public final void run() {
    final String currentThreadName = Thread.currentThread().getName();
    Thread.currentThread().setName(this.threadName);
    try {
      execute();
    } finally {
      // The finally block restores the old name even if execute throws, so pooled threads do not
      // keep the task's name.
      Thread.currentThread().setName(currentThreadName);
    }
  }
}
