package com.MimeRia.Core.Services;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.MimeRia.Core.Models.Angle;
import com.MimeRia.Core.Models.RandomContext;
import com.MimeRia.Core.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * All calculator state is static, so there is one calculator per process. Operations are chosen by
 * the ID of the pressed button.
 */
public class Core
{
    //region Private Fields

    private enum ButtonType
    {
        /**
         * The kind of the last button decides three things: whether a digit starts a new number,
         * whether an operator chains the pending one, and whether Equal repeats.
         */
        Number,
        BinaryOperator,
        Equal,
        UnaryOperator,
        Empty
    }

    //Z is the number the user sees on the screen.
    //When any unary function is applied, only Z is affected.
    //X and Y hold the first and the second argument of a binary operation.
    //Memory is only changed by the memory buttons.
    private static BigDecimal _x;
    private static BigDecimal _y;
    private static BigDecimal _z = BigDecimal.ZERO;

    private static BigDecimal _memory = BigDecimal.ZERO;

    /*When number is being built, it's saved to this variable.
      This number is useful for debugging, but more importantly, it solves a rather delicate issue.
      E.g: user typed in ' -0.0' and then one of the buttons that converts the type of number is pressed
      then the number gets converted to ' -0' because BigDecimal does not really know anything about numbers
      it represents, but _numberZInBuilding knows the whole string that was built by user.*/
    private static String _numberZInBuilding = "0";

    private static ButtonType _typeOfLastButton = ButtonType.Empty;

    /**
     * Every memory button sets this, because memory buttons leave _typeOfLastButton unchanged.
     * Without it, a digit after MS would append to the old number.
     */
    private static boolean _rebuildNumberAfterMemorySet = false;

    //endregion

    public static BigDecimal getMemory()
    {
        return _memory;
    }

    public static BigDecimal getZ()
    {
        return _z;
    }

    public static BigDecimal getX()
    {
        // Null means no first operand has been taken yet.
        return _x;
    }

    /*This function helps to build number by user-input.
    It treats '0' as neutral. What it means is that when the function is called with '.' it simply gives '.' because
    '0.' is redundant. Additionally, '0' is recognised by BigDecimal as a general zero, but '0' can in fact
    affect the value of the BigDecimal variable. For example, calling BigDecimal("0").pushBack('.').pushBack('0') gives ".00"
    while intended output was "0.0".*/
    public static void buildZ(View view)
    {
        Button button = (Button)view;
        String buttonText = button.getText().toString();

        //'cause backspace thing should work only if previously user entered number using buttons
        //It returns before the resets below, so a result or an operand is left as it is.
        if (buttonText.equals("←") && _typeOfLastButton != ButtonType.Number)
            return;

        //If previously used button type was not Number then be sure to reset the _z to zero value.
        //The other situation where we need to reset the _z to zero is when memory was set.
        if (_typeOfLastButton != ButtonType.Number || _rebuildNumberAfterMemorySet)
        {
            _z = BigDecimal.ZERO;
            _numberZInBuilding = "0";
            _rebuildNumberAfterMemorySet = false;
        }

        // A digit after Equal starts a new calculation, so the operands and the pending operator
        // are dropped.
        if (_typeOfLastButton == ButtonType.Equal)
            resetAll();

        //Backspace button was pressed
        if (buttonText.equals("←"))
        {
            // The block above has already reset the text to "0" if memory was just used, so this
            // pops from "0".
            _numberZInBuilding = Calculator.popNumber(_numberZInBuilding);
            // Parsing the typed text keeps its scale, e.g. "2.50" has scale 2, so typed trailing
            // zeros stay visible.
            _z = new BigDecimal(_numberZInBuilding);
        }
        else
        {
            _numberZInBuilding = Calculator.pushNumber(_numberZInBuilding, buttonText);
            _z = new BigDecimal(_numberZInBuilding);
        }

        _typeOfLastButton = ButtonType.Number;
    }

