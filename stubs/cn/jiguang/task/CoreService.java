// Stand-in for the push SDK's core service, which no registry serves: each start command runs its
// action as a ContextTask on a worker thread, and a task reaches the app as a broadcast.
package cn.jiguang.task;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.landania.cangshu.Manifest;

public class CoreService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new ContextTask(this, getApplicationContext(), intent.getAction())).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Sends the named task to the app's own receivers that hold JPUSH_MESSAGE. */
    static void runTask(CoreService owner, Context context, String name) {
        Intent intent = new Intent(name).setPackage(context.getPackageName());
        context.sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
    }
}
