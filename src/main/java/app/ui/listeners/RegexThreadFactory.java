package app.ui.listeners;


import java.util.concurrent.ThreadFactory;

/**
 * Creates the low-priority daemon threads that run regex matching.
 */
public final class RegexThreadFactory implements ThreadFactory {

   @Override
   public Thread newThread(final Runnable r) {
      Thread t = new Thread(r, "regex-match");
      // Daemon, so a long match never keeps the process alive. Lowest priority, so matching is
      // only a scheduling hint behind other work.
      t.setDaemon(true);
      t.setPriority(Thread.MIN_PRIORITY);

      return t;
   }

}
