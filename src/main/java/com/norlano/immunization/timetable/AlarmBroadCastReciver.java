/*
 * Receives a broadcast, shows a long toast saying the alarm worked and writes one debug log line;
 * nothing in the intent is read.
 */
package com.norlano.immunization.timetable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class AlarmBroadCastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Alarm worked.", Toast.LENGTH_LONG).show();

        Log.d("MIK", "alarm........");
    }
}
