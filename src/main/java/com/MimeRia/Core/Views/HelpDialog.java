package com.MimeRia.Core.Views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.App;
import com.MimeRia.Core.Services.Settings;
import com.MimeRia.Core.Services.Tutorial;

/**
 * A scrollable list of tutorial titles. Tapping a title expands its instructions and example
 * directly beneath it, and at most one tutorial is open at a time.
 */
@SuppressLint("ResourceAsColor")
public class HelpDialog extends AlertDialog.Builder{
    private TextView _titleTextViewExpanded;
    private Tutorial _tutorialExpanded;
    private LinearLayout _linearLayout;
    private TextView _detailTextView;

    public HelpDialog(Context context) {
        super(context);
        //First Tuple: Color for each tutorial.
        //Second Tuple: Instruction for each tutorial.
        //Third Tuple: Example for each tutorial.
        Tutorial[] tutorials = {
            new Tutorial(R.color.silver,             App.array(R.array.instructions_general_information),  App.array(R.array.examples_general_information)),
            new Tutorial(R.color.royalblue,          App.array(R.array.instructions_trigonometric_function),  App.array(R.array.examples_trigonometric_function)),
            new Tutorial(R.color.steelblue,          App.array(R.array.instructions_hyperbolic_function),     App.array(R.array.examples_hyperbolic_function)),
            new Tutorial(R.color.deepskyblue,        App.array(R.array.instructions_memory_function),         App.array(R.array.examples_memory_function)),
            new Tutorial(R.color.green,              App.array(R.array.instructions_regular_function),        App.array(R.array.examples_regular_function)),
            new Tutorial(R.color.gold,               App.array(R.array.instructions_scientific_function),     App.array(R.array.examples_scientific_function)),
            new Tutorial(R.color.lightgoldenrod,     App.array(R.array.instructions_constant_list),           App.array(R.array.examples_constant_list)),
            new Tutorial(R.color.orange,             App.array(R.array.instructions_random_function),         App.array(R.array.examples_random_function)),
            new Tutorial(R.color.red,                App.array(R.array.instructions_backspace_clear),         App.array(R.array.examples_backspace_clear)),
        };

        //LinearLayout.
        _linearLayout = new LinearLayout(context);
        _linearLayout.setOrientation(LinearLayout.VERTICAL);
        //Listing out tutorials and providing onClick(s).
        for(int i = 0; i != tutorials.length; i++) {
            final Tutorial tutorial = tutorials[i];
            final TextView output = new TextView(context);
            // The right-pointing arrow marks a collapsed title. toggleTutorialDetails swaps it for
            // a down arrow when the title is expanded.
            output.setText(Html.fromHtml(String.format(" &#9654; %s", tutorial.title())));
            output.setPadding(15,10,15,10);
            output.setTextColor(getContext().getResources().getColor(Settings.getThemeIndex() == 2 ? tutorial.titleColorId() //For theme 2, the title takes the color of the tutorial.
                                                                   : Settings.getThemeIndex() ==   0 || Settings.getThemeIndex() == 5 ? R.color.white //Themes 0 and 5 have white letters.
                                                                  :                                                                           R.color.black)); //The rest have black letters.
            output.setTextSize(20);
            output.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Even rows (0, 2, 4, 6, 8) get the gray. With nine tutorials, the first and last rows
            // are both shaded.
            if(i % 2 == 0) //Alternate between a transparent background color. And a transparent gray color.
                output.setBackgroundColor(getContext().getResources().getColor(R.color.slight_transparent_gray));

            output.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Handle the toggle action.
                    toggleTutorialDetails((TextView) v, tutorial);
                }
            });

            //When focused, switch the font to the parchment color, and back to the title color after.
            final int titleColor = output.getCurrentTextColor();
            output.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    TextView title = (TextView) v;
                    title.setTextColor(hasFocus ? getContext().getResources().getColor(R.color.parchment) : titleColor);
                }
            });

            _linearLayout.addView(output);
        }//End adding of all tutorial titles.

        //Scroller.
        ScrollView scroller = new ScrollView(context);
        scroller.addView(_linearLayout);
        //Initializing what detail data will display.
        _detailTextView = new TextView(context);
        _detailTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        _detailTextView.setPadding(15, 15, 15, 15);
        _detailTextView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES); //Makes e-mail addresses clickable.

        //Dialog settings.
        setIcon(android.R.drawable.ic_menu_help);
        setTitle(R.string.title_help);
        setView(scroller);
        setPositiveButton(R.string.confirm, null);

        //Display.
        AlertDialog dialog = this.create();
        dialog.show();

        //Change the Dialog's button color.
        TypedValue typedValue =  new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;
        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(color);
    }

    /**
     * Tapping the open title collapses it. Tapping another title collapses the open one and
     * expands the new one. _titleTextViewExpanded and _tutorialExpanded describe the open tutorial
     * and are set together.
     */
    private void toggleTutorialDetails(TextView titleTextView, Tutorial tutorial) {
        // <1. Manipulate title text settings.>
            if(_titleTextViewExpanded != null) { //If it's not empty, that means a tutorial title is expanded and needs collapsing.
                // Uses _tutorialExpanded, not the tapped tutorial, because the title being closed
                // may belong to a different tutorial.
                _titleTextViewExpanded.setText(Html.fromHtml(String.format("&#9654; %s", _tutorialExpanded.title()))); //Close an open tutorial's title.
                if(_titleTextViewExpanded == titleTextView) {
                    // _tutorialExpanded is left as is here. It is only read while
                    // _titleTextViewExpanded is non-null.
                    _linearLayout.removeView(_detailTextView);
                    _titleTextViewExpanded = null;
                    return;
                }
            }
            _titleTextViewExpanded = titleTextView; //Keep track of the currently expanded title.
            _tutorialExpanded = tutorial;
            _titleTextViewExpanded.setText(Html.fromHtml(String.format("&#9660; %s", tutorial.title()))); //Open up an expand a title.
        // </1. Manipulate title text settings.>

        //<2. Append the contents.>
            _linearLayout.removeView(_detailTextView);
            _detailTextView.setText(Html.fromHtml(String.format("%s<br><br>%s", tutorial.instruction(), tutorial.example())));
            // The index is taken after the removal, so the shift is already counted. Example:
            // details at 3 under title 2; tapping title 5 removes index 3, title 5 becomes 4, and
            // the details go to 5.
            _linearLayout.addView(_detailTextView, _linearLayout.indexOfChild(titleTextView) + 1);
        //</2. Append the contents.>
    }
}
