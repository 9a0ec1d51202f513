package com.MimeRia.Core.Services;

import android.annotation.SuppressLint;

import com.MimeRia.Core.R;

import java.math.BigDecimal;
import java.util.Date;

/**
 * All functions for writing into HTML color text into the log.
 */
@SuppressLint("ResourceAsColor")
public class Logging {
    // Holds the HTML text log.
    private static String _htmlLog = "";

    /**
	 * Loads the HTML text log from local storage.
	 */
	public static void startLog() {
		 // Replaces the in-memory log with the stored one, so anything written before this call
		 // and not saved is dropped.
		 _htmlLog = Settings.getLog();

        // The empty line and the silver date line below separate each session from the previous
        // one in the stored log.
        writeLine("");
        writeLine(Tools.setHtmlColorByColorId(new Date().toString(), R.color.silver));
	}
	
	/**
	 * Saves the HTML text log to local storage.
	 */
	public static void saveLog() {
		// The whole log is stored as one preference string and persists only when this is called.
		Settings.setLog(_htmlLog);
	}
	
	/**
	 * The getter of the HTML text log.
	 * @return The HTML text log.
	 */
	public static String getHtmlLog() {
		return _htmlLog;
	}

    /**
     * The setter of the HTML text log.
     * @param value The HTML text log.
     */
    public static void setHtmlLog(String value) {
        _htmlLog = value;
    }

    /**
     * Writes a line to the log.
     * @param value The string content.
     */
	public static void writeLine(String value) {
		// Appends value unescaped, followed by "<br>". Every entry ends with a line break, and any
		// markup inside value stays live HTML. A null value is written as the text "null".
		_htmlLog = String.format("%s%s<br>", _htmlLog, value);
	}

    /**
     * If a number is negative, this adds a pair of parentheses.
     * @param value The number to write.
     * @return A string with a number formatted.
     */
    private static String getParenthesisIfNeed(Object value) {
        // Any minus sign in the text triggers the parentheses, including one in an exponent: "-3"
        // becomes "( -3 )" and "1E-7" becomes "( 1E-7 )".
        String text = value.toString();
        if (text.contains("-"))
            return String.format("( %s )", text);
        else
            return text;
    }
	
