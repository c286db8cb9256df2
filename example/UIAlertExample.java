/*
 * Runs under the Robolectric runner, which gives a simulated activity, application context and
 * main looper without a device. Both branches end in one loop that keeps draining the main looper,
 * because dialogs, image updates and broadcasts posted there run only when it is idled.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import cn.jiguang.task.CoreService;
import com.dorrobex.uialert.UIAlertModule;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the host's part and no more. With -Dmethod=NAME -Dparams=FILE it calls
 * UIAlertModule.jsmethod_NAME, as the engine does, on the file's JSON; with -Dtask=NAME it starts
 * the push core service with that task. Either way it prints what comes back for -Dwait ms.
 */
@RunWith(RobolectricTestRunner.class)
public class UIAlertExample {

    @Test
    public void run() throws Exception {
        String task = System.getProperty("task");
        if (task != null) {
            // The receiver is registered before the service starts. Because it is not exported, it
            // hears only broadcasts from inside the app.
            Context app = Robolectric.buildActivity(Activity.class).setup().get().getApplicationContext();
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    System.out.println("task reached the app: " + intent.getAction());
                }
            }, new IntentFilter(task), Context.RECEIVER_NOT_EXPORTED);
            Robolectric.buildService(CoreService.class, new Intent(task)).create().startCommand(0, 1);
        } else {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UIAlertModule module = new UIAlertModule(new UZWebView(activity));
            // Without -Dparams, Paths.get receives null and throws before any module call is made.
            String json = new String(Files.readAllBytes(Paths.get(System.getProperty("params"))), "UTF-8");
            UZModuleContext context = new UZModuleContext(json, ret -> System.out.println("result: " + ret));
            // Only a public method taking exactly one UZModuleContext matches. An unknown name
            // throws NoSuchMethodException, and anything the method throws arrives wrapped in
            // InvocationTargetException.
            module.getClass().getMethod("jsmethod_" + System.getProperty("method"), UZModuleContext.class)
                    .invoke(module, context);
        }
        // Long.getLong falls back to 1000 when wait is unset or not a number.
        long end = System.currentTimeMillis() + Long.getLong("wait", 1000);
        // Being a do-while, the looper is idled at least once even when wait is zero or negative;
        // the 50 ms sleep gives worker threads time to post.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }
}
