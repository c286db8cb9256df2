/*
 * Checks that a start command sent to CoreService comes back to the app as a broadcast of the same
 * action. Also checks that a ContextTask which fails prints its throwable to System.err without
 * throwing out of run.
 */
package cn.jiguang.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    @Test
    public void startedTaskReachesTheApp() throws Exception {
        // A concurrent list, since the broadcast starts from the service's worker thread while the
        // test loop reads.
        final List<String> received = new CopyOnWriteArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("com.landania.cangshu.SYNC"), Context.RECEIVER_NOT_EXPORTED);

        // onStartCommand only starts a worker thread and returns, so the broadcast arrives later.
        Robolectric.buildService(CoreService.class, new Intent("com.landania.cangshu.SYNC")).create().startCommand(0, 1);
        // Polls at most 50 times 20 ms, about one second, idling the main looper each time so a
        // queued broadcast is delivered.
        for (int i = 0; i < 50 && received.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Comparing the whole list also fails on a second delivery.
        assertEquals(List.of("com.landania.cangshu.SYNC"), received);
    }

    @Test
    public void throwableFromTaskIsPrintedAndSwallowed() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            // With a null owner and context the task fails; run is called on the test thread, so
            // anything it threw would fail the test.
            new ContextTask(null, null, "com.landania.cangshu.SYNC").run();
        } finally {
            // Restored in finally so later tests don't print into the buffer.
            System.setErr(old);
        }
        assertTrue(err.toString(), err.toString().contains("NullPointerException"));
    }
}
