package com.MimeRia.Core.Services;

import android.annotation.SuppressLint;

import com.MimeRia.Core.R;

/**
 * Builds tutorial page.
 */
@SuppressLint("ResourceAsColor")
public class Tutorial {
    private String _title;
    private String _instruction;
    private String _example;
    private int _titleColorId;

    /**
     * Main constructor of the tutorial page.
     * @param titleColorId The ID of the HTML color text for title.
     * @param instructions The instructions to write; the first one is also the title.
     * @param examples The examples to write.
     */
    public Tutorial(int titleColorId, String[] instructions, String[] examples) {
        // The first instruction doubles as the title and is also listed as step 1. An empty
        // instructions array throws ArrayIndexOutOfBoundsException here.
        _title = instructions[0];
        _titleColorId = titleColorId;

        // Writes all instructions.
        for(int i = 0; i != instructions.length; i++) {

            // The first pass starts the text with the INSTRUCTIONS heading. Later passes append
            // "<br>" and a 1-based step number, so the third entry gets "3.".
            if (i == 0)
                _instruction = String.format("%s<br>%s %s",
                    Tools.setHtmlColorByColorId("INSTRUCTIONS", R.color.lightsteelblue3),
                    Tools.setHtmlColorByColorId("1.", R.color.deepskyblue),
                    instructions[i]);
            else
                _instruction = String.format("%s<br>%s %s",
                    _instruction,
                    Tools.setHtmlColorByColorId((i + 1) + ".", R.color.deepskyblue),
                    instructions[i]);
        }

        // Writes all examples.
        for(int i = 0; i != examples.length; i++) {

            // The first example also adds the EXAMPLES heading. With an empty examples array,
            // _example stays null and the bullet colouring after this loop throws
            // NullPointerException. That colouring wraps every &#9998; and &#10144; entity in
            // blue, including ones inside the given texts.
            if (i == 0)
                _example = String.format("%s<br>&#9998; %s",
                    Tools.setHtmlColorByColorId("EXAMPLES", R.color.lightsteelblue3),
                    examples[i]);
            else
                _example = String.format("%s<br>&#9998; %s",
                    _example,
                    examples[i]);
        }

        // Colours the bullet characters.
        _example = _example
                .replace("&#9998;", Tools.setHtmlColorByColorId("&#9998;", R.color.deepskyblue))
                .replace("&#10144;", Tools.setHtmlColorByColorId("&#10144;", R.color.deepskyblue));
    }

    /**
     * Title to show.
     * @return Title to show.
     */
    public String title() {
        return _title;
    }

    /**
     * Instructions to show.
     * @return Instructions to show.
     */
    public String instruction() {
        return _instruction;
    }

    /**
     * Examples to show.
     * @return Examples to show.
     */
    public String example() {
        return _example;
    }

    /**
     * Returns the title color ID.
     * @return The title color ID.
     */
    public int titleColorId() {
        return _titleColorId;
    }
}
