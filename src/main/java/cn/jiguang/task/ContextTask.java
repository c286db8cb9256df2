/*
 * Runs CoreService.runTask with the owner, context and name fixed at construction, and prints any
 * Throwable instead of letting it escape run.
 */
package cn.jiguang.task;

import android.content.Context;

public final class ContextTask implements Runnable {
  private Context context;
  
  private String name;
  final CoreService owner;
  
  ContextTask(CoreService owner, Context context, String name) {
    this.owner = owner;
    this.context = context;
    this.name = name;
  }
  
  @Override
  public final void run() {
    try {
      CoreService.runTask(this.owner, this.context, this.name);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } 
  }
}
