/*
 * Runnable posted to the UI thread that shows the promotion dialog with the message and package
 * its CheckTask found.
 */
package org.garvivo.android.kumamonmemo.common;

class ShowDialogTask implements Runnable {
    final CheckTask task;

    ShowDialogTask(CheckTask checkTask) {
        task = checkTask;
    }

    @Override
    public void run() {
        task.owner.showUpdateDialog(task.activity, task.message, task.targetPackage);
    }
}