    /*This function basically brings some degree of fixation to number_x in builder. What we want is to manage
    precision of the number: integer part and fraction part both by length (similar to .Net console application, 'double' and 'decimal' types)
    For example, 0.33333333333333333333 is actually 0.3333_3333_3333_3333 in the console of .Net application
    or 0.1 = 0.1000_0000_0000_0000 respectively
    To achieve this precision, we have to keep variables of these numbers in BigDecimal and when they get printed out, we need to keep only specified amount
    of digits.
    If integer part exceeds the limit, it is rounded to the integer precision.
    If fraction part exceeds the limit, we cut it off and display with appropriate rounding mode.*/
    public static void setZ(BigDecimal number)
    {
        // compareTo ignores scale, so 0.000 and 0E-10 both collapse to a plain 0 here.
        if (number.compareTo(BigDecimal.ZERO) == 0)
        {
            _z = BigDecimal.ZERO;
            return;
        }

        // Values that already print in exponent form skip both precision limits and are only
        // stripped of trailing zeros.
        if (number.toString().contains("E"))
        {
            _z = number.stripTrailingZeros();
            return;
        }

        // The plain-string round trip keeps the scale non-negative. For example, 100 strips to
        // 1E+2 but re-parses as 100.
        BigDecimal notation = new BigDecimal(number.stripTrailingZeros().toPlainString());

        // With a fraction precision of 4, 0.123456 would become 0.1235.
        if (notation.scale() > Settings.fractionPrecision())
            _z = notation.setScale(Settings.fractionPrecision(), BigDecimal.ROUND_HALF_UP);
        else
            _z = notation; //notation (plain string notation...) for the number as such we don't want to trim zeros, because this value will we on the display

        // The digit count comes from the unrounded value. With an integer precision of 5,
        // 1234567.8 would become 1.2346E+6.
        if (Calculator.integer(notation).toString().length() > Settings.integerPrecision())
            _z = new BigDecimal(_z.toString(), new MathContext(Settings.integerPrecision()));
    }

    //Gets the formula of the pending binary operation noted as string, e.g. "5 + 3" or "log 2 (8)"
    public static String getFormula()
    {
        String xNumber;
        String yNumber;

        // "_" marks an operand that is not set yet.
        if (_x == null)
            xNumber = "_";
        else
            xNumber = stripNumber(_x, 8).toString();

        if (_y == null)
            yNumber = "_";
        else
            yNumber = stripNumber(_y, 8).toString();

        // Negatives and exponent forms are bracketed so that, e.g., "5 - ( -3 )" stays readable.
        if (xNumber.contains("-") || xNumber.contains("E"))
            xNumber = String.format("( %s )", xNumber);

        if (yNumber.contains("-") || yNumber.contains("E"))
            yNumber = String.format("( %s )", yNumber);

        if (_buttonIdUsedInBinaryOperation == R.id.button_plus)
            return String.format("%s + %s", xNumber, yNumber);

        if (_buttonIdUsedInBinaryOperation == R.id.button_minus)
            return String.format("%s - %s", xNumber, yNumber);

        if (_buttonIdUsedInBinaryOperation == R.id.button_multiply)
            return String.format("%s × %s", xNumber, yNumber);

        if (_buttonIdUsedInBinaryOperation == R.id.button_divide)
            return String.format("%s ÷ %s", xNumber, yNumber);

        // The second operand is printed first here. The first operand is bracketed only if it was
        // not bracketed above.
        if (_buttonIdUsedInBinaryOperation == R.id.button_log)
            return String.format("log %s %s", yNumber, xNumber.contains("(") ? xNumber : String.format("(%s)", xNumber));

        if (_buttonIdUsedInBinaryOperation == R.id.button_power)
            return String.format("%s ^ %s", xNumber, yNumber);

        if (_buttonIdUsedInBinaryOperation == R.id.button_root)
            return String.format("%s √ %s", yNumber, xNumber);

        if (_buttonIdUsedInBinaryOperation == R.id.button_exponent)
            return String.format("%s .E+ %s", xNumber, yNumber);

        if (_buttonIdUsedInBinaryOperation == R.id.button_mod)
            return String.format("%s Mod %s", xNumber, yNumber);

        // An ID of 0 means no pending operation, which gives an empty formula.
        return "";
    }

