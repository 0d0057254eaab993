/*
 * Lets the user pick one of two home-screen widgets and asks the launcher to pin it. showPinDialog
 * shows the choice in a ContentDialog. Each option calls requestPinWidget with its provider class,
 * clears the pin badge flag and closes the dialog. When the pin succeeds, the launcher fires a
 * broadcast PendingIntent whose receiver shows a toast.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import org.garvivo.android.kumamonmemo.PesoWidgetProvider;
import org.garvivo.android.kumamonmemo.PesoWidgetProvider2;
import org.garvivo.android.kumamonmemo.R;

public class ArtsPinAppWidgetUtils {
    // Registered once on the application context and kept for the life of the process.
    private static PinWidgetReceiver pinWidgetReceiver = null;

    /**
     * Does nothing when no AppWidgetManager is available or the launcher cannot pin widgets. The
     * action is built from the package name, so a package p gives "p.ACTION_PIN_APP_WIDGET".
     */
    private static void requestPinWidget(Context context, Class<? extends AppWidgetProvider> providerClass) {
        AppWidgetManager manager = context.getSystemService(AppWidgetManager.class);
        if(manager != null && manager.isRequestPinAppWidgetSupported()) {
            ComponentName provider = new ComponentName(context, providerClass);
            String action = context.getPackageName() + ".ACTION_PIN_APP_WIDGET";

            if(pinWidgetReceiver == null) {
                pinWidgetReceiver = new PinWidgetReceiver();
                context.registerReceiver(pinWidgetReceiver, new IntentFilter(action));
            }

            Intent intent = new Intent(context, PinWidgetReceiver.class);
            intent.setAction(action);
            // Both widget choices use request code 0 and the same intent, so they share one
            // PendingIntent as the success callback. FLAG_IMMUTABLE stops the launcher from
            // changing its contents before it fires.
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            manager.requestPinAppWidget(provider, null, successCallback);
        }
    }

    public static class PinWidgetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs once the launcher reports that the widget was placed.
            Toast.makeText(context, R.string.pin_app_widget_success, Toast.LENGTH_LONG).show();
        }
    }

    public static void showPinDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_pin_app_widget, null);

        final ContentDialog dialog = new ContentDialog(activity);
        dialog.setContent(dialogView);

        dialogView.findViewById(R.id.LayoutWidget1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context is passed so the receiver registration outlives this
                // activity. The badge is cleared as soon as the option is tapped, even on
                // launchers that cannot pin.
                ArtsPinAppWidgetUtils.requestPinWidget(activity.getApplicationContext(), PesoWidgetProvider.class);
                PrefsStore.getInstance().setPinAppWidgetBadge(false);
                dialog.cancel();
            }
        });

        dialogView.findViewById(R.id.LayoutWidget2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArtsPinAppWidgetUtils.requestPinWidget(activity.getApplicationContext(), PesoWidgetProvider2.class);
                PrefsStore.getInstance().setPinAppWidgetBadge(false);
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
