/*
 * Lists the constants of one category from ConstantDB and lets the user assign one to the button
 * that was selected in MainActivity before this dialog opened. The constructor loads the constants
 * into a list that the inner adapter also holds. It then shows the dialog and keeps it in a field
 * so a row tap can close it. Tapping a free row writes the constant's name and value onto that
 * button and marks the constant in use through ConstantManager. Rows already in use are grayed out
 * and only explain why. Each row also has its own delete button behind a confirmation dialog.
 */
package com.MimeRia.Core.Views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.MimeRia.Core.Data.ConstantDB;
import com.MimeRia.Core.Models.Constant;
import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.App;
import com.MimeRia.Core.Services.ConstantManager;

import java.util.ArrayList;

public class ConstantDialog extends AlertDialog.Builder {

    /**
     * Kept so a row's click listener can dismiss the dialog after a constant is chosen.
     */
    AlertDialog _dialog;
    Context _context;
    ConstantDB _constantDB;
    ArrayList<Constant> _constants;
    /**
     * Final because it is read inside the anonymous row listeners.
     */
    final Button _targetButton;

    public ConstantDialog(final Context context, final String category) {
        super(context);
        _context = context;
        this.setTitle(category);

        ListView container = new ListView(_context);

        _constantDB = new ConstantDB();
        _constants = _constantDB.getConstantsByCategory(category);
        // The cast requires the context to be a MainActivity, or construction throws a
        // ClassCastException.
        _targetButton = ((MainActivity) context).SelectedConstantButton; //Get the currently selected constant button. (That you pressed before)
        // The adapter is created after _constants and _targetButton are set, because its rows read
        // both.
        container.setAdapter(new ConstantsAdapter());
        setView(container);

        setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new NewConstantDialog(_context, category);
            }
        });
        setNegativeButton(R.string.cancel, null);

        _dialog = create();
        _dialog.show();

        //Change the Dialog's button color.
        TypedValue typedValue =  new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;
        _dialog.getButton(_dialog.BUTTON_NEGATIVE).setTextColor(color);
        _dialog.getButton(_dialog.BUTTON_POSITIVE).setTextColor(color);
    }

    private class ConstantsAdapter extends ArrayAdapter<Constant> {
        public ConstantsAdapter() {
            // _constants backs the adapter, so the adapter's count and items follow that list.
            super(_context, android.R.layout.simple_spinner_item, _constants);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row instead of reusing convertView, so the listeners
            // attached below always belong to this position's constant.
            LayoutInflater inflater = (LayoutInflater)  _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View rowView = inflater.inflate(R.layout.set_constant , parent, false); //R.layout.set_constant is the layout for an item in the list.

            TextView name = rowView.findViewById(R.id.textView_constantName);
            TextView description = rowView.findViewById(R.id.textView_constantDescription);
            TextView value = rowView.findViewById(R.id.textView_constantValue);
            // Reads from the same list the adapter holds, so position matches the adapter's item
            // at that index.
            final Constant constant = _constants.get(position);
            name.setText(constant.name());
            description.setText(constant.description());
            value.setText(constant.value().toString());

            Button delete = rowView.findViewById(R.id.button_deleteConstant);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(_context);
                    // The message is the confirmation text followed by the quoted name, for a
                    // constant named g giving "<text>'g'?".
                    dialog.setMessage(String.format("%s'%s'?", App.string(R.string.confirm_delete_constant), constant.name()));
                    dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is hidden whether or not the removal succeeds. A removed
                            // constant also leaves _constants, so rebuilt rows do not show it.
                            rowView.setVisibility(View.GONE); //Hides the row immediately.
                            boolean success = ConstantManager.removeConstant(constant);
                            if (success)
                                ConstantsAdapter.this.remove(constant);
                            // Button labels are refreshed even when removal failed.
                            ConstantManager.updateConstantButtons(_context);
                            Toast.makeText(_context, success ? R.string.deleted : R.string.fail_to_delete, Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.setNegativeButton(R.string.cancel, null);
                    AlertDialog confirmDialog = dialog.create();
                    confirmDialog.show();
                }
            });

            // In-use status is checked by name. A constant already placed on a button cannot be
            // picked again; tapping it only shows a toast.
            if(ConstantManager.getConstantsInUse().contains(constant.name())) {
                rowView.setBackgroundColor(Color.GRAY);
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(), constant.name() + App.string(R.string.message_constant_is_in_use), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                rowView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The highlight only shows briefly, since the dialog is dismissed at the
                        // end of this handler.
                        rowView.setBackgroundColor(Color.argb(255, 143, 143, 239));
                        _targetButton.setText(constant.name()); //Displays the name on the button.
                        _targetButton.setTag(constant.value()); //Stores what value to place in the equation.
                        // Once registered here, the constant appears grayed as in use the next
                        // time this dialog is built.
                        ConstantManager.addConstantInUse(constant, _targetButton); //Add it to the set of constants in play.
                        Toast.makeText(v.getContext(), R.string.constant_set, Toast.LENGTH_SHORT).show();
                        // The builder cannot dismiss the dialog it created, so the stored instance
                        // from the constructor is used.
                        _dialog.dismiss(); //Closes the dialog. Done with it now.
                    }
                });
            }
            return rowView;
        }
    }
}