    //This function tends to fix the precision of BigDecimal number as such used in formula string and equal results string when printed
    //When it gets passed the number, we prioritize digits to the left of the decimal point (integer part)
    //Basically we have desired amount of digits (N) and if fraction part exceeds amount X = N-size(integer part) then we fix fraction part
    //to amount of digits specified in X. Otherwise the number is cut to N significant digits.
    private static BigDecimal stripNumber(BigDecimal number, int precision)
    {
        BigDecimal strippedNumber;

        // Digits are always cut (DOWN), never rounded up. Exponent forms keep at most the given
        // number of significant digits.
        if (number.toString().contains("E"))
        {
            //A zero written in E notation, e.g. 0E-10
            if (number.toString().startsWith("0E"))
            {
                strippedNumber = BigDecimal.ZERO;
            }
            else
            {
                strippedNumber = number.stripTrailingZeros();

                //Stripping trailing zeros may still leave more significant digits than wanted,
                //so the number is cut to the desired precision.
                if (strippedNumber.precision() > precision)
                    strippedNumber = new BigDecimal(strippedNumber.toString(), new MathContext(precision, RoundingMode.DOWN));
            }
        }
        else
        {
            int integerPartSize = Calculator.integer(number).toString().length();
            int scale = number.scale();

            // With precision 8, 1234567.12 keeps 8 - 7 = 1 fraction digit, giving 1234567.1.
            int shouldBeFraction = precision - integerPartSize;

            if (shouldBeFraction < scale)
                scale = shouldBeFraction;

            if (precision > integerPartSize && number.scale() < precision)
            {
                strippedNumber = number.setScale(scale, BigDecimal.ROUND_DOWN);

                strippedNumber = new BigDecimal(strippedNumber.stripTrailingZeros().toPlainString());
            }
            else
            {
                // Integer parts that fill the precision are cut to significant digits. For
                // example, 123456789 becomes 1.2345678E+8, which getFormula then brackets.
                strippedNumber = new BigDecimal(number.toString(), new MathContext(precision, RoundingMode.DOWN));
            }

            // Zeros such as 0.000 become a plain 0.
            if (strippedNumber.compareTo(BigDecimal.ZERO) == 0)
                strippedNumber = BigDecimal.ZERO;
        }

        return strippedNumber;
    }

    /**
     * Memory, the typed text and the memory flag survive this reset.
     */
    public static void resetAll()
    {
        //We set x to null not only to zero because we need to be able to test whether it was set by user or not.
        _x = null;
        _y = null;

        // 0 is the "no pending operation" value tested by getEqualResult and getFormula.
        _buttonIdUsedInBinaryOperation = 0;

        _z = BigDecimal.ZERO;

        _typeOfLastButton = ButtonType.Empty;
    }

    /**
     * A function or constant applied to a finished calculation's result starts anew, so the
     * finished operation is not applied to it again. The display value stays.
     */
    private static void dropFinishedOperation()
    {
        if (_typeOfLastButton == ButtonType.Equal)
        {
            _x = null;
            _y = null;
            _buttonIdUsedInBinaryOperation = 0;
        }
    }

    //region Setters

    //This variable holds the ID of the button of the pending binary operation
    private static int _buttonIdUsedInBinaryOperation;
    //Sets the binary operator.
    //It is implemented the way so user can change the binary operator multiple times, not performing any other operation besides that.
    public static void setBinaryOperator(View view) throws Exception
    {
        // Repeated operator presses only replace the operator. Otherwise a pending operation is
        // evaluated first, so 2 + 3 × shows 5 and takes it as the first operand.
        if (_typeOfLastButton != ButtonType.BinaryOperator)
        {
            // After Equal, the result becomes the first operand without being computed again.
            if (_x != null && _typeOfLastButton != ButtonType.Equal)
            {
                BigDecimal y = _z;

                // If the calculation throws, the operands, the operator and the last button
                // type keep their earlier values.
                setZ(calculateBinary(_x, _buttonIdUsedInBinaryOperation, y));

                Logging.writeBinaryCalculation(_x, _buttonIdUsedInBinaryOperation, y, _z);
            }

            // The first operand is the display value after setZ rounding.
            _x = _z;
        }

        _buttonIdUsedInBinaryOperation = view.getId();

        _typeOfLastButton = ButtonType.BinaryOperator;
    }