	/**
	 * Writes a binary operation to the log.
	 * @param x First operand.
	 * @param buttonId Button operation.
	 * @param y Second operand.
	 * @param answer Result.
	 */
	public static void writeBinaryCalculation(BigDecimal x, int buttonId, BigDecimal y, BigDecimal answer) {
		// Declare variables.
		String _x, _y, _answer;
		// Read once so all three numbers use the same choice. Tools.formatNumber reads the setting
		// again by itself.
		boolean groupingUsed = Settings.isDigitGroupingOn();
			
		// Format numbers with digit grouping, if selected.
		_x = groupingUsed ? Tools.formatNumber(x) : x.toString();
		_y = groupingUsed ? Tools.formatNumber(y) : y.toString();
		_answer = groupingUsed ? Tools.formatNumber(answer) : answer.toString();
		
		// Stays empty if buttonId matches none of the branches. The line written is then only " =
		// " followed by the answer.
		String expression = "";
		
		// If the button pressed is [+].
		if (buttonId == R.id.button_plus) {
			expression = String.format("%s %s %s", _x, Tools.setHtmlColorByColorId("+", R.color.green), getParenthesisIfNeed(_y));
		}
		// Else, if the button pressed is [-].
		else if (buttonId == R.id.button_minus){
			expression = String.format("%s %s %s", _x, Tools.setHtmlColorByColorId("-", R.color.green), getParenthesisIfNeed(_y));
		}
		// Else, if the button pressed is [×].
		else if (buttonId == R.id.button_multiply) {
			expression = String.format("%s %s %s", _x, Tools.setHtmlColorByColorId("×", R.color.green), getParenthesisIfNeed(_y));
		}
		// Else, if the button pressed is [÷].
		else if(buttonId == R.id.button_divide) {
			expression = String.format("%s %s %s", _x, Tools.setHtmlColorByColorId("÷", R.color.green), getParenthesisIfNeed(_y));
		}
		// Else, if the button pressed is [log].
		else if(buttonId == R.id.button_log) {
			// y is the base, shown as a subscript after "log", and x is the argument. Neither gets
			// parentheses, even when negative.
			expression = String.format("%s <sub>%s</sub> %s", Tools.setHtmlColorByColorId("log", R.color.teal), _y, _x);
		}
		// Else, if the button pressed is [y-root-x].
		else if (buttonId == R.id.button_root) {
			// y is the root index, shown as a superscript before the symbol, and x is the
			// radicand.
			expression = String.format("<sup>%s</sup> %s %s", _y, Tools.setHtmlColorByColorId("\u221A", R.color.teal), _x);
		}
		// Else, if the button pressed is [x-to-the-power-of-y]
		else if (buttonId == R.id.button_power) {
            // Power has no operator symbol; y is rendered as a superscript of x and is never
            // parenthesised.
            expression = String.format("%s <sup>%s</sup>", _x, _y);
		}
		// Else, if the button pressed is [EE].
		else if (buttonId == R.id.button_exponent) {
			expression = String.format("%s %s %s", _x, Tools.setHtmlColorByColorId(".E+", R.color.teal), getParenthesisIfNeed(_y));
		}
		// Else, if the button pressed is [mod].
		else if (buttonId == R.id.button_mod) {
			expression = String.format("%s %s %s", _x, Tools.setHtmlColorByColorId("Mod", R.color.teal), getParenthesisIfNeed(_y));
		}
		
		// Writes the expression.
		writeLine(String.format("%s %s %s", expression, Tools.setHtmlColorByColorId("=", R.color.teal), _answer));
	}

