/*
 * Runs submitted tasks on a shared pool of ten threads, rebuilding the pool if the field was set
 * to null. Submission errors such as rejection are printed rather than thrown.
 */
package app.v2ray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static ExecutorService  executor = Executors.newFixedThreadPool(10);

    public static void execute( Runnable runnable){
        if (executor == null){
            executor = Executors.newFixedThreadPool(10);
        }

        try {
            executor.execute(runnable);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
