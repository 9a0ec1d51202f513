/*
 * Builds the settings dialog, shows it at once and fills each precision bar, spinner and switch
 * from the stored Settings values. Each control's listener writes its value straight back to
 * Settings as the user changes it, so nothing is gathered when the dialog closes. Changes to theme
 * or full screen set requireRecreate. On confirm or cancel, applyTo reads that flag, refreshes the
 * main activity's view and recreates the activity when it is set.
 */
package com.MimeRia.Core.Views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.App;
import com.MimeRia.Core.Services.Settings;

@SuppressLint("ResourceAsColor")
public class SettingsDialog extends AlertDialog.Builder {
	/**
	 * The dialog created in the constructor; listeners use it to find and relabel the precision
	 * labels.
	 */
	AlertDialog _dialog;
	
	public SettingsDialog(final Context context, final MainActivity mainActivity) {
		super(context);
		
		setTitle(R.string.title_settings);
		
		// The layout is inflated without a parent and wrapped in a ScrollView, so a long list of
		// settings can scroll on small screens.
		View view = LayoutInflater.from(context).inflate(R.layout.settings, null);
		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(view);
		setView(scrollView);
		
		// Settings are written as each control changes, not here. Closing the dialog only
		// refreshes the main view and, if needed, recreates the activity.
		setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				applyTo(mainActivity);
			}
		});
		// Back or an outside tap leaves the settings already written, so the view follows them too.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				applyTo(mainActivity);
			}
		});
		
		// The dialog must be shown before initViews and getButton run, because its content views
		// and buttons are only built once it is shown.
		_dialog = create();
		_dialog.show();
		initViews(_dialog);
		
		// Resolves the theme's accent colour so both dialog buttons match the current theme.
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
		int color = typedValue.data;
		
		_dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
		_dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
	}
	
	/**
	 * Refreshes the main screen from the saved settings, and recreates it where a setting needs that.
	 */
	private void applyTo(MainActivity mainActivity) {
		mainActivity.updateViewWithNewSettings();
		if (requireRecreate)
			mainActivity.recreate();
	}
	
	/**
	 * Loads every stored value into its control first and attaches the listeners last, so the
	 * initial setProgress and setChecked calls do not write back to Settings or mark a recreate.
	 */
	private void initViews(Dialog dialog) {
		SeekBar integerSeekBar = dialog.findViewById(R.id.seekbar_integer_precision);
		SeekBar fractionSeekBar = dialog.findViewById(R.id.seekbar_fraction_precision);
		
		TextView integerLabel = _dialog.findViewById(R.id.textView_integer_precision);
		integerLabel.setText(App.string(R.string.title_integer_precision) + ": " + Settings.integerPrecision());
		TextView fractionLabel = _dialog.findViewById(R.id.textView_fraction_precision);
		fractionLabel.setText(App.string(R.string.title_fraction_precision) + ": " + Settings.fractionPrecision());
		
		Spinner spinner_theme = dialog.findViewById(R.id.spinner_theme);
		ArrayAdapter<CharSequence> adapter_theme = ArrayAdapter.createFromResource(dialog.getContext(), R.array.themes, android.R.layout.simple_spinner_item);
		adapter_theme.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_theme.setAdapter(adapter_theme);
		// The theme label and spinner are hidden, but the spinner is still filled, preselected and
		// given a listener like the others.
		dialog.findViewById(R.id.textView_theme).setVisibility(View.GONE);
		spinner_theme.setVisibility(View.GONE);
		
		Spinner spinner_font = dialog.findViewById(R.id.spinner_lcd_font);
		ArrayAdapter<CharSequence> adapter_font = ArrayAdapter.createFromResource(dialog.getContext(), R.array.font_families, android.R.layout.simple_spinner_item);
		adapter_font.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_font.setAdapter(adapter_font);
		
		Spinner spinner_keypad = dialog.findViewById(R.id.spinner_function_keypad);
		ArrayAdapter<CharSequence> adapter_keypad = ArrayAdapter.createFromResource(dialog.getContext(), R.array.keypad_names, android.R.layout.simple_spinner_item);
		adapter_keypad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_keypad.setAdapter(adapter_keypad);
		
		Switch digitSeparator = dialog.findViewById(R.id.switch_digit_grouping);
		Switch domainTipsSwitch = dialog.findViewById(R.id.switch_domain_tips);
		Switch fullscreenSwitch = dialog.findViewById(R.id.switch_full_screen);
		
		integerSeekBar.setProgress(Settings.integerPrecision());
		fractionSeekBar.setProgress(Settings.fractionPrecision());
		
		spinner_theme.setSelection(Settings.getThemeIndex());
		spinner_font.setSelection(Settings.fontIndex());
		spinner_keypad.setSelection(Settings.keypadIndex());
		
		digitSeparator.setChecked(Settings.isDigitGroupingOn());
		domainTipsSwitch.setChecked(Settings.isDomainTipsOn());
		fullscreenSwitch.setChecked(Settings.isFullScreenOn());
		
		setSeekBarProgressChangeListener(integerSeekBar);
		setSeekBarProgressChangeListener(fractionSeekBar);
		setSpinnerChangeListener(spinner_theme);
		setSpinnerChangeListener(spinner_font);
		setSpinnerChangeListener(spinner_keypad);
		setSwitchChangeListener(digitSeparator);
		setSwitchChangeListener(domainTipsSwitch);
		setSwitchChangeListener(fullscreenSwitch);
	}
	
	/**
	 * Set by a theme change or a full-screen toggle and read by applyTo when the dialog closes;
	 * nothing in this class resets it to false.
	 */
	public boolean requireRecreate = false;
	
	//region Settings
	public void setSeekBarProgressChangeListener(SeekBar seekBar) {
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
				// A single listener type serves both bars and branches on the view id. For
				// example, dragging the integer bar to 12 stores 12 and relabels it as the title
				// followed by ": 12".
				int id = view.getId();
				if (id == R.id.seekbar_integer_precision) {
					Settings.integerPrecision(progress);
					((TextView)_dialog.findViewById(R.id.textView_integer_precision)).setText(App.string(R.string.title_integer_precision) + ": " + progress);
				} else if (id == R.id.seekbar_fraction_precision) {
					Settings.fractionPrecision(progress);
					((TextView)_dialog.findViewById(R.id.textView_fraction_precision)).setText(App.string(R.string.title_fraction_precision) + ": " + progress);
				}
			}
			
			@Override public void onStartTrackingTouch(SeekBar view) {}
			@Override public void onStopTrackingTouch(SeekBar view) {}
		});
	}
	
	public void setSpinnerChangeListener(Spinner spinner) {
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				int viewId = parent.getId();
				if (viewId == R.id.spinner_theme) {
					// The stored index is compared first, so reselecting the current theme neither
					// rewrites it nor forces a recreate.
					if (Settings.getThemeIndex() != position) {
						Settings.setThemeIndex(position);
						requireRecreate = true;
					}
				} else if (viewId == R.id.spinner_function_keypad) {
					// Keypad and font changes only store the index; the view refresh in applyTo is
					// left to pick them up without a recreate.
					Settings.keypadIndex(position);
				} else if (viewId == R.id.spinner_lcd_font) {
					Settings.fontIndex(position);
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	
	public void setSwitchChangeListener(Switch switch_) {
		switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton switch_, boolean isChecked) {
				int id = switch_.getId();
				if (id == R.id.switch_digit_grouping) {
					// Digit grouping and domain tips are stored without a recreate.
					Settings.isDigitGroupingOn(isChecked);
				} else if (id == R.id.switch_domain_tips) {
					Settings.isDomainTipsOn(isChecked);
				} else if (id == R.id.switch_full_screen) {
					Settings.isFullScreenOn(isChecked);
					// Any toggle forces a recreate, even if the switch is turned back to its
					// starting state before closing.
					requireRecreate = true;
				}
			}
		});
	}
	//endregion
}