    /**
     * Writes a unary operation to the log.
     * @param x Operand.
     * @param buttonId Button operation.
     * @param answer Result.
     */
    public static void writeUnaryCalculation(BigDecimal x, int buttonId, BigDecimal answer) {
        // Declare variables.
        String _x, _answer;
        boolean groupingUsed = Settings.isDigitGroupingOn();

        // Format numbers with digit grouping, if selected.
        _x = groupingUsed ? Tools.formatNumber(x) : x.toString();
        _answer = groupingUsed ? Tools.formatNumber(answer)  : answer.toString();

        // As in the binary case, an unmatched buttonId leaves this empty and only " = answer" is
        // logged.
        String expression = "";

        // If the button pressed is [%].
        if (buttonId == R.id.button_percentage) {
            // The first operand is written exactly as Core.getX() returns it, without the grouping
            // format applied to _x. Here _x is the percentage.
            expression = String.format("%s %s %s %s", Core.getX(), Tools.setHtmlColorByColorId("×", R.color.green), _x, Tools.setHtmlColorByColorId("%", R.color.teal));
        }
        // Else, if the button pressed is [√x].
        else if (buttonId == R.id.button_square_root){
            expression = String.format("%s %s", Tools.setHtmlColorByColorId("\u221A", R.color.teal), _x);
        }
        // Else, if the button pressed is [1/x].
        else if (buttonId == R.id.button_reciprocal) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("reciproc (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [negate].
        else if(buttonId == R.id.button_negate) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("negate (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [sin-1].
        else if (buttonId == R.id.button_asin){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arcsin (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_sin) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("sin (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [sinh-1].
        else if (buttonId == R.id.button_asinh){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arcsinh (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_sinh) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("sinh (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [cos-1].
        else if (buttonId == R.id.button_acos){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arccos (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_cos) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("cos (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [cosh-1].
        else if (buttonId == R.id.button_acosh){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arccosh (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_cosh) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("cosh (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [tan-1].
        else if (buttonId == R.id.button_atan) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arctan (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_tan){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("tan (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [tanh-1].
        else if (buttonId == R.id.button_atanh) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arctanh (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_tanh){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("tanh (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // else, if the button pressed is [cot-1].
        else if (buttonId == R.id.button_acot){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arccot (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_cot){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("cot (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [coth-1].
        else if (buttonId == R.id.button_acoth){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arccoth (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_coth){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("coth (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [sec-1].
        else if (buttonId == R.id.button_asec){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arcsec (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_sec){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("sec (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [sech-1].
        else if (buttonId == R.id.button_asech){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("asech (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_sech){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("sech (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [csc-1].
        else if (buttonId == R.id.button_acsc){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arccsc (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        else if (buttonId == R.id.button_csc){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("csc (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [csch-1].
        else if (buttonId == R.id.button_acsch){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("arccsch (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
         }
        else if (buttonId == R.id.button_csch){
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("csch (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [|x|].
        else if(buttonId == R.id.button_absoluteValue) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("|", R.color.teal), _x, Tools.setHtmlColorByColorId("|", R.color.teal));
        }
        // Else, if the button pressed is [radians to degrees].
        else if (buttonId == R.id.button_radiansToDegrees) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("ToDegrees (", R.color.teal), _x, Tools.setHtmlColorByColorId("rad/s )", R.color.teal));
        }
        // Else, if the button pressed is [degrees to radians].
        else if (buttonId == R.id.button_degreesToRadians) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("ToRadians (", R.color.teal), _x, Tools.setHtmlColorByColorId("°)", R.color.teal));
        }
        // Else, if the button pressed is exponential.
        else if(buttonId == R.id.button_e_power) {
            expression = String.format("e <sup>%s</sup>", _x);
        }
        // Else, if the button pressed is [x!].
        else if(buttonId == R.id.button_factorial) {
            expression = String.format("%s %s", _x, Tools.setHtmlColorByColorId("!", R.color.teal));
        }
        // Else, if the button pressed is [ln].
        else if(buttonId == R.id.button_ln) {
            expression = String.format("%s %s", Tools.setHtmlColorByColorId("ln", R.color.teal), _x);
        }
        // Else, if the button pressed is [lg].
        else if(buttonId == R.id.button_lg) {
            expression = String.format("%s %s", Tools.setHtmlColorByColorId("lg", R.color.teal), _x);
        }
        // Else, if the button pressed is [ten power](i.e [10^x]).
        else if(buttonId == R.id.button_ten_power){
            expression = String.format("10 <sup>%s</sup>", _x);
        }
        // Else, if the button pressed is [⎣x⎦].
        else if (buttonId == R.id.button_integer) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("Int (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [Frac(x)].
        else if (buttonId == R.id.button_fraction) {
            expression = String.format("%s %s %s", Tools.setHtmlColorByColorId("Frac (", R.color.teal), _x, Tools.setHtmlColorByColorId(")", R.color.teal));
        }
        // Else, if the button pressed is [Rand(x)].
        else if(buttonId == R.id.button_random) {
            // Random ignores x and logs the limits of the saved random context instead.
            expression = Tools.setHtmlColorByColorId(String.format("Random %s", Settings.randomContext().getContextString()), R.color.teal);
        }

        // Writes the expression.
        expression = String.format("%s %s %s", expression, Tools.setHtmlColorByColorId("=", R.color.blue), _answer);
        // The equals sign here is blue, while binary operations use a teal one.
        writeLine(expression);
    }
	
	/**
	 * Register a constant recalled.
	 * @param x Constant symbol.
	 * @param answer Constant value.
	 */
	public static void writeConstant(String x, BigDecimal answer) {
		// answer is written with toString, so digit grouping never applies to constants. The
		// symbol x is inserted as given.
		writeLine(String.format("%s %s %s", x, Tools.setHtmlColorByColorId("=", R.color.blue), answer));
	}
}
