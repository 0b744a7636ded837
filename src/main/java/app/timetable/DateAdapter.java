/*
 * Binds one row per entry in names, each showing a name, an icon and a date computed as startDate
 * plus that row's day offset. Each row is marked DONE, TODAY or UPCOMING against the current date.
 * TODAY and UPCOMING rows also schedule an 08:00 RTC_WAKEUP alarm on that date, broadcasting to
 * AlarmBroadCastReciver. names, dayOffsets and icons are parallel arrays indexed by position, and
 * the row count comes from names alone, so the other two must be at least as long.
 */
package app.timetable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatDelegate;

import com.norlano.immunization.R;
import com.norlano.immunization.timetable.AlarmBroadCastReciver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    public final String[] names;
    /**
     * Day counts held as decimal strings and added with Integer.parseInt, so a non-numeric entry
     * throws NumberFormatException during bind.
     */
    public final String[] dayOffsets;
    public final Integer[] icons;

    public final Activity activity;

    /**
     * Expected in dd.MM.yyyy; if it fails to parse, the calendar keeps the current time and the
     * offsets count from now.
     */
    public final String startDate;

    public DateAdapter(Activity activity,String[] names, String[] dayOffsets, Integer[] icons,String startDate) {
        this.activity = activity;
        this.names = names;
        this.dayOffsets = dayOffsets;
        this.icons = icons;
        this.startDate = startDate;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.date_item,parent,false);
        return new DateViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        String leaseDate;
        Date date,convertedCurrentDate;
        // Parsing and formatting both use the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        final Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat certiFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        // Reformatting today as dd.MM.yyyy drops the time of day, so both dates compare at
        // midnight once they are reparsed below.
        String stringCurrentDate = certiFormat.format(currentDate);


        // Example: 25.01 plus offset 10 gives 04.02, with Calendar carrying into the next month,
        // and into the next year across December.
        c.add(Calendar.DAY_OF_MONTH,Integer.parseInt(dayOffsets[position]));
        leaseDate = sdf.format(c.getTime());


        holder.textViewName.setText(names[position]);
        // A recycled TODAY row's white name takes back the default colour that the date keeps.
        holder.textViewName.setTextColor(holder.textViewDate.getTextColors());
        holder.textViewDate.setText(leaseDate);



        holder.imageView.setImageResource(icons[position]);
        try {
            // Parsed as UTC, a daylight-saving change leaves no 23-hour day between the two dates.
            certiFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = certiFormat.parse(leaseDate);
            convertedCurrentDate = certiFormat.parse(stringCurrentDate);
            // Whole days between the row date and today; both dates sit at UTC midnight, so the
            // difference is an exact multiple of 86,400,000 ms. A row two days ahead gives 2 and
            // yesterday gives -1.
            Long diff = (date.getTime() - convertedCurrentDate.getTime())/(24 * 60 * 60 * 1000);

            // Past dates grey the card with the divider colour and set no alarm.
            if (diff < 0) {
                holder.textDuration.setText("DONE");
                
                holder.cardView.setCardBackgroundColor(this.activity.getResources().getColor(R.color.divider));
            } else if (diff == 0) {
                holder.textDuration.setText("TODAY");
                holder.textViewName.setTextColor(this.activity.getResources().getColor(R.color.icons));
                
                holder.cardView.setCardBackgroundColor(this.activity.getResources().getColor(R.color.primary));
                Context context = activity;
                // Reapplies the stored night mode, the same step AppHelper's constructor performs,
                // on every TODAY or UPCOMING bind.
                Boolean nightMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("nightmode", false);
                AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                // Day, month and year are cut from characters 0-1, 3-4 and 6-9 of the dd.MM.yyyy
                // string, which assumes the default locale writes ASCII digits.
                int d = Integer.parseInt(leaseDate.substring(0,2));
                int m = Integer.parseInt(leaseDate.substring(3,5));
                int y = Integer.parseInt(leaseDate.substring(6,10));
                // Starts from now, so seconds and milliseconds keep their current values; only the
                // date, hour and minute are overwritten.
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based
                calendar.set(Calendar.MONTH, m - 1);
                calendar.set(Calendar.YEAR, y);
                calendar.set(Calendar.DATE,d);
                calendar.set(Calendar.HOUR_OF_DAY,8);
                calendar.set(Calendar.MINUTE,0);
                Intent alarmIntent = new Intent(context, AlarmBroadCastReciver.class);
                // Each row uses the same request code 1253 with FLAG_UPDATE_CURRENT, so there is
                // one pending alarm a row, told apart by the row's position in the intent's data.
                alarmIntent.setData(Uri.fromParts("row", String.valueOf(position), null));
                PendingIntent pi = PendingIntent.getBroadcast(context,1253,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                try {
                    Log.d("MIK","setting alarm");
                    // Once 08:00 has passed, today's reminder is not set: it would fire at once at
                    // every bind.
                    if (calendar.getTimeInMillis() > System.currentTimeMillis())
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
                }
                catch (Exception e) {
                    Log.d("MIK","error in alarm setting");
                }
            } else {
                holder.textDuration.setText("UPCOMING");
                
                // Future dates use the icons colour for the card and always get an alarm, since
                // 08:00 on a later day is still ahead.
                holder.cardView.setCardBackgroundColor(this.activity.getResources().getColor(R.color.icons));
                Context context = activity;
                Boolean nightMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("nightmode", false);
                AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                int d = Integer.parseInt(leaseDate.substring(0,2));
                int m = Integer.parseInt(leaseDate.substring(3,5));
                int y = Integer.parseInt(leaseDate.substring(6,10));
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based
                calendar.set(Calendar.MONTH, m - 1);
                calendar.set(Calendar.YEAR, y);
                calendar.set(Calendar.DATE,d);
                calendar.set(Calendar.HOUR_OF_DAY,8);
                calendar.set(Calendar.MINUTE,0);
                Intent alarmIntent = new Intent(context, AlarmBroadCastReciver.class);
                // Same per-row intent data as in the TODAY branch, so rebinding a row replaces its
                // alarm rather than adding another.
                alarmIntent.setData(Uri.fromParts("row", String.valueOf(position), null));
                PendingIntent pi = PendingIntent.getBroadcast(context,1253,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                try {
                    Log.d("MIK","setting alarm");
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
                }
                catch (Exception e) {
                    Log.d("MIK","error in alarm setting");
                }
            }

        } catch (ParseException e) {
            // After a parse failure the duration text and card colour stay as the recycled view
            // last had them.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Looks up the five row views once per holder so that every bind reuses them.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewDate,textViewName,textDuration;
        public ImageView imageView;
        public CardView cardView;
        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewDate = itemView.findViewById(R.id.injdated);
            textViewName = itemView.findViewById(R.id.injname);
            imageView = itemView.findViewById(R.id.injimg);
            textDuration = itemView.findViewById(R.id.duration);
            cardView = itemView.findViewById(R.id.cardview1);

        }
    }
}