    //Returns zero if no binary operation matches the button ID
    private static BigDecimal calculateBinary(BigDecimal x, int buttonIdUsedInBinaryOperation, BigDecimal y) throws Exception
    {
        // An ID that matches no operation gives 0.
        BigDecimal z = BigDecimal.ZERO;

        if (buttonIdUsedInBinaryOperation == R.id.button_plus)
            z = Calculator.add(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_minus)
            z = Calculator.subtract(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_multiply)
            z = Calculator.multiply(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_divide)
            z = Calculator.divide(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_mod)
            z = Calculator.modular(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_log)
            z = Calculator.log(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_root)
            z = Calculator.nthRoot(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_power)
            z = Calculator.power(x, y);
        else if (buttonIdUsedInBinaryOperation == R.id.button_exponent)
            z = Calculator.exp(x, y);

        return z;
    }

    //We use this variable to tell which mode user has selected: Degrees or Radians
    private static int _degreesOrRadians;
    public static void setDegreesOrRadians(int degreesOrRadians)
    {
        _degreesOrRadians = degreesOrRadians;
    }

    public static void calculateUnary(View view) throws Exception
    {
        BigDecimal zBeforeOperation = _z;

        if (view.getId() == R.id.button_percentage)
            setZ(Calculator.percentage(_z, _x == null ? BigDecimal.ZERO : _x));
        else if (view.getId() == R.id.button_square_root)
            setZ(Calculator.squareRoot(_z));
        else if (view.getId() == R.id.button_reciprocal)
            setZ(Calculator.reciprocal(_z));
        else if (view.getId() == R.id.button_negate)
            setZ(Calculator.negate(_z));
        else if (view.getId() == R.id.button_sin)
            setZ(Calculator.sin(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_cos)
            setZ(Calculator.cos(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_tan)
            setZ(Calculator.tan(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_cot)
            setZ(Calculator.cot(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_sec)
            setZ(Calculator.secant(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_csc)
            setZ(Calculator.cosecant(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_asin)
            setZ(Calculator.arcsin(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_acos)
            setZ(Calculator.arccos(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_atan)
            setZ(Calculator.arctan(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_acot)
            setZ(Calculator.arccot(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_asec)
            setZ(Calculator.arcsec(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_acsc)
            setZ(Calculator.arccsc(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_sinh)
            setZ(Calculator.sinh(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_cosh)
            setZ(Calculator.cosh(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_tanh)
            setZ(Calculator.tanh(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_coth)
            setZ(Calculator.coth(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_sech)
            setZ(Calculator.sech(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_csch)
            setZ(Calculator.csch(new Angle(_z, _degreesOrRadians)));
        else if (view.getId() == R.id.button_asinh)
            setZ(Calculator.arcsinh(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_acosh)
            setZ(Calculator.arccosh(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_atanh)
            setZ(Calculator.arctanh(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_acoth)
            setZ(Calculator.arccoth(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_asech)
            setZ(Calculator.arcsech(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_acsch)
            setZ(Calculator.arccsch(_z).getFixedValue(_degreesOrRadians));
        else if (view.getId() == R.id.button_absoluteValue)
            setZ(Calculator.abs(_z));
        else if (view.getId() == R.id.button_radiansToDegrees)
            setZ(Calculator.radiansToDegrees(_z));
        else if (view.getId() == R.id.button_degreesToRadians)
            setZ(Calculator.degreesToRadians(_z));
        else if (view.getId() == R.id.button_factorial)
            setZ(Calculator.factorial(_z));
        else if (view.getId() == R.id.button_ln)
            setZ(Calculator.ln(_z));
        else if (view.getId() == R.id.button_lg)
            setZ(Calculator.lg(_z));
        else if (view.getId() == R.id.button_integer)
            setZ(Calculator.integer(_z));
        else if (view.getId() == R.id.button_fraction)
            setZ(Calculator.fraction(_z));
        else if (view.getId() == R.id.button_e_power)
            setZ(Calculator.ePower(_z));
        else if (view.getId() == R.id.button_ten_power)
            setZ(Calculator.tenPower(_z));
        else if (view.getId() == R.id.button_random)
        {
            RandomContext context = Settings.randomContext();

            // BigDecimal.equals is scale-sensitive, so a limit stored as 0.0 does not count as
            // unset here.
            if (context.lowerLimit().equals(BigDecimal.ZERO) && context.upperLimit().equals(BigDecimal.ZERO))
            {
                Toast.makeText(view.getContext(), "Long-tap to set random", Toast.LENGTH_SHORT).show();
                // This returns before logging, so the last button type is left unchanged.
                return;
            }
            else
                setZ(Calculator.random(context));
        }

        Logging.writeUnaryCalculation(zBeforeOperation, view.getId(), _z);

        dropFinishedOperation();

        // A digit after a unary operation starts a new number, while an operator chains with this
        // result.
        _typeOfLastButton = ButtonType.UnaryOperator;
    }

    public static void getEqualResult(View view) throws Exception
    {
        // With no pending operation, Equal only marks the last button type.
        if (_x != null && _buttonIdUsedInBinaryOperation != 0)
        {
            // Repeated Equal keeps the operator and the second operand and feeds the result back:
            // 2 + 3 = = gives 5, then 8.
            if (_typeOfLastButton != ButtonType.Equal)
                _y = _z;
            else
                _x = _z;

            // If this throws, _y is already updated but the last button type is not set to Equal.
            setZ(calculateBinary(_x, _buttonIdUsedInBinaryOperation, _y));

            Logging.writeBinaryCalculation(_x, _buttonIdUsedInBinaryOperation, _y, _z);
        }

        _typeOfLastButton = ButtonType.Equal;
    }

    public static void setConstant(View view)
    {
        // The tag is always a BigDecimal set by updateConstantButtons, and it is 0 when the button
        // is unassigned.
        BigDecimal constant = (BigDecimal)view.getTag();

        setZ(constant);

        // An unassigned button still sets the display to 0 before showing the hint.
        if (constant.equals(BigDecimal.ZERO))
            Toast.makeText(view.getContext(), R.string.message_long_tap_to_set_constant, Toast.LENGTH_SHORT).show();
        else
            Logging.writeConstant(((TextView)view).getText().toString(), _z);

        dropFinishedOperation();

        _typeOfLastButton = ButtonType.UnaryOperator;
    }

    public static void clear(View view)
    {
        // C drops the operands and the pending operator, while CE only zeroes the display. Neither
        // touches memory.
        if (view.getId() == R.id.button_c)
            resetAll();
        else if (view.getId() == R.id.button_ce)
            setZ(BigDecimal.ZERO);

        _typeOfLastButton = ButtonType.Empty;
    }

    public static void setMemory(View view)
    {
        if (view.getId() == R.id.button_m_plus)
        {
            _memory = Calculator.add(_memory, _z);
        }
        else if (view.getId() == R.id.button_m_minus)
        {
            _memory = Calculator.subtract(_memory, _z);
        }
        else if (view.getId() == R.id.button_mr)
        {
            // MR bypasses setZ, so the memory value is shown without the precision limits.
            _z = _memory;
        }
        else if (view.getId() == R.id.button_mc)
        {
            _memory = BigDecimal.ZERO;
        }
        else if (view.getId() == R.id.button_ms)
        {
            _memory = _z;
        }

        _rebuildNumberAfterMemorySet = true;
    }

    //endregion
}
