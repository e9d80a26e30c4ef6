/*
 * Lets the user pick how often background updates run, choosing from six fixed intervals in hours:
 * 0, 1, 2, 4, 12 and 24. onCreate builds one Record per interval, marks the one matching the
 * stored preference, and shows them in a ListView through InteractiveArrayAdapter. Tapping a row
 * or its radio button makes that record the only selected one and stores its hours in
 * selectedValue, a field shared by the adapter's listener and the activity. OK writes
 * selectedValue to shared preferences and passes it to BackgroundUpdatesAlarmScheduler before
 * finishing. Cancel finishes without saving.
 */
package uk.co.tellelio.android.ui.preferences;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.services.BackgroundUpdatesAlarmScheduler;
import uk.co.tellelio.android.ui.TMGActivity;

/**
 * The map uses Integer keys, so the lint advice to use a SparseArray is silenced.
 */
@SuppressLint("UseSparseArrays")
public class BackgroundSettingsPopup extends TMGActivity {

    private SharedPreferences preferences;

    private Button okButton, cancelBtn;
    private ListView listView;
    /**
     * Hours of the currently chosen interval. It starts as the stored value and changes on each
     * row click, but it is saved only when OK is pressed.
     */
    private int selectedValue;

    // Maps a stored update interval (hours) to its position in the option list
    private static final HashMap<Integer, Integer> settingsIndex = new HashMap<Integer, Integer>();

    static {
        // Keys must match the hour values given to the Records in onCreate, and values must match
        // their list positions; for example, 12 maps to 4 because the half-day record is the fifth
        // one added.
        settingsIndex.put(0, 0);
        settingsIndex.put(1, 1);
        settingsIndex.put(2, 2);
        settingsIndex.put(4, 3);
        settingsIndex.put(12, 4);
        settingsIndex.put(24, 5);
    }

    /**
     * One option row, holding its display label, its interval in hours and whether it is the
     * checked one.
     */
    public class Record {
        private String name;
        private boolean selected;
        private int value;

        private Record(String name, int value) {
            this.name = name;
            this.selected = false;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class InteractiveArrayAdapter extends ArrayAdapter<Record> {

        private final List<Record> list;
        private final Activity context;

        public InteractiveArrayAdapter(Activity context, List<Record> list) {
            super(context, R.layout.background_settings_item, list);
            this.context = context;
            this.list = list;
        }

        /**
         * Each created row gets one listener instance, shared by the radio button and the whole
         * row so both react the same way.
         */
        private class OnOptionSelectedListener implements View.OnClickListener {
            private final ViewHolder viewHolder;

            private OnOptionSelectedListener(ViewHolder viewHolder) {
                this.viewHolder = viewHolder;
            }

            @Override
            public void onClick(View v) {
                // The tag holds the Record currently bound to this row, and getView refreshes it
                // on every reuse, so a recycled row acts on the right record.
                Record element = (Record) viewHolder.radioBtn.getTag();
                for (Record r : list) {
                    // Records are matched by hours value, so exactly one record ends up selected
                    // across the whole list, not just among the visible rows.
                    if (r.value == element.value) {
                        r.setSelected(true);
                    } else {
                        r.setSelected(false);
                    }
                }
                // Redraws the visible rows so their radio buttons show the new selection.
                InteractiveArrayAdapter.this.notifyDataSetChanged();

                selectedValue = element.value;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A new row is inflated, and its holder and listener are set up, only once; reused
            // rows keep both.
            if (convertView == null) {
                LayoutInflater inflater = context.getLayoutInflater();
                view = inflater.inflate(R.layout.background_settings_item, parent, false);

                final ViewHolder viewHolder = new ViewHolder();
                viewHolder.text = (TextView) view.findViewById(R.id.label);
                viewHolder.radioBtn = (RadioButton) view.findViewById(R.id.check_btn);

                OnOptionSelectedListener optionListener = new OnOptionSelectedListener(viewHolder);
                viewHolder.radioBtn.setOnClickListener(optionListener);

                View backgroundSettingsItem = view.findViewById(R.id.backgroundSettingsItem);
                backgroundSettingsItem.setOnClickListener(optionListener);

                view.setTag(viewHolder);

                viewHolder.radioBtn.setTag(list.get(position));
            } else {
                view = convertView;
                ((ViewHolder) view.getTag()).radioBtn.setTag(list.get(position));
            }

            ViewHolder holder = (ViewHolder) view.getTag();
            holder.text.setText(list.get(position).getName());
            // The checked state comes from the Record, not the view, so a recycled row does not
            // keep a stale check.
            holder.radioBtn.setChecked(list.get(position).isSelected());

            return view;
        }

        private class ViewHolder {
            protected TextView text;
            protected RadioButton radioBtn;
        }
    }

    public static Intent getStartIntent(final Context context) {
        Intent intent = new Intent(context, BackgroundSettingsPopup.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.background_settings_popup);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        listView = (ListView) findViewById(R.id.listview);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        okButton = (Button) findViewById(R.id.okButton);

        final List<Record> list = new ArrayList<Record>();

        list.add(new Record(getString(R.string.bk_update_never), 0));
        list.add(new Record(getString(R.string.bk_update_one), 1));
        list.add(new Record(getString(R.string.bk_update_two), 2));
        list.add(new Record(getString(R.string.bk_update_four), 4));
        list.add(new Record(getString(R.string.bk_update_half_day), 12));
        list.add(new Record(getString(R.string.bk_update_one_day), 24));

        // Stored interval in hours, or 0 if nothing has been saved.
        int backgroundSetting = preferences.getInt("backgroud_updates_settings", 0);
        selectedValue = backgroundSetting;
        // Translates hours into a list position, for example 4 into index 3. A stored value other
        // than the six keys gets null from the map, and unboxing it throws NullPointerException.
        list.get(settingsIndex.get(backgroundSetting)).setSelected(true);


        listView.setAdapter(new InteractiveArrayAdapter(this, list));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes asynchronously, so the scheduler receives the same hours value
                // directly rather than reading it back.
                preferences.edit().putInt("backgroud_updates_settings", selectedValue).apply();
                BackgroundUpdatesAlarmScheduler scheduler = new BackgroundUpdatesAlarmScheduler(BackgroundSettingsPopup.this);
                scheduler.scheduleAlarm(selectedValue);
                finish();
            }
        });
    }
}
