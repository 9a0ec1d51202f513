package com.MimeRia.Core.Views;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.MimeRia.Core.R;
import com.MimeRia.Core.Services.App;
import com.MimeRia.Core.Services.Logging;

/**
 * Editable view of the calculation log. Save writes the edited text back as HTML. Cancel and the
 * image buttons leave the stored log unchanged.
 */
public class LogDialog extends AlertDialog.Builder {

    private final EditText _logEditText;

    public LogDialog(final Context context) {
        super(context);
        View container = LayoutInflater.from(context).inflate(R.layout.calculation_log, null);
        setView(container);

        //Customize the dialog by getting the individual layout components from the R.layout.calculation_log.
        _logEditText = container.findViewById(R.id.textView_calculationLog);
        //Customizing the dialog's buttons.
        View discardButton = container.findViewById(R.id.imageButton_discardLog);
        View copyButton = container.findViewById(R.id.imageButton_copyLog);
        View mailButton = container.findViewById(R.id.imageButton_mailLog);
        // One listener serves all three image buttons and dispatches on the view id.
        View.OnClickListener buttonOnclick = new View.OnClickListener() {
            public void onClick(View v) {
                if(v.getId() == R.id.imageButton_copyLog) { //Copies the entire log to the global clip board.
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Log", _logEditText.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), App.string(R.string.message_logging_oncopy), Toast.LENGTH_SHORT).show();
                } else if(v.getId() == R.id.imageButton_discardLog) { //Clears the log.
                    // Only empties the edit box. The stored log changes only if Save is pressed
                    // afterwards.
                    _logEditText.setText("");
                } else if(v.getId() == R.id.imageButton_mailLog) { //Shares the log text through an email app.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/html");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Calculation Log");
                    // toString() sends the plain characters only, so the formatting spans are not
                    // included.
                    emailIntent.putExtra(Intent.EXTRA_TEXT, _logEditText.getText().toString());
                    getContext().startActivity(Intent.createChooser(emailIntent, "Email:"));
                }

            }
        };
        discardButton.setOnClickListener(buttonOnclick);
        copyButton.setOnClickListener(buttonOnclick);
        mailButton.setOnClickListener(buttonOnclick);

        //Dialog settings.
        setTitle(App.string(R.string.title_log));
        setIcon(android.R.drawable.ic_menu_edit);
        DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch(which) {
                    case DialogInterface.BUTTON_NEGATIVE: //User selects "cancel".
                        Toast.makeText(context, App.string(R.string.message_logging_oncancel), Toast.LENGTH_SHORT).show();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        // The edited text is converted back to HTML so that displayLog's fromHtml
                        // can restore its formatting next time.
                        Logging.setHtmlLog(Html.toHtml(_logEditText.getText()));
                        Logging.saveLog();
                        Toast.makeText(getContext(), App.string(R.string.message_logging_onsave), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        setPositiveButton(App.string(R.string.save), onclick);
        setNegativeButton(App.string(R.string.cancel), onclick);

        AlertDialog dialog = create();

        // The main dialog is shown first so the overflow prompt appears on top of it. The edit box
        // stays empty until displayLog runs.
        dialog.show();
        //If the log is over 10000 characters, present a dialog to ask if the user wants to overwrite it.
        if(Logging.getHtmlLog().length() > 10000) {
            DialogInterface.OnClickListener overflowOnclickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which == DialogInterface.BUTTON_POSITIVE) {
                        //Overwrite.
                        Logging.setHtmlLog("");
                        Logging.saveLog(); //Save the emptied log.
                        Logging.startLog(); //Start the log again.
                    }
                    //Either way, display the log to the edit text.
                    displayLog();
                }
             };
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext())
                    .setMessage(App.string(R.string.message_logging_onoverflow))
                    .setPositiveButton(App.string(R.string.confirm), overflowOnclickListener)
                    .setNegativeButton(App.string(R.string.cancel), overflowOnclickListener)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            //Back or an outside tap keeps the log, as Cancel does.
                            displayLog();
                        }
                    });
            alert.show();
        } else {
            displayLog();
        }


        //Change the Dialog's button color.
        TypedValue typedValue =  new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;
        dialog.getButton(dialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(dialog.BUTTON_POSITIVE).setTextColor(color);
    }

    /**
     * Shows the stored HTML as formatted text and puts the cursor at the end of it.
     */
    public void displayLog() {
        Spanned formatText = Html.fromHtml(Logging.getHtmlLog());
        _logEditText.setText(formatText); //When the text is set, all html info is invisible to the user. Only formatting is applied.
        _logEditText.setSelection(_logEditText.getText().length()); //Put the marker at the end of the text.
    }
}
